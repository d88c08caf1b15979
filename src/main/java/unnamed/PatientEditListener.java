/*
 * Works like confirming, but also raises mustEdit. With a patient selected, its id and object go
 * into the panel and the edit flag is set; the dialog closes whether or not a patient was
 * selected.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ro.ixsanix.clienti.ClientPersFizica;

final class PatientEditListener implements ActionListener {

	private PatientPickerPanel panel;

	PatientEditListener(PatientPickerPanel panel) {
		this.panel = panel;
	}

	public final void actionPerformed(ActionEvent e) {
		ClientPersFizica sel = panel.pacienti.selected;
		if (sel != null) {
			panel.selected = sel.getId();
			panel.selectedClient = sel;
			panel.mustEdit = true;
		}
		if (panel.dialog != null) {
			panel.dialog.dispose();
		}
	}
}
