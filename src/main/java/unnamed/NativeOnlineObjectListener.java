package unnamed;

import javax.swing.SwingUtilities;

import ro.ixsanix.restaurant.modules.nativeonline.gui.NativeOnlineMain;

/** Writes each message of the cash register's context to the panel's message area. */
public class NativeOnlineObjectListener implements ObjectListener {

    private final NativeOnlineMain main;

    public NativeOnlineObjectListener(NativeOnlineMain main) {
        this.main = main;
    }

    @Override
    public void handleObject(Object object) {
        // May be called off the event thread, so the append is moved onto it. Each message gets
        // its own line.
        SwingUtilities.invokeLater(() -> NativeOnlineMain.getMessages(main).append(object + "\n"));
    }
}
