package unnamed;

/**
 * Runnable that sets the progress bar value before the status text, so both change in one
 * event-thread task.
 */
final class ProgressStatusUpdater implements Runnable {
    private ProgressDialog panel;
    private int progressValue;
    private String message;

    ProgressStatusUpdater(ProgressDialog progressDialog, int i, String str) {
        this.panel = progressDialog;
        this.progressValue = i;
        this.message = str;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.panel.progressBar.setValue(this.progressValue);
        this.panel.setStatusMessage(this.message);
    }
}
