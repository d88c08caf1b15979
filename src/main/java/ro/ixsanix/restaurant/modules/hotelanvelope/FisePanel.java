/*
 * Lists the stored tyre-hotel sheets in a read-only table and opens one in the editor tab on a
 * double-click. refresh() replaces the fise vector and then rebuilds the rows in the same order,
 * so table row i always stands for fise.get(i). The click listener relies on that match, and it
 * reaches the editor and the tab pane through the owning HotelAnvelopePanel.
 */
package ro.ixsanix.restaurant.modules.hotelanvelope;

import java.awt.BorderLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import unnamed.ArgParser;
import unnamed.Fisa;
import unnamed.FisaRepository;

/** The list of stored sheets; a double-click opens the sheet in the editor. */
public class FisePanel extends JPanel {

    /**
     * The third column is built from the tyre's three sizes, not read from a single field.
     */
    private static final String[] COLUMNS = { "Nr", "Client", "Anvelope", "Descriere", "Status" };

    private final HotelAnvelopePanel hotelPanel;
    /**
     * Starts empty and is swapped whole by refresh(); it is the only link from a table row back to
     * its Fisa.
     */
    private Vector<Fisa> fise = new Vector<Fisa>();
    /**
     * No cell is editable, so a double-click does not start a cell editor and is left to the mouse
     * listener.
     */
    private final DefaultTableModel model = new DefaultTableModel(COLUMNS, 0) {
        @Override
        public boolean isCellEditable(int row, int column) {
            return false;
        }
    };
    final JTable table = new JTable(model);

    public FisePanel(HotelAnvelopePanel hotelPanel) {
        super(new BorderLayout());
        this.hotelPanel = hotelPanel;
        add(new JScrollPane(table), BorderLayout.CENTER);
        table.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                // rowAtPoint gives -1 below the last row, which the check skips; no sorter is set,
                // so this view index is also the model index and the fise index.
                int row = table.rowAtPoint(e.getPoint());
                if (e.getClickCount() == 2 && row >= 0) {
                    // editFisaPanel is looked up at click time, so it may be created after this
                    // panel.
                    hotelPanel.editFisaPanel.loadFisa(fise.get(row));
                    hotelPanel.tabbedPane.setSelectedComponent(hotelPanel.editFisaPanel);
                }
            }
        });
    }

    /** Re-reads the sheets from the database. */
    public void refresh() {
        // The vector is replaced before the rows are rebuilt, keeping row indexes and fise indexes
        // in step.
        fise = FisaRepository.getInstance().getFise();
        model.setRowCount(0);
        for (Fisa fisa : fise) {
            // The tyre size takes the form width/height Rdiameter, each number passed through
            // ArgParser.formatNumber.
            model.addRow(new Object[] { fisa.numar, fisa.entry,
                    ArgParser.formatNumber(fisa.anvelopa.width) + "/" + ArgParser.formatNumber(fisa.anvelopa.height) + " R"
                            + ArgParser.formatNumber(fisa.anvelopa.diameter),
                    fisa.anvelopa.description, fisa.status });
        }
    }
}
