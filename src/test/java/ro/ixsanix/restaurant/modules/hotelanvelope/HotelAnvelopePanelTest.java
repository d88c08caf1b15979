/*
 * Drives the tyre hotel panel in a visible frame. Each test gets a fresh HotelAnvelopePanel and
 * its EditFisaPanel editor, built on the EDT. Tests press buttons by their text, fill the tyre
 * fields, and check the editor fields and the sheets list table. The next sheet number is read
 * from FisaRepository before acting, so each test knows the number a new sheet should take.
 * Focus-dependent steps wait off the EDT until the expected field owns focus, because Enter is
 * dispatched to that field.
 */
package ro.ixsanix.restaurant.modules.hotelanvelope;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import unnamed.Anvelopa;
import unnamed.Fisa;
import unnamed.FisaRepository;
import unnamed.FisaStatus;
import unnamed.TestDb;

public class HotelAnvelopePanelTest {

    private JFrame frame;
    private HotelAnvelopePanel hotel;
    private EditFisaPanel editor;

    @Before
    public void open() throws Exception {
        TestDb.configure();
        // Building on the EDT and showing the frame makes the components displayable, which focus
        // requests need.
        SwingUtilities.invokeAndWait(() -> {
            hotel = new HotelAnvelopePanel();
            editor = hotel.editFisaPanel;
            frame = new JFrame();
            frame.add(hotel);
            frame.pack();
            frame.setVisible(true);
        });
    }

    @After
    public void close() throws Exception {
        // The frame is disposed after each test, so the next test's frame can take focus.
        SwingUtilities.invokeAndWait(() -> frame.dispose());
    }

    private static void click(Container container, String text) {
        // Only direct children are searched, and every button whose text is exactly equal is
        // clicked; doClick runs its listeners at once on the calling thread, here the EDT.
        for (Component c : container.getComponents()) {
            if (c instanceof AbstractButton && text.equals(((AbstractButton) c).getText())) {
                ((AbstractButton) c).doClick();
            }
        }
    }

    private void fill(String width, String height, String diameter, String description) {
        // Sets width, height, diameter and description, in that order.
        EditFisaPanel.getWidthField(editor).setText(width);
        EditFisaPanel.getHeightField(editor).setText(height);
        EditFisaPanel.getDiameterField(editor).setText(diameter);
        EditFisaPanel.getDescriptionField(editor).setText(description);
    }

    private static Object[] listRow(JTable table, int numar) {
        for (int row = 0; row < table.getRowCount(); row++) {
            // Matches column 0 against numar as an Integer and returns columns 2, 3 and 4 (size,
            // description, status), or null when no row matches.
            if (Integer.valueOf(numar).equals(table.getValueAt(row, 0))) {
                return new Object[] { table.getValueAt(row, 2), table.getValueAt(row, 3), table.getValueAt(row, 4) };
            }
        }
        return null;
    }

    @Test
    public void newSheetPaidInFullThenReturned() throws Exception {
        // The number is read before "Fisa noua", which is expected to show this same number.
        int numar = FisaRepository.getInstance().nextFisaNumber();
        SwingUtilities.invokeAndWait(() -> {
            // Old values are typed first, so the blank check below shows that "Fisa noua" clears
            // the fields.
            fill("1", "2", "3", "old");
            click(editor, "Fisa noua");
            assertEquals(String.valueOf(numar), EditFisaPanel.getNumberField(editor).getText());
            // The concatenation is empty only when both width and description are empty.
            assertEquals("", EditFisaPanel.getWidthField(editor).getText() + EditFisaPanel.getDescriptionField(editor).getText());
            fill("205", "55", "16", "Michelin Alpin");
            click(editor, "Platita integral");
            // After "Platita integral", the list row shows the size as "width/height Rdiameter",
            // e.g. "205/55 R16", then the description and the status.
            assertEquals("205/55 R16|Michelin Alpin|PLATITA_INTEGRAL", String.join("|",
                    java.util.Arrays.stream(listRow(hotel.fisePanel.table, numar)).map(String::valueOf).toArray(String[]::new)));
            click(editor, "Restituire");
            // The status cell is compared as the enum value, not as text.
            assertEquals(FisaStatus.RESTITUIRE_PRINTED, listRow(hotel.fisePanel.table, numar)[2]);
        });
    }

