/*
 * Whenever the watched component gains focus, this calls activate on the panel's lookup field,
 * fetched through the static EditFisaPanel getter; losing focus does nothing.
 */
package unnamed;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import ro.ixsanix.restaurant.modules.hotelanvelope.EditFisaPanel;

public final class EditFisaFocusListener implements FocusListener {
	private EditFisaPanel panel;

	public EditFisaFocusListener(EditFisaPanel panel) {
		this.panel = panel;
	}

	public final void focusGained(FocusEvent e) {
		EditFisaPanel.getLookupField(panel).activate();
	}

	public final void focusLost(FocusEvent e) {
	}
}
