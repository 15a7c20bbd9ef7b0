/*
 * Keeps the files whose timestamp falls in the last 1, 3, 7 or 30 calendar days, counting today as
 * a full day. The filter item id chooses which range applies. Each range ends at the coming
 * midnight and starts a whole number of 24-hour blocks earlier. isInRange uses the recycle date
 * for RecycleFileWrapper items and the modified date otherwise. An unknown id returns the input
 * list unchanged; a known id returns a new list.
 */
package filter;

import app.selection2.BaseFileBean;
import app.util2.FileLogger;
import mediafile.RecycleFileWrapper;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.TypeIntrinsics;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class TimeRangeFilter implements FilterStrategy {

    @Override
    public List<BaseFileBean> filter(FilterItem filterItem, List<BaseFileBean> dataList) {
        long rangeStart;
        Intrinsics.checkNotNullParameter(filterItem, "filterItem");
        Intrinsics.checkNotNullParameter(dataList, "dataList");

        Calendar cal = Calendar.getInstance();
        // Sets the time to 23:59:59 today but keeps the millisecond field of the current moment.
        cal.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DATE),
                23, 59, 59);
        long now = cal.getTimeInMillis();
        // Dividing by 1000 drops those leftover milliseconds, and adding 1000 moves to the next
        // midnight. For example, 23:59:59.734 today becomes 00:00:00.000 tomorrow, which is an
        // exclusive end bound.
        now = now / 1000;
        long rangeEnd = now * 1000 + 1000;

        // Id 1 means 1 day, 2 means 3 days, 4 means 7 days and 8 means 30 days. Any other id,
        // including sums of these values, falls through to the default return.
        switch (filterItem.getId()) {
            case 1: {
                // With rangeEnd at 00:00 tomorrow, this starts at 00:00 today, so all of today is
                // included.
                rangeStart = rangeEnd - 86400000L; // 24*60*60*1000
                logRange(rangeStart, rangeEnd);

                Collection<BaseFileBean> matched = new ArrayList<>();
                for (BaseFileBean file : dataList) {
                    if (isInRange(file, rangeStart, rangeEnd)) {
                        matched.add(file);
                    }
                }
                return TypeIntrinsics.asMutableList(matched);
            }
            case 2: {
                // Covers today plus the two days before it.
                rangeStart = rangeEnd - 86400000L * 3;
                logRange(rangeStart, rangeEnd);

                Collection<BaseFileBean> matched = new ArrayList<>();
                for (BaseFileBean file : dataList) {
                    if (isInRange(file, rangeStart, rangeEnd)) {
                        matched.add(file);
                    }
                }
                return TypeIntrinsics.asMutableList(matched);
            }
            case 4: {
                rangeStart = rangeEnd - 86400000L * 7;
                logRange(rangeStart, rangeEnd);

                Collection<BaseFileBean> matched = new ArrayList<>();
                for (BaseFileBean file : dataList) {
                    if (isInRange(file, rangeStart, rangeEnd)) {
                        matched.add(file);
                    }
                }
                return TypeIntrinsics.asMutableList(matched);
            }
            case 8: {
                rangeStart = rangeEnd - 86400000L * 30;
                logRange(rangeStart, rangeEnd);

                Collection<BaseFileBean> matched = new ArrayList<>();
                for (BaseFileBean file : dataList) {
                    if (isInRange(file, rangeStart, rangeEnd)) {
                        matched.add(file);
                    }
                }
                return TypeIntrinsics.asMutableList(matched);
            }
        }
        // Returns the same list instance, not a copy, so the caller's changes to the result reach
        // the input.
        return dataList;
    }

    /**
     * Half-open range: a time equal to start is kept, and one equal to end is dropped. The chosen
     * date is compared directly with the millisecond bounds.
     */
    public static final boolean isInRange(BaseFileBean file, long start, long end) {
        long time = 0;
        if (file instanceof RecycleFileWrapper) {
            time = ((RecycleFileWrapper) file).getRecycleDate();
        } else {
            time = file.getDateModified();
        }
        return (time >= start && time < end) ? true : false;
    }

    /**
     * Debug output only; it does not change the result.
     */
    public final void logRange(long start, long end) {
        SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        String startFormat = sd.format(new Date(start));
        String endFormat = sd.format(new Date(end));
        FileLogger.debugWithTag("FilterTimeDataHelper", "start: " + startFormat + ", end: " + endFormat);
    }
}
