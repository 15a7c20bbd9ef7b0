package app.session;

import android.content.Context;

import app.tracking.TrackLog;
import dalrotix.config.AppInfo;
import dalrotix.config.TrackContext;
import model.ScanModeModel;

/**
 * The reporter used when PrimaryReporter is available: logs the record with the app info of this
 * package's TrackContext.
 */
public class CallbackWrapper implements SessionReporter {

    @Override
    public void send(Context context, ScanModeModel scanModeModel) {
        AppInfo info = TrackContext.get(context.getPackageName()).getAppInfo();
        TrackLog.info("CallbackWrapper", () -> info.getPackageName() + " " + info.getVersionName() + ": " + scanModeModel);
    }
}
