/*
 * On the button's action, opens the address editor on a fresh StructuredAddress with the panel as
 * parent. A non-null result is appended to the panel's added list as an AddressRow, and the panel
 * is asked to refresh.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ro.ixsanix.utils.address.AddressEditPanel;
import ro.ixsanix.utils.address.AddressesPanelMultiLineReadOnly;
import ro.ixsanix.utils.address.StructuredAddress;

/** "Adresa noua": edits an empty address; on OK it joins the panel's added addresses. */
public class AddNewAddressListener implements ActionListener {

    private final AddressesPanelMultiLineReadOnly panel;

    public AddNewAddressListener(AddressesPanelMultiLineReadOnly panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        StructuredAddress address = AddressEditPanel.edit(panel, new StructuredAddress());
        if (address != null) {
            // Id 0 marks the row as not yet stored.
            panel.added.add(new AddressRow(0, address));
            AddressesPanelMultiLineReadOnly.requestRefresh(panel);
        }
    }
}
