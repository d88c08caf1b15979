/*
 * Modal patient-picker dialog. It wraps a new PatientPickerPanel and gives the panel a reference
 * back so its buttons can dispose it. It centres itself over the parent frame, clamps negative
 * coordinates to 0, then shows itself.
 */
package unnamed;

import javax.swing.JDialog;
import javax.swing.JFrame;

public final class PatientPickerDialog extends JDialog {

	public PatientPickerPanel panel;

	public PatientPickerDialog(JFrame appFrame) {
		super(appFrame, true);
		
        setTitle("Alegeti pacientul");
        panel = new PatientPickerPanel();
        panel.dialog = this;
        add(panel);
        pack();

        int dWidth = this.getWidth();
        int dHeight = this.getHeight();
        int dX = 0;
        int dY = 0;

        if (appFrame != null) { 
	        int frameWidth = appFrame.getWidth();
	        int frameHeight = appFrame.getHeight();
        	
	        dX = appFrame.getX() + (frameWidth - dWidth) / 2;
	        dY = appFrame.getY() + (frameHeight - dHeight) / 2;
        }

        if (dX < 0) {
        	dX = 0;
        }

        if (dY < 0) {
        	dY = 0;
        }

        setBounds(dX, dY, dWidth, dHeight);
        // Because the dialog is modal, this call blocks until a button disposes the dialog.
        setVisible(true);
	}
}
