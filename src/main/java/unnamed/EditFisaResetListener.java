/*
 * Clears the form by loading a null record. The current record is checked before loadFisa(null) is
 * called. When one was loaded, the hotel panel also switches its tabbed pane to the records list
 * and refreshes that list; otherwise only the form is cleared.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ro.ixsanix.restaurant.modules.hotelanvelope.EditFisaPanel;
import ro.ixsanix.restaurant.modules.hotelanvelope.HotelAnvelopePanel;

public final class EditFisaResetListener implements ActionListener {

	private EditFisaPanel panel;

	public EditFisaResetListener(EditFisaPanel panel) {
		this.panel = panel;
	}

	public final void actionPerformed(ActionEvent e) {
		if (EditFisaPanel.getCurrentFisa(panel) != null) {
			panel.loadFisa(null);
			HotelAnvelopePanel hotelPanel = EditFisaPanel.getHotelPanel(panel);
			hotelPanel.tabbedPane.setSelectedComponent(hotelPanel.fisePanel);
			hotelPanel.fisePanel.refresh();
		} else {
			panel.loadFisa(null);
		}
	}
}
