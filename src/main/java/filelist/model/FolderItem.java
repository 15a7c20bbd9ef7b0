/*
 * A folder row that holds its file entities, a pinned flag and a seconds timestamp that is
 * rendered as a short relative-time label. Changing the file list or the view mode recomputes
 * whether the row is truncated. The preview flag is re-derived from the first file's storage id
 * and picks the expanded or collapsed limit from GroupedListAdapter, and the row counts as
 * truncated when it holds more files than that limit.
 */
package filelist.model;

import recent.viewmodel.GroupedListAdapter;

import android.content.res.Resources;

import app.resources.AppContext;
import app.resources2.StringRes;
import app.resources2.StringRes2;

import com.velvatra.common.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class FolderItem extends BaseListItem {
    public static final Companion Companion = new Companion(null);
    public List<FileEntity> mFiles = new ArrayList<>();
    public boolean mIsPinned;
    public boolean mPreviewFlag;
    public String mRelativeTime = "";
    /**
     * Seconds since the epoch, which getRelativeTimeText compares against the current time in
     * seconds.
     */
    public long mTimeStamp = Long.MIN_VALUE;
    public int mViewMode = 1;

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public FolderItem() {
        setViewType(901);
    }

    public final List<FileEntity> getFiles() {
        return this.mFiles;
    }

    public final void setFiles(List<FileEntity> fileList) {
        this.mFiles = fileList;
        updateLimitState();
    }

    public final String getDateText() {
        return this.mRelativeTime;
    }

    public final void setDateText(String dateText) {
        this.mRelativeTime = dateText;
    }

    public final List<FileEntity> getFileList() {
        return this.mFiles;
    }

    // Preview mode applies when the first file's storage id is 4
    public final void updatePreviewFlag() {
        boolean preview = false;
        // A null first entry maps to a Boolean that never equals Integer 4, so it leaves preview
        // off, as does an empty or null list.
        if (this.mFiles != null && !this.mFiles.isEmpty()) {
            FileEntity fileEntity = this.mFiles.get(0);
            Object firstStorageId = fileEntity == null ? Boolean.valueOf(false) : Integer.valueOf(fileEntity.getStorageId());
            if (Intrinsics.areEqual(firstStorageId, Integer.valueOf(4))) {
                preview = true;
            }
        }
        this.mPreviewFlag = preview;
    }

    // Marks the list truncated when it holds more files than the current mode shows
    public final boolean updateLimitState() {
        // The flag is cleared and the preview state refreshed first, so the limit below reflects
        // the current first file; for example, with a limit of 6, seven files mark the row
        // truncated and six do not.
        setListTruncated(false);
        updatePreviewFlag();
        int limit = this.mPreviewFlag ? GroupedListAdapter.getExpandedLimit() : GroupedListAdapter.getCollapsedLimit();
        if (this.mFiles.size() > limit) {
            setListTruncated(true);
        }
        return isListTruncated();
    }

    public final long getTimestamp() {
        return this.mTimeStamp;
    }

    public final void setTimestamp(long timestamp) {
        this.mTimeStamp = timestamp;
    }

    public final String getRelativeTimeText() {
        String text;
        long currentSeconds = System.currentTimeMillis() / 1000;
        long timestamp = this.mTimeStamp;
        // With the default Long.MIN_VALUE the subtraction overflows to a negative number, so an
        // unset timestamp yields an empty string, just as a future time or one more than a day old
        // does.
        if (currentSeconds - timestamp < 0 || currentSeconds - timestamp > 86400) {
            text = "";
        } else if (currentSeconds - timestamp > 3600) {
            int hours = (int) ((currentSeconds - timestamp) / 3600);
            text = CommonUtils.wrapBidi(AppContext.Companion.getAppContext().getResources().getQuantityString(StringRes.string_x_hours_ago, hours, new Object[]{Integer.valueOf(hours)}), 3);
        } else {
            int minutes = (int) ((currentSeconds - timestamp) / 60);
            Resources resources = AppContext.Companion.getAppContext().getResources();
            // Anything under a minute, such as 45 seconds, rounds to 0 and uses the fixed
            // few-minutes string instead of a plural.
            if (minutes == 0) {
                text = resources.getString(StringRes2.string_few_mins_ago);
            } else {
                text = CommonUtils.wrapBidi(resources.getQuantityString(StringRes.string_x_min_ago, minutes, new Object[]{Integer.valueOf(minutes)}), 3);
            }
        }
        return text;
    }

    public final int getViewMode() {
        return this.mViewMode;
    }

    public final void setViewMode(int viewMode) {
        this.mViewMode = viewMode;
        updateLimitState();
    }

    public final boolean isListTruncated() {
        return isTruncated();
    }

    public final void setListTruncated(boolean truncated) {
        setTruncated(truncated);
    }

    public final boolean isFolderSelected() {
        return isSelected();
    }

    public final void setFolderSelected(boolean selected) {
        setSelected(selected);
    }

    public final boolean hasNoFiles() {
        return this.mFiles.isEmpty();
    }

    public final boolean isPreview() {
        return this.mPreviewFlag;
    }

    public final boolean isPinned() {
        return this.mIsPinned;
    }

    public final void setPinned(boolean pinned) {
        this.mIsPinned = pinned;
    }
}
