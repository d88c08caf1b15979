package unnamed;

/**
 * Runnable that pushes one fixed value into the dialog's progress bar, for posting to the Swing
 * event thread.
 */
final class ProgressBarUpdater implements Runnable {
    private ProgressDialog panel;
    private int progressValue;

    ProgressBarUpdater(final ProgressDialog progressDialog, final int progressValue) {
        panel = progressDialog;
        this.progressValue = progressValue;
    }

    @Override
    public final void run() {
        panel.progressBar.setValue(this.progressValue);
    }
}
