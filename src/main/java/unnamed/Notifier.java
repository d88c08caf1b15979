package unnamed;

import java.awt.GraphicsEnvironment;

import javax.swing.JOptionPane;

import ro.prinezo.utils.noarch.Logger;

/** Shows a message to the user: a dialog over the main window, and the log. */
public final class Notifier {

    private Notifier() {
    }

    public static void showMessage(String title, String text, String detail) {
        // The detail is added only when it is not null.
        Logger.logInfo(Notifier.class.getName(), title + ": " + text + (detail == null ? "" : " - " + detail));
        // Without a display no dialog can be shown, so only the log line remains.
        if (!GraphicsEnvironment.isHeadless()) {
            JOptionPane.showMessageDialog(DialogTitles.mainWindow, detail == null ? text : text + "\n" + detail, title,
                    JOptionPane.INFORMATION_MESSAGE);
        }
    }
}
