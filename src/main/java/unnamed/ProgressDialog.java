package unnamed;

import java.awt.BorderLayout;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JProgressBar;

/** A dialog showing a task's progress: a bar and a status line under it. */
public class ProgressDialog extends JDialog {

    /**
     * Package-visible so that callers can drive the bar directly.
     */
    final JProgressBar progressBar = new JProgressBar();
    /**
     * A single space gives the line its height before the first message arrives.
     */
    private final JLabel statusLabel = new JLabel(" ");

    public ProgressDialog(String title) {
        super(DialogTitles.mainWindow, title);
        getContentPane().add(progressBar, BorderLayout.CENTER);
        getContentPane().add(statusLabel, BorderLayout.SOUTH);
        // Sized once here; longer messages later do not resize the dialog.
        pack();
    }

    public void setStatusMessage(String message) {
        statusLabel.setText(message);
    }
}
