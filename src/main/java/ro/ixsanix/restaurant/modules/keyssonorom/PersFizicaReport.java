/*
 * Lists the natural-person clients in a read-only report table with Refresh, Export and Print
 * buttons. doStuff() first builds the table and button panel through initTable(), then refresh()
 * loads the persons from ClientRegistry and hands them to the table model with refreshTable(). The
 * table model reads each cell from the person at that row; getVisibleRows() gives the model the
 * same vector, not a copy.
 */
package ro.ixsanix.restaurant.modules.keyssonorom;

import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

import ro.ixsanix.clienti.ClientPersFizica;
import ro.ixsanix.utils.gui.table.AbstractListPanel;

import unnamed.ClientRegistry;
import unnamed.ReportExportListener;
import unnamed.ReportPrintListener;
import unnamed.ReportRefreshListener;
import unnamed.ReportTableModel;
import unnamed.TableDataModel;

/** The natural-person clients, as stored. */
public class PersFizicaReport extends AbstractListPanel {

    /**
     * Empty until refresh(), so the refreshTable() call inside initTable() shows no rows.
     */
    private Vector<ClientPersFizica> persons = new Vector<>();

    @Override
    public ReportTableModel createTableModel() {
        String[] columns = {"Nume", "Prenume", "Telefon", "Email", "Adresa", "Oras"};
        Class[] classes = {String.class, String.class, String.class, String.class, String.class, String.class};
        // Columns map to person getters by index; the default branch serves column 5 (city) and
        // any higher index.
        return new ReportTableModel(columns, classes, new TableDataModel() {
            @Override
            public Object getValueAt(int row, int column, Vector data) {
                ClientPersFizica person = (ClientPersFizica) data.get(row);
                switch (column) {
                    case 0: return person.getLastname();
                    case 1: return person.getFirstname();
                    // All of the person's phones, joined with ", ".
                    case 2: return person.getTelefoaneShort(", ");
                    case 3: return person.getEmail();
                    case 4: return person.getAddressAsString(' ');
                    default: return person.getCity();
                }
            }

            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }

            // Left empty because isCellEditable is always false, so the table never writes a value
            // back.
            @Override
            public void setValueAt(Object value, int row, int column, Vector data) {
            }
        });
    }

    @Override
    public JPanel createButtonPanel() {
        // A single growing column; each "grow,wrap" button fills its width and takes a row of its
        // own, so the three buttons stack vertically.
        JPanel panel = new JPanel(new MigLayout("", "grow"));
        JButton refresh = new JButton("Actualizeaza");
        refresh.addActionListener(new ReportRefreshListener(this));
        panel.add(refresh, "grow,wrap");
        JButton export = new JButton("Export");
        export.addActionListener(new ReportExportListener(this));
        panel.add(export, "grow,wrap");
        JButton print = new JButton("Tipareste");
        print.addActionListener(new ReportPrintListener(this));
        panel.add(print, "grow,wrap");
        return panel;
    }

    @Override
    public Vector getVisibleRows() {
        return persons;
    }

    @Override
    public void doStuff() {
        // initTable() must run first, because refreshTable() writes into the table model that
        // initTable() creates.
        initTable();
        refresh();
    }

    /** Reads the persons again. */
    public void refresh() {
        // The vector is replaced, not filled in place, and refreshTable() then points the model at
        // the new one.
        persons = ClientRegistry.getInstance().getPersoaneFizice();
        refreshTable();
    }
}
