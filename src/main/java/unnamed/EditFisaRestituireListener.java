/*
 * Each action event sets the panel's status to RESTITUIRE_PRINTED through the static
 * EditFisaPanel.setStatus helper, without inspecting the event.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ro.ixsanix.restaurant.modules.hotelanvelope.EditFisaPanel;

public final class EditFisaRestituireListener implements ActionListener {

	private EditFisaPanel panel;

	public EditFisaRestituireListener(EditFisaPanel panel) {
		this.panel = panel;
	}

	public final void actionPerformed(ActionEvent e) {
		EditFisaPanel.setStatus(panel, FisaStatus.RESTITUIRE_PRINTED);
	}
}
