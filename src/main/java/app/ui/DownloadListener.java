package app.ui;

// Notified when a download finishes or fails.
public interface DownloadListener {
    void onDownloadComplete();

    /**
     * Covers network errors, non-2xx responses and read or write errors.
     */
    void onDownloadFailed();
}
