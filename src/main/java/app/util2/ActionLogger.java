/*
 * Sends analytics events to StatisticsReporter. Category-type codes and recycle-bin actions are
 * mapped to fixed event keys, and reportEventKey, reportCommon and reportEventWithParams are the
 * shared senders, which drop the call when context is null. The static enabled flag is checked by
 * the category, recycle-bin, search, compress-preview, reportEvent and size methods. It is not
 * checked by the three shared senders, so direct calls to them still report. reportSizeOncePerDay
 * keeps a timestamp per event in lastTimeMap so each size event is sent at most once per 24 hours
 * within a process.
 */
package app.util2;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.resources.AppContext;
import dalrotix.config.StatisticsReporter;

public class ActionLogger {

    /**
     * Maps a size event key to the System.currentTimeMillis() value of its last send. It lives
     * only in memory, so a new process starts with no entries and reports again on the first call.
     */
    public static final ConcurrentHashMap<String, Long> lastTimeMap = new ConcurrentHashMap<>();
    /**
     * Public and mutable; setting it false silences every method here that tests it before doing
     * work.
     */
    public static boolean enabled = true;

    public static void reportCategoryClick(Context context, int categoryType) {
        if(!enabled) return;
        // Codes not listed here, such as 8 or 2048, fall to default and send nothing.
        switch (categoryType) {
            case 1:
                reportEventKey(context, "category_pic");
                break;
            case 2:
                reportEventKey(context, "category_audio");
                break;
            case 3:
                reportEventKey(context, "category_file");
                break;
            case 4:
                reportEventKey(context, "category_vedio");
                break;
            case 16:
                reportEventKey(context, "category_install_file");
                break;
            case 32:
                reportEventKey(context, "compress_category_icon_click_count");
                break;
            case 512:
                reportEventKey(context, "category_qq");
                break;
            case 1024:
                reportEventKey(context, "category_weixin");
                break;
            case 256:
                reportEventKey(context, "category_bluetooth");
                break;
            case 64:
                reportEventKey(context, "category_download");
                break;
            default:
        }

    }

    public static void reportEvent(Context context, String event) {
        if(!enabled) return;
        // Logs the key before sending, so each reported event also appears in the debug log under
        // the StatisticsUtils tag.
        FileLogger.debugWithTag("StatisticsUtils", "ev->" + event);
         reportEventKey(context, event);
    }

    public static void reportCompressPreviewCaller(Context context, String package_name) {
        // An Exception from building the map or from onEvent is caught and logged here and does
        // not reach the caller; a null package_name sends nothing.
        try {
            if (!enabled) return;
            if (package_name != null) {
                Map<String,String> map = new HashMap<>();
                map.put("package_name", package_name);
                StatisticsReporter.onEvent(context, "20016", "compress_preview_caller", map);
            }
        } catch (Exception e) {
            FileLogger.errorWithTag("StatisticsUtils", "nearMeStatisticsValtaNiaCaller error:" + e);
        }

    }

    public static void reportRecycleBinCleanCount(Context context, int type, long count) {
        if(!enabled) return;
        // Zero or negative counts are not reported. Only types 3 and 5 send an event, each under
        // its own key, with count as a decimal string.
        if (count <= 0) {
            return;
        }
        Map<String, String> map = new HashMap<String, String>();
        switch (type) {
            case 3:
                map.put("file_count", "" + count);
                if (context != null) {
                    StatisticsReporter.onCommon(context, "20016", "2001609", "recycle_bin_delete_forever_files_count", map);
                }
                break;
            case 5:
                map.put("file_count", "" + count);
                if (context != null) {
                    StatisticsReporter.onCommon(context, "20016", "2001609", "recycle_bin_auto_clean_files_count", map);
                }
                break;
        }
    }

    public static void reportRecycleBinSavedDate(Context context, int type, long savedDate) {
        if(!enabled) return;
        // A savedDate of 0 is still sent; only negative values are dropped. Types 3 and 5 share
        // one event key, type 2 uses the restore key, and other types send nothing.
        if (savedDate < 0) return;
        Map<String, String> map = new HashMap<String, String>();
        switch (type) {
            case 2:
                map.put("save_date", "" + savedDate);
                if (context != null) {
                    StatisticsReporter.onCommon(context, "20016", "2001609", "recycle_bin_restore_file_saved_date",map);
                }
                break;
            case 3:
            case 5:
                map.put("save_date", "" + savedDate);
                if (context != null) {
                    StatisticsReporter.onCommon(context, "20016", "2001609", "recycle_bin_delete_file_saved_date", map);
                }
                break;
        }
    }

