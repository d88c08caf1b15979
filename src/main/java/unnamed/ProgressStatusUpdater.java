/*
 * Runnable that keeps a progress value and a status text from construction. When run, it sets the
 * dialog's progress bar first and then its status message, both on the running thread.
 */
package unnamed;

final class ProgressStatusUpdater implements Runnable {
    private ProgressDialog dialog;
    private int progressValue;
    private String message;

    ProgressStatusUpdater(ProgressDialog progressDialog, int progressValue, String message) {
        this.dialog = progressDialog;
        this.progressValue = progressValue;
        this.message = message;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.dialog.progressBar.setValue(this.progressValue);
        this.dialog.setStatusMessage(this.message);
    }
}
