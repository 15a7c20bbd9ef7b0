// Stand-in for the office snapshot SDK's request handle: one document thumbnail asked of the
// office app's snapshot service, with the callback that hears the result until it is cancelled.
package tasks;

import app.thumbnail2.DocThumbnailCallback;

public final class SnapshotTask {
    public DocThumbnailCallback callback;

    public SnapshotTask(DocThumbnailCallback callback) {
        this.callback = callback;
    }
}
