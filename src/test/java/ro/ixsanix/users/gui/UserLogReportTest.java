/*
 * Drives the user log report tab through its own Swing controls on the test database. Before each
 * test, the fixed 10 to 11 March 2001 window and the showStergereButtons setting are cleared. Two
 * fresh agents are then inserted with three user_log rows. Tests open the tab in a frame on the
 * event thread, fill the two date fields, click Actualizeaza and read the table back as
 * "user|date|operation" strings. Exports go through the real file chooser and deletion through the
 * confirmation pane. The after-test step removes the setting and disposes the window holding the
 * latest report, so every test must call open.
 */
package ro.ixsanix.users.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static unnamed.ClientsTestSupport.find;
import static unnamed.ClientsTestSupport.insert;
import static unnamed.ClientsTestSupport.onEdt;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import jxl.Sheet;
import jxl.Workbook;

import unnamed.AgentRecord;
import unnamed.TestDb;
import unnamed.TransactionManager;

public class UserLogReportTest {

    private int maria;
    private UserLogReport report;

    /**
     * Binds each value by position starting at 1 and commits at once, so the rows are visible to
     * the report's own queries.
     */
    private static void sql(String sql, Object... values) throws Exception {
        java.sql.PreparedStatement statement = TransactionManager.getInstance().getConnection().prepareStatement(sql);
        for (int i = 0; i < values.length; i++) {
            statement.setObject(i + 1, values[i]);
        }
        statement.executeUpdate();
        TransactionManager.getInstance().commit();
    }

    /** Three log lines of two users over 10 and 11 March 2001. */
    @Before
    public void threeRows() throws Exception {
        TestDb.configure();
        // The window is emptied first so rows left by an earlier run cannot change the counts;
        // agents are inserted anew each time, so maria holds this run's id.
        sql("delete from user_log where date >= '2001-03-10' and date < '2001-03-12'");
        sql("delete from settings where name = 'showStergereButtons'");
        maria = insert("insert into agents (name) values ('Maria') returning id");
        int ion = insert("insert into agents (name) values ('Ion') returning id");
        // The date goes in as text and is cast to timestamp in SQL; the table later shows it with
        // seconds, e.g. 2001-03-11 12:30 reads back as 2001-03-11 12:30:00.
        String log = "insert into user_log (id_agent, date, operatie) values (?, cast(? as timestamp), ?) returning id";
        insert(log, maria, "2001-03-10 18:00", "Incasat masa 1");
        insert(log, maria, "2001-03-11 12:30", "Incasat masa 4");
        insert(log, ion, "2001-03-11 13:00", "Nota masa 2");
    }

    @After
    public void close() throws Exception {
        sql("delete from settings where name = 'showStergereButtons'");
        onEdt(() -> SwingUtilities.getWindowAncestor(report).dispose());
    }

    /** The tab as the launcher makes it, in a window. */
    private void open() throws Exception {
        onEdt(() -> {
            report = new UserLogReport();
            report.doStuff();
            JFrame frame = new JFrame();
            frame.add(report);
            frame.pack();
            frame.setVisible(true);
        });
    }

