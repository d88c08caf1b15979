/*
 * Marks the picker as wanting a new patient. It resets selected to -1, sets mustAdd, and disposes
 * the owning dialog if one is attached.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PatientAddListener implements ActionListener {

	private PatientPickerPanel panel;
	
	PatientAddListener(PatientPickerPanel panel) {
		this.panel = panel;
	}
	
	public final void actionPerformed(ActionEvent e) {
		panel.selected = -1;
        panel.mustAdd = true;
		if (panel.dialog != null) {
        	panel.dialog.dispose();
        }
		
	}
}
