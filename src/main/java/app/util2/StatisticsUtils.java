/*
 * Forwards each short statistics call to an ActionLogger report: the event-only forms go to
 * reportEventKey, the map forms to reportEventWithParams, and the tagged onEvent to reportCommon.
 */
package app.util2;

import android.content.Context;

import java.util.Map;

/**
 * The statistics calls: ActionLogger's reports, plus the short forms some callers use.
 */
public class StatisticsUtils extends ActionLogger {

    public static void onCommon(Context context, String event) {
        reportEventKey(context, event);
    }

    public static void onCommon(Context context, String event, Map<String, String> params) {
        reportEventWithParams(context, event, params);
    }

    public static void onEvent(Context context, String event, Map<String, String> params) {
        reportEventWithParams(context, event, params);
    }

    public static void onEvent(Context context, String event, String tag) {
        reportCommon(context, event, tag);
    }

    /**
     * Identical to the event-only onCommon; no count value is passed on.
     */
    public static void onCount(Context context, String event) {
        reportEventKey(context, event);
    }
}
