package unnamed;

import java.awt.Component;

import javax.swing.JOptionPane;

/** Modal questions and messages over a screen. */
public final class Dialogs {

    private Dialogs() {
    }

    /** Asks a yes/no question; true on "yes". */
    public static boolean confirm(Component parent, String message, String title) {
        // Closing the dialog counts as "no", since only YES_OPTION returns true.
        return JOptionPane.showConfirmDialog(parent, message, title, JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION;
    }

    public static void showMessage(Component parent, String message, String title) {
        JOptionPane.showMessageDialog(parent, message, title, JOptionPane.INFORMATION_MESSAGE);
    }
}
