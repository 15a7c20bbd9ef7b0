package dalrotix.config;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/**
 * Records statistics events in the log; there is no analytics host in this build.
 */
public final class StatisticsReporter {
    private static final String TAG = "StatisticsReporter";

    private StatisticsReporter() {
    }

    public static void onEvent(Context context, String appId, String event, Map<String, String> params) {
        Log.i(TAG, "event app=" + appId + " event=" + event + " params=" + params);
    }

    public static void onCommon(Context context, String appId, String tag, String event, Map<String, String> params) {
        Log.i(TAG, "common app=" + appId + " tag=" + tag + " event=" + event + " params=" + params);
    }
}
