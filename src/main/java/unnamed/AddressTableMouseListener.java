/*
 * On a double click with a table row selected, edits the matching AddressRow in place and
 * refreshes the panel. A null from the editor leaves the row unchanged.
 */
package unnamed;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import ro.ixsanix.utils.address.AddressEditPanel;
import ro.ixsanix.utils.address.AddressesPanelMultiLineReadOnly;
import ro.ixsanix.utils.address.StructuredAddress;

/** A double click on a listed address edits it. */
public class AddressTableMouseListener extends MouseAdapter {

    private final Component parent;
    private final AddressesPanelMultiLineReadOnly panel;

    public AddressTableMouseListener(Component parent, AddressesPanelMultiLineReadOnly panel) {
        this.parent = parent;
        this.panel = panel;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        int row = AddressesPanelMultiLineReadOnly.tableOf(panel).getSelectedRow();
        // Single clicks, and clicks with no row selected, are ignored.
        if (e.getClickCount() == 2 && row >= 0) {
            // The selected table row indexes panel.allVisible directly, so the table must list
            // exactly those rows in the same order.
            AddressRow address = panel.allVisible.get(row);
            StructuredAddress edited = AddressEditPanel.edit(parent, address.address);
            if (edited != null) {
                address.address = edited;
                AddressesPanelMultiLineReadOnly.requestRefresh(panel);
            }
        }
    }
}