    @Test
    public void enterOnTheNumberFillsOwnerAndTyresOrBlanksThem() throws Exception {
        JTextField number = EditFisaPanel.getNumberField(editor);
        int numar = FisaRepository.getInstance().nextFisaNumber();
        SwingUtilities.invokeAndWait(() -> {
            click(editor, "Fisa noua");
            EditFisaPanel.getEntryCombo(editor).setSelectedItem("Popescu Ion - B 12 ABC");
            // The diameter "15.5" is expected back exactly as typed after the lookup.
            fill("195", "65", "15.5", "Continental");
            click(editor, "Platita integral");
            // Clearing the editor means the values checked next can only come from the Enter
            // lookup.
            editor.loadFisa(null);
            number.setText(String.valueOf(numar));
            hotel.tabbedPane.setSelectedComponent(editor);
            number.requestFocusInWindow();
        });
        // Waits off the EDT, so the focus events queued by requestFocusInWindow can be processed.
        waitForFocus(number);
        SwingUtilities.invokeAndWait(() -> {
            // A KEY_RELEASED Enter on the number field is expected to load that sheet's owner and
            // tyres into the editor.
            number.dispatchEvent(new KeyEvent(number, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_ENTER, '\n'));
            assertEquals("Popescu Ion - B 12 ABC", String.valueOf(EditFisaPanel.getEntryCombo(editor).getSelectedItem()));
            assertEquals("195/65/15.5/Continental", EditFisaPanel.getWidthField(editor).getText() + "/"
                    + EditFisaPanel.getHeightField(editor).getText() + "/" + EditFisaPanel.getDiameterField(editor).getText()
                    + "/" + EditFisaPanel.getDescriptionField(editor).getText());
        });
        // After a successful lookup, focus is expected to move to the width field.
        waitForFocus(EditFisaPanel.getWidthField(editor));
        SwingUtilities.invokeAndWait(() -> {
            number.requestFocusInWindow();
            // "x" plus the number is not a valid sheet number, so the next Enter is expected to
            // blank the owner and the fields.
            number.setText("x" + numar);
        });
        waitForFocus(number);
        SwingUtilities.invokeAndWait(() -> {
            number.dispatchEvent(new KeyEvent(number, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_ENTER, '\n'));
            assertNull(EditFisaPanel.getEntryCombo(editor).getSelectedItem());
            assertEquals("", EditFisaPanel.getWidthField(editor).getText() + EditFisaPanel.getDescriptionField(editor).getText());
        });
        // After 300 ms the number field must still own focus: a failed lookup does not move focus.
        Thread.sleep(300);
        assertTrue(number.isFocusOwner());
    }

    @Test
    public void renuntaOnALoadedSheetClearsAndShowsTheRefreshedList() throws Exception {
        FisaRepository repository = FisaRepository.getInstance();
        int loaded = repository.nextFisaNumber();
        // The sheet is saved straight through the repository, without an owner, so the list only
        // shows it after refresh.
        repository.save(new Fisa(loaded, null, new Anvelopa(225, 45, 17, "Pirelli"), FisaStatus.PLATITA_INTEGRAL));
        SwingUtilities.invokeAndWait(() -> {
            hotel.fisePanel.refresh();
            JTable table = hotel.fisePanel.table;
            // The new sheet is taken to be the last row after refresh.
            Rectangle cell = table.getCellRect(table.getRowCount() - 1, 0, true);
            // A synthetic double click (click count 2) on that cell is expected to open the sheet
            // in the editor tab.
            table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_CLICKED, 0, 0, cell.x + 1, cell.y + 1, 2, false));
            assertSame(editor, hotel.tabbedPane.getSelectedComponent());
            assertEquals(loaded, EditFisaPanel.getCurrentFisa(editor).numar);
        });
        // The second sheet is saved after the list was loaded, so its row can only appear if
        // "Renunta" reloads the list.
        repository.save(new Fisa(loaded + 1, null, new Anvelopa(175, 70, 14, "Barum"), FisaStatus.PLATITA_INTEGRAL));
        SwingUtilities.invokeAndWait(() -> {
            click(editor, "Renunta");
            // "Renunta" drops the current sheet, blanks the number and width fields and returns to
            // the list tab.
            assertNull(EditFisaPanel.getCurrentFisa(editor));
            assertEquals("", EditFisaPanel.getNumberField(editor).getText() + EditFisaPanel.getWidthField(editor).getText());
            assertSame(hotel.fisePanel, hotel.tabbedPane.getSelectedComponent());
            assertEquals("Barum", listRow(hotel.fisePanel.table, loaded + 1)[1]);
        });
    }

    private static void waitForFocus(Component component) throws InterruptedException {
        // Polls up to 50 times at 100 ms, then asserts that the component owns focus.
        for (int i = 0; i < 50 && !component.isFocusOwner(); i++) {
            Thread.sleep(100);
        }
        assertTrue(component.isFocusOwner());
    }
}
