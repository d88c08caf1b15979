/*
 * Tests the payment types screen through its buttons and the dialogs its listeners open. The setup
 * unlinks payments, deletes every payment type, recreates one promotion and then builds the panel
 * on the event thread. Each action runs as a FutureTask queued with invokeLater. The test thread
 * can then answer the modal option panes the action opens and wait on the task with a timeout.
 * Results are checked against a SQL dump of the types joined to promotions.
 */
package ro.ixsanix.utils.plati;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javax.swing.AbstractButton;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.Test;

import unnamed.FieldIdWriter;
import unnamed.FieldNameIndexAdapter;
import unnamed.Messages;
import unnamed.PaymentType;
import unnamed.PaymentTypeAdapter;
import unnamed.PaymentTypeDialog;
import unnamed.TestDb;
import unnamed.TransactionManager;

/** The payment types screen through its buttons and the listeners' own dialogs, on the test database. */
public class TipPlataPanelTest {

    private TipPlataPanel panel;

    @Before
    public void setUp() throws Exception {
        TestDb.configure();
        // the first type saved becomes the default, so the screen starts from no payment types
        sql("update payments set id_payment_type = null; delete from payment_types;"
                + " delete from promotions where nume = 'Happy hour (test)'; insert into promotions (nume) values ('Happy hour (test)')");
        // get waits until the panel has been built on the event thread.
        panel = onEdt(TipPlataPanel::new).get();
    }

    @Test
    public void savesMovesTheDefaultAndDeletes() throws Exception {
        // The first type saved with no others present becomes the default, which is why Numerar
        // shows is_default 1.
        edit("Numerar", "P");
        onEdt(() -> press("Salveaza")).get(5, TimeUnit.SECONDS);
        edit("Card", "");
        onEdt(() -> { TipPlataPanel.getPromoCombo(panel).setSelectedItem(promo()); return null; }).get();
        FutureTask<Object> save = onEdt(() -> press("Salveaza"));
        // Card has an empty cash register code, so its save asks first; Numerar was saved with P
        // and its task finished without a question.
        answer(JOptionPane.YES_OPTION);    // no cash register code: go on
        save.get(5, TimeUnit.SECONDS);
        // Rows read "label|ecr_mapping|is_default|promotion" in id order, with null where the left
        // join finds no promotion.
        assertEquals("Numerar|P|1|null, Card||0|Happy hour (test)", rows());
        assertEquals("Happy hour (test)", TipPlataPanel.getPaymentTypesModel(panel).getValueAt(1, 4));

        onEdt(() -> { selectRow(1); TipPlataPanel.getDefaultCheck(panel).setSelected(true); return null; }).get();
        save = onEdt(() -> press("Salveaza"));
        answer(JOptionPane.YES_OPTION);
        save.get(5, TimeUnit.SECONDS);
        // Checking the default box on Card and saving moves the flag, so Numerar drops to 0.
        assertEquals("Numerar|P|0|null, Card||1|Happy hour (test)", rows());

        onEdt(() -> selectRow(0)).get();
        FutureTask<Object> delete = onEdt(() -> press("Sterge"));
        // The delete asks for confirmation with the text from Messages; the row removed is
        // Numerar, row 0.
        assertEquals(Messages.stergemTipulDePlata, answer(JOptionPane.YES_OPTION));
        delete.get(5, TimeUnit.SECONDS);
        assertEquals("Card||1|Happy hour (test)", rows());
    }

    @Test
    public void emptyNameIsRefused() throws Exception {
        edit("", "");
        FutureTask<Object> save = onEdt(() -> press("Salveaza"));
        // With both fields empty, the code question comes first; answering No ends the save with
        // no further message.
        assertTrue(answer(JOptionPane.NO_OPTION).startsWith("Cod Casa marcat necompletat"));
        save.get(5, TimeUnit.SECONDS);    // No: back to the field, no other message
        save = onEdt(() -> press("Salveaza"));
        answer(JOptionPane.YES_OPTION);
        // Answering Yes moves on to the empty name, which is refused with its own message, and
        // nothing is stored.
        assertEquals(Messages.completatiDenumireaTipPlata, answer(JOptionPane.OK_OPTION));
        save.get(5, TimeUnit.SECONDS);
        assertEquals("", rows());
    }

    @Test
    public void dialogReturnsTheChosenType() throws Exception {
        PaymentType numerar = new PaymentType(1, "Numerar", "P", true, -1, -1, false, false, false, false);
        PaymentType card = new PaymentType(2, "Card", "C", false, -1, -1, false, false, false, false);
        // The task completes only when the constructor returns, which the test expects to happen
        // once Card is clicked.
        FutureTask<PaymentTypeDialog> dialog = onEdt(() -> new PaymentTypeDialog(new Vector<>(List.of(numerar, card))));
        Window shown = waitForDialog();
        onEdt(() -> { find(shown, AbstractButton.class, "Card").doClick(); return null; }).get();
        assertSame(card, dialog.get(5, TimeUnit.SECONDS).selected);
    }

