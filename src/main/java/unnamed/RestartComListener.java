package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ro.ixsanix.restaurant.modules.nativeonline.gui.NativeOnlineMain;

/** "Restart com": closes and reopens the cash register's port. */
public class RestartComListener implements ActionListener {

    /**
     * The main window is not kept; the restart goes through the shared context.
     */
    public RestartComListener(NativeOnlineMain main) {
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        NativeOnlineContext.getInstance().restartCom();
    }
}