    /**
     * Depth-first search in component order that collects matches at every level, including
     * components nested inside matches, so index 0 is the first one met.
     */
    private static <T> List<T> all(Container container, Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Component child : container.getComponents()) {
            if (type.isInstance(child)) {
                found.add(type.cast(child));
            }
            if (child instanceof Container) {
                found.addAll(all((Container) child, type));
            }
        }
        return found;
    }

    private AbstractButton button(String text) {
        // Returns null when no button has exactly this text, which the deletion test uses to show
        // that Sterge is absent.
        return all(report, AbstractButton.class).stream().filter(b -> text.equals(b.getText())).findFirst().orElse(null);
    }

    /** Sets the date range and clicks Actualizeaza; gives the rows shown as "user|date|operation". */
    private List<String> refresh(String from, String to) throws Exception {
        List<String> rows = new ArrayList<>();
        onEdt(() -> {
            // Relies on the first two text fields of the report being the start and the end of the
            // range, in that order.
            all(report, JTextField.class).get(0).setText(from);
            all(report, JTextField.class).get(1).setText(to);
            button("Actualizeaza").doClick();
            JTable table = all(report, JTable.class).get(0);
            for (int row = 0; row < table.getRowCount(); row++) {
                rows.add(table.getValueAt(row, 0) + "|" + table.getValueAt(row, 1) + "|" + table.getValueAt(row, 2));
            }
        });
        return rows;
    }

    private void chooseMariaAndIncasat() throws Exception {
        onEdt(() -> {
            // Selects the waiter entry whose agent id is this run's Maria; the instanceof check
            // skips entries of other types in the combo.
            for (int i = 0; i < report.waiters.getItemCount(); i++) {
                if (report.waiters.getItemAt(i) instanceof AgentRecord && ((AgentRecord) report.waiters.getItemAt(i)).id == maria) {
                    report.waiters.setSelectedIndex(i);
                }
            }
            // The operation type text ends with a space, and the same text, space included, is
            // expected in the Excel file.
            report.tipOperatie.setSelectedItem("Incasat ");
        });
    }

    @Test
    public void actualizeazaFiltersByRangeUserAndOperationType() throws Exception {
        open();
        // 10 to 12 March holds all three rows; starting on the 11th drops Maria's 18:00 row of the
        // 10th, and the Maria and Incasat filters then drop Ion's row too.
        assertEquals(3, refresh("10.03.2001 00:00", "12.03.2001 00:00").size());
        assertEquals(Arrays.asList("Maria|2001-03-11 12:30:00|Incasat masa 4", "Ion|2001-03-11 13:00:00|Nota masa 2"),
                refresh("11.03.2001 00:00", "12.03.2001 00:00"));
        chooseMariaAndIncasat();
        assertEquals(Arrays.asList("Maria|2001-03-11 12:30:00|Incasat masa 4"), refresh("11.03.2001 00:00", "12.03.2001 00:00"));
    }

    @Test
    public void excelAndReportFilesHoldTheListedRows() throws Exception {
        open();
        chooseMariaAndIncasat();
        refresh("10.03.2001 00:00", "12.03.2001 00:00");

        File xls = File.createTempFile("userlog", ".xls");
        // Clicked through invokeLater because the save dialog blocks the event thread; the test
        // thread then looks the chooser up with find.
        SwingUtilities.invokeLater(() -> button("Excel").doClick());
        JFileChooser chooser = find(JFileChooser.class);
        onEdt(() -> {
            chooser.setSelectedFile(xls);
            chooser.approveSelection();
        });
        // An empty task on the event thread lets the work queued behind the approval finish before
        // the file is read.
        onEdt(() -> { });
        Sheet sheet = Workbook.getWorkbook(xls).getSheet(0);
        // Cells are read as column then row: the chosen filters sit near the top, and with 8 rows
        // in all, rows 6 and 7 hold Maria's two Incasat rows.
        assertEquals("Maria", sheet.getCell(1, 2).getContents());
        assertEquals("Incasat ", sheet.getCell(1, 3).getContents());
        assertEquals("Incasat masa 1", sheet.getCell(2, 6).getContents());
        assertEquals("2001-03-11 12:30:00", sheet.getCell(1, 7).getContents());
        assertEquals(8, sheet.getRows());

        File tmp = new File(System.getProperty("java.io.tmpdir"));
        // The report file name is not known beforehand, so the temp folder is listed before the
        // click, and the new file whose name starts with raport is picked after it.
        List<File> before = Arrays.asList(tmp.listFiles());
        onEdt(() -> button("Raport").doClick());
        File html = Arrays.stream(tmp.listFiles()).filter(f -> !before.contains(f) && f.getName().startsWith("raport"))
                .findFirst().orElse(null);
        assertNotNull(html);
        String text = new String(Files.readAllBytes(html.toPath()), "UTF-8");
        // Only Maria's Incasat rows may appear in the HTML, so Nota masa 2 must be absent; the
        // whole text is the assertion message, showing the file on failure.
        assertTrue(text, text.contains("<td>Maria</td><td>2001-03-10 18:00:00</td><td>Incasat masa 1</td>")
                && text.contains("Incasat masa 4") && !text.contains("Nota masa 2"));
        xls.delete();
        html.delete();
    }

    @Test
    public void stergeShownOnlyWithTheSettingAndDeletesTheChosenRow() throws Exception {
        open();
        assertNull(button("Sterge"));
        // Closes the first window by hand, since the after-test step disposes only the window of
        // the latest report.
        close();

        // The tab is opened a second time after the setting is inserted, and now the Sterge button
        // has to be present.
        insert("insert into settings (name, value) values ('showStergereButtons', 'true') returning 1");
        open();
        refresh("11.03.2001 00:00", "12.03.2001 00:00");
        onEdt(() -> all(report, JTable.class).get(0).setRowSelectionInterval(0, 0));
        SwingUtilities.invokeLater(() -> button("Sterge").doClick());
        JOptionPane confirm = find(JOptionPane.class);
        // Answering yes on the event thread ends the confirmation; the empty task after it waits
        // for the deletion to be done.
        onEdt(() -> confirm.setValue(JOptionPane.YES_OPTION));
        onEdt(() -> { });
        // Row 0 of the 11 March range is Maria's 12:30 row, so only Ion's row is left there, and
        // the full range drops from 3 rows to 2.
        assertEquals(Arrays.asList("Ion|2001-03-11 13:00:00|Nota masa 2"), refresh("11.03.2001 00:00", "12.03.2001 00:00"));
        assertEquals(2, refresh("10.03.2001 00:00", "12.03.2001 00:00").size());
    }
}
