package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ro.ixsanix.restaurant.modules.nativeonline.gui.NativeOnlineMain;

/** "Reincarca produse": sends the products to the cash register again. */
public class ReloadProductsListener implements ActionListener {

    public ReloadProductsListener(NativeOnlineMain main) {
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Same action as a code 2 event, but without the message.
        NativeOnlineContext.getInstance().sendProducts();
    }
}
