/*
 * Confirms the patient chosen in the selector. If one is selected, its id and object are copied
 * into the picker panel. The dialog is disposed either way, so earlier values stay in place when
 * nothing is selected.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ro.ixsanix.clienti.ClientPersFizica;

final class PatientConfirmListener implements ActionListener {

	private PatientPickerPanel panel;

	PatientConfirmListener(PatientPickerPanel panel) {
		this.panel = panel;
	}

	public final void actionPerformed(ActionEvent e) {
		ClientPersFizica sel = panel.pacienti.selected;
		if (sel != null) {
			panel.selected = sel.getId();
			panel.selectedClient = sel;
		}
		if (panel.dialog != null) {
			panel.dialog.dispose();
		}
	}
}