    public static void reportCategorySuccessSearch(Context context, int categoryType) {
        if(!enabled) return;
        if(context == null){
            return;
        }
        // Only seven of the click codes have a success-search event, so 32, 64 and 256 send
        // nothing. These go through onEvent with no parameters, unlike the onCommon calls used
        // elsewhere.
        switch (categoryType) {
            case 1:
                StatisticsReporter.onEvent(context, "20016", "category_picture_success_search", null);
                break;
            case 2:
                StatisticsReporter.onEvent(context, "20016", "category_audio_success_search", null);
                break;
            case 3:
                StatisticsReporter.onEvent(context, "20016", "category_doc_success_search", null);
                break;
            case 4:
                StatisticsReporter.onEvent(context, "20016", "category_vedio_success_search", null);
                break;
            case 16:
                StatisticsReporter.onEvent(context, "20016", "category_apk_success_search", null);
                break;
            case 1024:
                StatisticsReporter.onEvent(context, "20016", "category_wechat_success_search", null);
                break;
            case 512:
                StatisticsReporter.onEvent(context, "20016", "category_qq_success_search", null);
                break;
            default:
        }
    }

    /**
     * There is no enabled check here, so callers that need the flag test it before calling. Both
     * id arguments are the same fixed value, whereas reportCommon lets the caller choose the
     * second one.
     */
    public static void reportEventKey(Context context,String event) {

        if (context != null) {
            StatisticsReporter.onCommon(context, "20016", "20016", event, null);
        }
    }

    public static void reportCommon(Context context,String event,String tag) {
        if (context != null) {
            FileLogger.debugWithTag("StatisticsUtils","onCommon " + event);
            StatisticsReporter.onCommon(context, "20016", tag, event, null);
        }
    }

    /**
     * params is passed through as given. reportSizeOncePerDay builds it with a single entry whose
     * key equals the event name.
     */
    public static void reportEventWithParams(Context context, String event, Map<String, String> params) {
        if (context != null) {
            StatisticsReporter.onCommon(context,"20016", "20016", event, params);
        }
    }

    public static void reportSizeOncePerDay(int categoryType, String size) {
        if(!enabled) return;
        String eventId = null;
        switch (categoryType) {
            case 2:
                eventId = "size_audio";
                break;
            case 4:
                eventId = "size_video";
                break;
            case 1:
                eventId = "size_pic";
                break;
            case 3:
                eventId = "size_doc";
                break;
            case 32:
                eventId = "size_compress";
                break;
            case 16:
                eventId = "size_install_file";
                break;
            default:
        }

        if (eventId != null) {
            // Stays 0 when the event has never been sent. diff then equals the current time, which
            // is far above a day, so the first call reports.
            long memoryLastTime = 0L;
            try {
                // get is unboxed into a long. If it yields null because the entry was removed
                // after containsKey, the exception is caught, memoryLastTime stays 0 and the event
                // is sent.
                if (lastTimeMap.containsKey(eventId)) {
                    memoryLastTime = lastTimeMap.get(eventId);
                }
            } catch (Exception e) {
                FileLogger.debugWithTag("StatisticsUtils", "get memoryLastTime fail");
            }
            long nowTime = System.currentTimeMillis();
            // Math.abs makes a clock set backwards count as elapsed time too. Example: a last send
            // at 1,000,000 ms and now at 87,500,000 ms give a diff of 86,500,000, which exceeds
            // 86,400,000 (24 h), so the event is reported. An hour after that send, diff is
            // 3,600,000 and nothing is sent.
            long diff = Math.abs(nowTime - memoryLastTime);
            if (diff > 24 * 60 * 60 * 1000) {
                Map<String, String> params = new HashMap<String, String>();
                params.put(eventId, size);
                // Uses the application context from AppContext, so this method needs no Context
                // parameter. The timestamp is stored only after the send call returns, so a
                // throwing send leaves the old time in place.
                reportEventWithParams(AppContext.getAppContext(),eventId, params);
                lastTimeMap.put(eventId, nowTime);
            }
        }
    }
}
