/*
 * Every action event sets the panel's status to PLATITA_INTEGRAL through the static
 * EditFisaPanel.setStatus helper, without looking at the event itself.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ro.ixsanix.restaurant.modules.hotelanvelope.EditFisaPanel;

public final class EditFisaIntegralButtonListener implements ActionListener {

	private EditFisaPanel panel;

	public EditFisaIntegralButtonListener(EditFisaPanel panel) {
		this.panel = panel;
	}

	public final void actionPerformed(ActionEvent e) {
		EditFisaPanel.setStatus(panel, FisaStatus.PLATITA_INTEGRAL);
	}
}
