/*
 * Runnable that keeps one progress value from construction and, when run, sets the given dialog's
 * progress bar to it on whatever thread runs it.
 */
package unnamed;

final class ProgressBarUpdater implements Runnable {
    private ProgressDialog dialog;
    private int progressValue;

    ProgressBarUpdater(final ProgressDialog progressDialog, final int progressValue) {
        dialog = progressDialog;
        this.progressValue = progressValue;
    }

    @Override
    public final void run() {
        dialog.progressBar.setValue(this.progressValue);
    }
}
