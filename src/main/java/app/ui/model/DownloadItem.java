package app.ui.model;

/**
 * A file to clean up, by path.
 */
public class DownloadItem {
    public final String path;

    public DownloadItem(String path) {
        this.path = path;
    }
}
