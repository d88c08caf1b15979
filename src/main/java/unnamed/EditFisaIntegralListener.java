/*
 * Each action event marks the given panel PLATITA_INTEGRAL via EditFisaPanel.setStatus, ignoring
 * the event's source and details.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ro.ixsanix.restaurant.modules.hotelanvelope.EditFisaPanel;

public final class EditFisaIntegralListener implements ActionListener {
	private EditFisaPanel panel;

	public EditFisaIntegralListener(EditFisaPanel panel) {
		this.panel = panel;
	}

	public final void actionPerformed(ActionEvent e) {
		EditFisaPanel.setStatus(panel, FisaStatus.PLATITA_INTEGRAL);
	}
}
