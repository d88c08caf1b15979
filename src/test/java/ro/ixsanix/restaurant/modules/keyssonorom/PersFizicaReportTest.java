/*
 * Checks that PersFizicaReport lists stored persons and reloads them when its Actualizeaza button
 * is clicked. store writes a clients row and then a persoane_fizice row that points at it. listed
 * keeps only table rows whose first column starts with RUN, so persons left by other runs in the
 * same database are ignored. doStuff has to run on the event dispatch thread before the table is
 * read.
 */
package ro.ixsanix.restaurant.modules.keyssonorom;

import static org.junit.Assert.assertEquals;
import static unnamed.ClientsTestSupport.insert;
import static unnamed.ClientsTestSupport.onEdt;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JScrollPane;

import org.junit.Test;

public class PersFizicaReportTest {

    /**
     * System.nanoTime makes the prefix differ on each run, so the startsWith filter in listed
     * matches only this run's last names.
     */
    private static final String RUN = "Raport-" + System.nanoTime() + "-";

    private static void store(String lastname, String mobile) throws Exception {
        // The returned client id links the person row below; mobile may be null, as in the first
        // store call.
        int client = insert("insert into clients (city, address, telefon_fix, telefon_mobil)"
                + " values ('Brasov', 'Str. Lunga 1', '0268000111', ?) returning id", mobile);
        insert("insert into persoane_fizice (id_client, firstname, lastname) values (?, 'Dan', ?) returning id", client,
                lastname);
    }

    /** The rows of the report's table of this run's persons. */
    private static List<String> listed(PersFizicaReport report) {
        JTable table = (JTable) ((JScrollPane) report.getComponent(0)).getViewport().getView();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < table.getRowCount(); i++) {
            if (String.valueOf(table.getValueAt(i, 0)).startsWith(RUN)) {
                // Column 3 is left out. The joined text follows the shape the assertions expect,
                // for example RUN + Albu|Dan|0268000111|Str. Lunga 1|Brasov.
                rows.add(table.getValueAt(i, 0) + "|" + table.getValueAt(i, 1) + "|" + table.getValueAt(i, 2) + "|"
                        + table.getValueAt(i, 4) + "|" + table.getValueAt(i, 5));
            }
        }
        return rows;
    }

    @Test
    public void listsTheStoredPersonsAndRefreshReloads() throws Exception {
        store(RUN + "Albu", null);
        PersFizicaReport report = new PersFizicaReport();
        onEdt(report::doStuff);
        assertEquals(List.of(RUN + "Albu|Dan|0268000111|Str. Lunga 1|Brasov"), listed(report));

        store(RUN + "Barbu", "0744555666");
        onEdt(() -> {
            // Every child of component 1 is cast to JButton, so any other kind of child there
            // would throw ClassCastException.
            for (Component button : ((JPanel) report.getComponent(1)).getComponents()) {
                if ("Actualizeaza".equals(((JButton) button).getText())) {
                    ((JButton) button).doClick();
                }
            }
        });
        assertEquals(2, listed(report).size());
        // With a mobile number present, the phone column is expected to join both numbers with a
        // comma, and Barbu is expected at index 1, after Albu.
        assertEquals(RUN + "Barbu|Dan|0268000111, 0744555666|Str. Lunga 1|Brasov", listed(report).get(1));
    }
}
