/*
 * Shows staff attendance in a read-only table with one row per agent and day. doStuff builds the
 * table and loads it. refresh, also bound to the button, replaces the rows with a new vector from
 * CheckinService and redraws.
 */
package ro.ixsanix.pontaj.gui;

import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

import ro.ixsanix.utils.gui.table.AbstractListPanel;

import unnamed.CheckinService;
import unnamed.ReportTableModel;
import unnamed.TableDataModel;

/** The staff's attendance ("Pontaj"): per agent and day, the check-ins and exits at the access readers. */
public class PontajPanel extends AbstractListPanel {

    /**
     * Each element is an Object[] of {agent, date, entries, exits}. refresh replaces the vector
     * rather than appending to it.
     */
    private Vector<Object[]> rows = new Vector<>();

    @Override
    public ReportTableModel createTableModel() {
        String[] columns = {"Angajat", "Data", "Intrari", "Iesiri"};
        Class[] classes = {String.class, java.util.Date.class, String.class, String.class};
        return new ReportTableModel(columns, classes, new TableDataModel() {
            @Override
            public Object getValueAt(int row, int column, Vector data) {
                // Row values are used by position, so each row array must follow the column order
                // declared above.
                return ((Object[]) data.get(row))[column];
            }

            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }

            // Edits are dropped; no cell is editable.
            @Override
            public void setValueAt(Object value, int row, int column, Vector data) {
            }
        });
    }

    @Override
    public JPanel createButtonPanel() {
        JPanel panel = new JPanel(new MigLayout("", "grow"));
        JButton refresh = new JButton("Actualizeaza");
        refresh.addActionListener(event -> refresh());
        panel.add(refresh, "grow,wrap");
        return panel;
    }

    @Override
    public Vector getVisibleRows() {
        return rows;
    }

    @Override
    public void doStuff() {
        initTable();
        refresh();
    }

    /** Reads the check-ins and exits again. */
    public void refresh() {
        rows = CheckinService.getInstance().findAttendance();
        refreshTable();
    }
}
