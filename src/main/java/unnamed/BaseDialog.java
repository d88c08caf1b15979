package unnamed;

import java.awt.Dimension;
import java.awt.Toolkit;

import javax.swing.JDialog;

/** A modal dialog over the main window. */
public class BaseDialog extends JDialog {

    public BaseDialog(String title) {
        // Modal and owned by the main window; closing the dialog disposes it.
        super(DialogTitles.mainWindow, title, true);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
    }

    /** Places the dialog at (screen - size) / divisor on each axis: 2, 2 centres it. */
    public void position(double xDivisor, double yDivisor) {
        Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
        // Call this after the size is set, because the current width and height are used. E.g.
        // screen 1920, dialog 400 and divisor 2 give x 760.
        setLocation((int) ((screen.width - getWidth()) / xDivisor), (int) ((screen.height - getHeight()) / yDivisor));
    }
}
