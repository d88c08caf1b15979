/*
 * Fills the edit form when Enter is released in the watched component. The number field's text is
 * looked up twice on the FisaRepository singleton: a matching FisaEntry is selected in the entry
 * combo, and a matching Anvelopa fills width, height, diameter and description, then moves focus
 * on. Pressed and typed keys are ignored.
 */
package unnamed;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import ro.ixsanix.restaurant.modules.hotelanvelope.EditFisaPanel;

public final class EditFisaKeyListener implements KeyListener {
	private EditFisaPanel panel;

	public EditFisaKeyListener(EditFisaPanel panel) {
		this.panel = panel;
	}

	public final void keyPressed(KeyEvent e) {
	}

	public final void keyReleased(KeyEvent e) {
		if (e.getKeyCode() == KeyEvent.VK_ENTER) {
			String input = EditFisaPanel.getNumberField(panel).getText();
			FisaEntry verificare = FisaRepository.getInstance().findEntry(input);
			if (verificare != null) {
				EditFisaPanel.getEntryCombo(panel).setSelectedItem(verificare);
			} else {
				// With no match the combo selection is cleared, so an entry from an earlier lookup
				// does not stay shown.
				EditFisaPanel.getEntryCombo(panel).setSelectedItem(null);
			}
			Anvelopa anvelopa = FisaRepository.getInstance().findAnvelopa(input);
			if (anvelopa != null) {
				EditFisaPanel.getWidthField(panel).setText(ArgParser.formatNumber(anvelopa.width));
				EditFisaPanel.getHeightField(panel).setText(ArgParser.formatNumber(anvelopa.height));
				EditFisaPanel.getDiameterField(panel).setText(ArgParser.formatNumber(anvelopa.diameter));
				EditFisaPanel.getDescriptionField(panel).setText(anvelopa.description);
				EditFisaPanel.getNextFocusField(panel).requestFocus();
			} else {
				// Without a match the four fields are blanked and focus stays in place, so the
				// number can be corrected.
				EditFisaPanel.getWidthField(panel).setText("");
				EditFisaPanel.getHeightField(panel).setText("");
				EditFisaPanel.getDiameterField(panel).setText("");
				EditFisaPanel.getDescriptionField(panel).setText("");
			}
		}
	}

	public final void keyTyped(KeyEvent e) {
	}
}
