/*
 * A date-group header row that holds a date string and renders it for display by counting whole
 * days back from the end of today.
 */
package filelist.model;

import app.cache.BaseMediaDBTask;
import app.resources.AppContext;
import app.resources2.StringRes;
import app.resources2.StringRes2;

import com.velvatra.common.utils.CommonUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class DateHeaderItem extends BaseListItem {
    public static final Companion Companion = new Companion(null);
    public String mDateValue = "";

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * Headers start with the truncated and selected flags already set, alongside their own view
     * type.
     */
    public DateHeaderItem() {
        setViewType(900);
        setTruncated(true);
        setSelected(true);
    }

    public final String getDateValue() {
        return this.mDateValue;
    }

    public final void setDateValue(String dateValue) {
        this.mDateValue = dateValue;
    }

    // Shows "today" or "x days ago" for the last few days, a full date otherwise
    public final String formatHeaderDate() {
        BaseMediaDBTask.Companion dateHelper = BaseMediaDBTask.Companion;
        long dateSeconds = dateHelper.parseDateToSeconds(this.mDateValue);
        // Elapsed time is measured from the end of today, so any moment earlier today gives fewer
        // than 86400 seconds and lands in day 0; for example, 200000 seconds gives 200000 / 86400
        // = 2 days.
        long elapsedSeconds = (dateHelper.todayEndMillis() / 1000) - dateSeconds;
        int days = (int) (elapsedSeconds / 86400);
        boolean isRecent = false;
        // The elapsedSeconds test is needed because integer division truncates toward zero, so a
        // date up to a day in the future gives days 0 and would otherwise read as today.
        if (elapsedSeconds >= 0 && days >= 0 && days < 4) {
            isRecent = true;
        }
        if (!isRecent) {
            return CommonUtils.formatDateTimeMillis(AppContext.Companion.getAppContext(), dateSeconds * 1000);
        }
        if (days == 0) {
            return AppContext.Companion.getAppContext().getString(StringRes2.string_today);
        }
        String text = CommonUtils.wrapBidi(AppContext.Companion.getAppContext().getResources().getQuantityString(StringRes.string_x_days_ago, days, new Object[]{Integer.valueOf(days)}), 3);
        return text;
    }
}
