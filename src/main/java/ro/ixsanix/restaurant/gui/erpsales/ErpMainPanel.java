package ro.ixsanix.restaurant.gui.erpsales;

import ro.ixsanix.restaurant.gui.livrari.LivrariMainPanel;

/** The "Livrari" tab of the erpsales module: the deliveries screen. */
public class ErpMainPanel extends LivrariMainPanel {
}
