// Stands in for the office app's snapshot SDK progress listener for thumbnail requests.
package snapshot;

public interface ScanModeModel {
    void reset();

    void onThumbnailStart(AppContext request);

    void onDownloadFinished();
}
