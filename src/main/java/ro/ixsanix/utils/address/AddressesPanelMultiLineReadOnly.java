/*
 * Shows a client's addresses as a one-column table that merges rows loaded from the database with
 * rows added during the session. loadFromClient fills fromDB and resets added. refreshVisible then
 * rebuilds allVisible, the list that getVisibleRows hands back, from the non-hidden rows of both
 * lists and refreshes the table. The new-address button and the table mouse listener both receive
 * this panel. The static requestRefresh and tableOf helpers let other code trigger the rebuild and
 * reach the table.
 */
package ro.ixsanix.utils.address;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.border.TitledBorder;

import net.miginfocom.swing.MigLayout;

import ro.ixsanix.utils.Client;
import ro.ixsanix.utils.gui.table.AbstractListPanel;

import unnamed.AddressItem;
import unnamed.AddressRow;
import unnamed.AddressRowMapper;
import unnamed.AddNewAddressListener;
import unnamed.AddressTableMouseListener;
import unnamed.AddressFilter;
import unnamed.ReportTableModel;
import unnamed.AddressDatabase;

public class AddressesPanelMultiLineReadOnly extends AbstractListPanel {

    /**
     * Rows from the last loadFromClient call. Each load replaces this vector rather than clearing
     * it.
     */
    Vector<AddressRow> fromDB     = new Vector<>();
    public Vector<AddressRow> added = new Vector<>();
    public Vector<AddressRow> allVisible = new Vector<>();

    /**
     * Database rows come first, then added rows, each in list order, and rows with hidden set are
     * left out. Call this after changing either list so the table matches.
     */
    public final void refreshVisible() {
        allVisible.clear();
        for (AddressRow row : fromDB) if (!row.hidden) allVisible.add(row);
        for (AddressRow row : added)  if (!row.hidden) allVisible.add(row);
        refreshTable();
    }

    @Override
    public final ReportTableModel createTableModel() {
        tm = new ReportTableModel(
                new String[]{"Adrese - dublu click pentru modificare"},
                new Class[]{String.class},
                new AddressRowMapper());
        return tm;
    }

    @Override
    public final JPanel createButtonPanel() {
        JPanel pnl = new JPanel(new MigLayout("", "grow"));
        JButton bNew     = new JButton("Adresa noua");
        bNew.addActionListener(new AddNewAddressListener(this));
        pnl.add(bNew,     "grow,wrap");
        return pnl;
    }

    @Override
    public final Vector getVisibleRows() { return allVisible; }

    @Override
    public void doStuff() {
        // The mouse listener is added after initTable() because it is attached to the table field,
        // which must be set by then.
        setBorder(new TitledBorder("Adrese"));
        initTable();
        table.addMouseListener(new AddressTableMouseListener(this, this));
    }

    /** @param client Client loaded (or null → empty panel). */
    public final void loadFromClient(Client client) {
        // New vectors are created, so code still holding the old public added vector no longer
        // sees the panel's rows. allVisible, by contrast, stays the same object and is only
        // cleared.
        fromDB = new Vector<>();
        added  = new Vector<>();
        if (client != null) fromDB = AddressDatabase.loadAddresses(client);
        refreshVisible();
    }

    /**
     * Filtrează toate adresele (din baza de date + nou-adăugate) care îndeplinesc
     * criteriul primit. Filtrarea este lăsată complet la latitudinea filtrului,
     * panelul nu cunoaște tipurile de câmpuri etc.
     *
     * @param filter object predicat prin care se selectează adresele care trebuie
     *               reținute
     *
     * @return lista de obiecte rezultate
     */
    public final List<AddressItem> filterAddresses(AddressFilter filter) {
        // Unlike the table, this result includes hidden rows, with database rows before added
        // ones.
        List<AddressItem> result = new ArrayList<>();

        collectMatching(filter, fromDB, result);
        collectMatching(filter, added,  result);
        return result;
    }

    private static void collectMatching(AddressFilter filter, List<AddressRow> source, List<AddressItem> result) {
        for (AddressRow addressItem : source) {
            if (filter.matches(addressItem)) result.add(addressItem);
        }

    }

     public static void requestRefresh(final AddressesPanelMultiLineReadOnly panel) {
        panel.refreshVisible();
    }

     public static JTable tableOf(final AddressesPanelMultiLineReadOnly panel) {
        return panel.table;
    }
}
