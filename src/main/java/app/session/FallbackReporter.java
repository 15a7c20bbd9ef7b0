package app.session;

import android.content.Context;

import app.tracking.TrackLog;
import model.ScanModeModel;

/**
 * The reporter used when PrimaryReporter is not available: logs the record alone.
 */
public class FallbackReporter implements SessionReporter {

    @Override
    public void send(Context context, ScanModeModel scanModeModel) {
        TrackLog.info("FallbackReporter", () -> String.valueOf(scanModeModel));
    }
}