    @Test(timeout = 10000)
    public void adapterSkipsTheSerialVersionUidAndReadsTheRest() throws Exception {
        PaymentTypeAdapter adapter = new PaymentTypeAdapter(new com.google.gson.Gson(), new FieldNameIndexAdapter(), new FieldIdWriter() { });
        // The JSON holds a serialVersionUID entry that the adapter has to pass over while still
        // reading label and id.
        PaymentType read = (PaymentType) adapter.fromJson("{\"serialVersionUID\":1,\"label\":\"Card\",\"id\":2}");
        assertEquals("Card", read.label);
        assertEquals(2, read.id);
    }

    private void edit(String label, String ecrMapping) throws Exception {
        onEdt(() -> {
            TipPlataPanel.getLabelField(panel).setText(label);
            TipPlataPanel.getEcrMappingField(panel).setText(ecrMapping);
            return null;
        }).get();
    }

    private Object promo() {
        // Returns the promotion object that the restaurant logic lists under this name, so the
        // combo is given one of its own items; returns null if none matches.
        for (Object promo : ro.ixsanix.restaurant.logic.RestLogic.getInstance().getPromos()) {
            if (promo.toString().equals("Happy hour (test)")) {
                return promo;
            }
        }
        return null;
    }

    private Object press(String button) {
        find(panel, AbstractButton.class, button).doClick();
        return null;
    }

    private Object selectRow(int row) {
        javax.swing.JTable table = find(panel, javax.swing.JTable.class, null);
        table.setRowSelectionInterval(row, row);
        return null;
    }

    /** Answers the option pane now showing; returns its message. */
    private static String answer(int option) throws Exception {
        // The pane is looked up inside the dialog found by polling, its value is set on the event
        // thread, and its message is read afterwards.
        JOptionPane pane = find(waitForDialog(), JOptionPane.class, null);
        onEdt(() -> { pane.setValue(option); return null; }).get();
        return String.valueOf(pane.getMessage());
    }

    private static Window waitForDialog() throws InterruptedException {
        // Polls every 50 ms, up to 100 times or about 5 seconds, for any showing JDialog, and
        // returns the first one in window order.
        for (int i = 0; i < 100; i++) {
            for (Window window : Window.getWindows()) {
                if (window.isShowing() && window instanceof javax.swing.JDialog) {
                    return window;
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no dialog shown");
    }

    /**
     * Only queues the work, so callers wait through get; when the work opens a modal dialog, get
     * must wait until that dialog is answered.
     */
    private static <T> FutureTask<T> onEdt(Callable<T> work) {
        FutureTask<T> task = new FutureTask<>(work);
        SwingUtilities.invokeLater(task);
        return task;
    }

    /** The first component of {@code type} under {@code parent} whose button text contains {@code text}. */
    private static <T> T find(Component parent, Class<T> type, String text) {
        // When text is given, the type must be a button type, because the match casts to
        // AbstractButton; a null text takes the first component of the type.
        if (type.isInstance(parent) && (text == null || ((AbstractButton) parent).getText().contains(text))) {
            return type.cast(parent);
        }
        if (parent instanceof Container) {
            for (Component child : ((Container) parent).getComponents()) {
                T found = find(child, type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Runs several statements separated by semicolons in one execute, then commits.
     */
    private static void sql(String statements) throws Exception {
        try (Statement statement = TransactionManager.getInstance().getConnection().connection.createStatement()) {
            statement.execute(statements);
        }
        TransactionManager.getInstance().commit();
    }

    private static String rows() throws Exception {
        StringBuilder rows = new StringBuilder();
        try (Statement statement = TransactionManager.getInstance().getConnection().connection.createStatement();
             ResultSet resultSet = statement.executeQuery("select t.label, t.ecr_mapping, t.is_default, p.nume"
                     + " from payment_types t left join promotions p on p.id = t.id_promo order by t.id")) {
            // getInt gives 0 for a null is_default, and a null getString is appended as "null".
            while (resultSet.next()) {
                rows.append(rows.length() > 0 ? ", " : "").append(resultSet.getString(1)).append('|')
                        .append(resultSet.getString(2)).append('|').append(resultSet.getInt(3)).append('|')
                        .append(resultSet.getString(4));
            }
        }
        TransactionManager.getInstance().commit();
        return rows.toString();
    }
}
