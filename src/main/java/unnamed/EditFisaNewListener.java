/*
 * Starts a blank record by taking the next record number from the FisaRepository singleton. It
 * writes that number into the number field and empties the width, height, diameter and description
 * fields.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ro.ixsanix.restaurant.modules.hotelanvelope.EditFisaPanel;

public final class EditFisaNewListener implements ActionListener {

	private EditFisaPanel panel;

	public EditFisaNewListener(EditFisaPanel panel) {
		this.panel = panel;
	}

	public final void actionPerformed(ActionEvent e) {
		int nextNr = FisaRepository.getInstance().nextFisaNumber();

		EditFisaPanel.getNumberField(panel).setText(String.valueOf(nextNr));
		EditFisaPanel.getWidthField(panel).setText("");
		EditFisaPanel.getHeightField(panel).setText("");
		EditFisaPanel.getDiameterField(panel).setText("");
		EditFisaPanel.getDescriptionField(panel).setText("");
	}
}
