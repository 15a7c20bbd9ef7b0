/*
 * Helpers behind the recycle bin screens. The inner methods pick the first non-null source in an
 * operation item set, hand it to a recycle, delete or erase operation with its listener, and start
 * the operation only when the items were accepted. The rest build display text: a detail line with
 * two colored bars, the days-left tip, size strings and delete notices, plus a recursive size sum
 * that stops when the thread is interrupted.
 */
package recyclebin;

import android.app.Activity;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import androidx.activity.ComponentActivity;

import app.operation.ui.DeleteOperationListener;
import app.operation.ui.EraseOperationListener;
import app.operation.ui.RecycleOperationListener;
import app.file.util.JavaFileHelper;
import app.recyclebin.OperationCallback;
import app.resources.AppContext;
import app.resources.R;
import app.res2.StringIds;
import app.res2.StringIds2;
import app.util2.FileLogger;
import com.velvatra.common.utils.CommonUtils;
import com.velvatra.recyclebin.operation.BaseOperation;
import com.velvatra.recyclebin.operation.DeleteOperation;
import com.velvatra.recyclebin.operation.EraseOperation;
import com.velvatra.recyclebin.operation.RecycleOperation;

import java.io.File;

import mediafile.RecycleFileWrapper;

import kotlin.jvm.internal.Intrinsics;

public final class RecycleBinUtils {
    public static final RecycleBinUtils INSTANCE = new RecycleBinUtils();
    private static final String TAG = "RecycleBinUtils";

    /**
     * Accepts exactly the eight listed codes, and any other value, including 0 and negatives, is
     * invalid.
     */
    public final boolean isValidCode(int code) {
        return code == 1 || code == 2 || code == 3 || code == 4 || code == 16 || code == 32 || code == 1002 || code == 1003;
    }

    /**
     * A null item set does nothing. Otherwise uris win over paths and paths over files, so only
     * one source is used even when several are set.
     */
    public final void innerRecycle(ComponentActivity context, BaseOperation.OperationItems opItems, OperationCallback opCallBack, boolean isOsVersionInvalid, boolean needShowSnackBarHint) {
        Intrinsics.checkNotNullParameter(context, "context");
        if (opItems != null) {
            RecycleOperationListener listener = new RecycleOperationListener(context, opCallBack, needShowSnackBarHint);
            RecycleOperation operation = new RecycleOperation(context, listener, isOsVersionInvalid);
            if (opItems.getUris() != null) {
                if (operation.addUris(opItems.getUris())) {
                    // execute runs only if addUris reports the items were accepted, and a rejected
                    // batch is dropped with no log.
                    operation.execute(new Void[0]);
                }
            } else if (opItems.getPaths() != null) {
                if (operation.addPaths(opItems.getPaths())) {
                    operation.execute(new Void[0]);
                }
            } else if (opItems.getFiles() != null) {
                if (operation.addFiles(opItems.getFiles())) {
                    operation.execute(new Void[0]);
                }
            } else {
                // Reached when the item set carries no uris, paths or files.
                FileLogger.warnWithTag(TAG, "innerRecycle invalid parameters");
            }
        }
    }

    /**
     * Same dispatch order as innerRecycle, but files go through addFileBeans and the listener
     * takes no snackbar flag.
     */
    public final void innerDelete(ComponentActivity context, BaseOperation.OperationItems opItems, OperationCallback opCallBack, boolean isOsVersionInvalid) {
        Intrinsics.checkNotNullParameter(context, "context");
        if (opItems != null) {
            DeleteOperation operation = new DeleteOperation(context, new DeleteOperationListener(context, opCallBack), isOsVersionInvalid);
            if (opItems.getUris() != null) {
                if (operation.addUris(opItems.getUris())) {
                    operation.execute(new Void[0]);
                }
            } else if (opItems.getPaths() != null) {
                if (operation.addPaths(opItems.getPaths())) {
                    operation.execute(new Void[0]);
                }
            } else if (opItems.getFiles() != null) {
                if (operation.addFileBeans(opItems.getFiles())) {
                    operation.execute(new Void[0]);
                }
            } else {
                FileLogger.warnWithTag(TAG, "innerDelete invalid parameters");
            }
        }
    }

    /**
     * Erase accepts only uris or files, so paths in the item set are ignored and, without the
     * others, lead to the warning.
     */
    public final void innerEraseRecycle(ComponentActivity context, BaseOperation.OperationItems opItems, OperationCallback opCallBack) {
        Intrinsics.checkNotNullParameter(context, "context");
        if (opItems != null) {
            EraseOperation operation = new EraseOperation(context, new EraseOperationListener(context, opCallBack));
            if (opItems.getUris() != null) {
                if (operation.addUris(opItems.getUris())) {
                    operation.execute(new Void[0]);
                }
            } else if (opItems.getFiles() != null) {
                if (operation.addFiles(opItems.getFiles())) {
                    operation.execute(new Void[0]);
                }
            } else {
                FileLogger.warnWithTag(TAG, "innerEraseRecycle invalid parameters");
            }
        }
    }

    public static final CharSequence buildDetailText(String itemCount, String createTime, String timeLeftString) {
        Intrinsics.checkNotNullParameter(timeLeftString, "timeLeftString");
        // A missing count or time yields an empty string with no spans.
        if (itemCount == null || createTime == null) {
            return "";
        }
        String formattedCount = CommonUtils.wrapBidi(itemCount, 3);
        String formattedTimeLeft = CommonUtils.wrapBidi(timeLeftString, 3);
        // Parts are joined with two spaces on either side of each bar. In right-to-left layout
        // each part is preceded by a right-to-left mark, which adds one character per part.
        String str = formattedCount + "  |  " + createTime + "  |  " + formattedTimeLeft;
        if (CommonUtils.isRtl()) {
            str = "\u200f" + formattedCount + "  |  \u200f" + createTime + "  |  \u200f" + formattedTimeLeft;
        }
        SpannableString span = INSTANCE.toSpannable(str);
        ForegroundColorSpan span1 = new ForegroundColorSpan(AppContext.holder.getContext().getColor(R.color.black_30_percent));
        // The first bar sits two spaces after the count: a three-character formatted count puts it
        // at index 5, or at 6 when the leading mark shifts everything right.
        int firstBarIndex = formattedCount.length() + 2;
        if (CommonUtils.isRtl()) {
            firstBarIndex++;
        }
        ForegroundColorSpan span2 = new ForegroundColorSpan(AppContext.holder.getContext().getColor(R.color.black_30_percent));
        // The second bar sits three characters before the time-left text, counting two spaces and
        // the bar, and in right-to-left layout the mark before that text moves it one further
        // back. For a 20-character string ending in a 4-character part, the bar is at 13, or at 12
        // with the mark.
        int secondBarIndex = str.length() - formattedTimeLeft.length() + -2 + -1;
        if (CommonUtils.isRtl()) {
            secondBarIndex--;
        }
        // Each span colors just the one bar character.
        span.setSpan(span1, firstBarIndex, firstBarIndex + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(span2, secondBarIndex, secondBarIndex + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    public final SpannableString toSpannable(String detail) {
        Intrinsics.checkNotNullParameter(detail, "detail");
        return new SpannableString(detail);
    }

    public final long getFileOrFolderSize(File file) {
        long size = 0;
        if (file == null) {
            return 0;
        }
        try {
            if (file.isDirectory()) {
                // A directory's own File.length is counted along with its contents.
                size = 0 + file.length();
                File[] childs = file.listFiles();
                if (childs != null) {
                    int i = 0;
                    int length = childs.length;
                    while (i < length) {
                        // An interrupt stops the walk and returns the total gathered so far.
                        // Nested calls return early too, and each parent then stops at its own
                        // next check.
                        if (!Thread.currentThread().isInterrupted()) {
                            size += childs[i].isDirectory() ? INSTANCE.getFileOrFolderSize(childs[i]) : childs[i].length();
                        } else {
                            return size;
                        }
                        i++;
                    }
                }
            } else {
                size = 0 + file.length();
            }
        } catch (Exception ex) {
            FileLogger.errorWithTag(TAG, Intrinsics.stringPlus("getFileOrFolderSize ", ex.getMessage()));
        }
        return size;
    }

    public final String getWillBeDeletedTip(long recycleDate, long now) {
        // The count runs down from 30: 5 elapsed days leave 25, and anything past 30 clamps to 0,
        // so the count never goes negative.
        int days = daysBetween(recycleDate, now);
        int timeLeft;
        if (days > 30) {
            timeLeft = 0;
        } else {
            timeLeft = 30 - days;
        }
        // timeLeft both selects the quantity form of the string and is formatted into it.
        String string = AppContext.holder.getContext().getResources().getQuantityString(StringIds.tip_recycle_bin_will_be_deleted_after_x_days, timeLeft, Integer.valueOf(timeLeft));
        Intrinsics.checkNotNullExpressionValue(string, "res.getQuantityString(R.\u2026days, timeLeft, timeLeft)");
        return string;
    }

    public final int daysBetween(long millisAgo, long millisNow) {
        // Whole days in the absolute gap, truncated toward zero: a gap of 36 hours gives 1, and
        // the order of the arguments does not matter.
        return (int) Math.abs((millisAgo - millisNow) / 86400000);
    }

    public final String formatFileSize(RecycleFileWrapper recycleFile) {
        String sizeStr;
        // A null file gives an empty size string, which is still bidi-wrapped like a real one.
        if (recycleFile == null) {
            FileLogger.warnWithTag(TAG, "file is null");
            sizeStr = "";
        } else {
            sizeStr = CommonUtils.formatSizeAuto(JavaFileHelper.INSTANCE.getSize(recycleFile));
            Intrinsics.checkNotNullExpressionValue(sizeStr, "byteCountToDisplaySize(fileTotalSize(file))");
        }
        String wrapSizeStr = CommonUtils.wrapBidi(sizeStr, 3);
        Intrinsics.checkNotNullExpressionValue(wrapSizeStr, "formatMessage(formatSize\u2026tils.RTL_POSITION_DOUBLE)");
        return wrapSizeStr;
    }

    public final String getSizeNotice(boolean pastDeletedDay, int deletedFileCount, long deletedFileTotalSize, boolean containExternalFile, boolean isPrcDataReset) {
        String str;
        // No deleted files means no notice at all.
        if (deletedFileCount <= 0) {
            return "";
        }
        // Past the deletion day the text omits the size. Otherwise external files take precedence
        // over the reset flag, and the formatted size goes into the chosen string.
        if (pastDeletedDay) {
            if (containExternalFile) {
                str = AppContext.holder.getContext().getString(StringIds2.del_size_over_include_external_file_notice);
            } else {
                str = AppContext.holder.getContext().getString(StringIds2.del_notice_size_over);
            }
            Intrinsics.checkNotNullExpressionValue(str, "{\n            if (includ\u2026)\n            }\n        }");
        } else {
            if (containExternalFile) {
                str = AppContext.holder.getContext().getString(StringIds2.del_size_include_external_file_notice, CommonUtils.formatSizeAuto(deletedFileTotalSize));
            } else if (isPrcDataReset) {
                str = AppContext.holder.getContext().getString(StringIds2.os12_del_total_size, CommonUtils.formatSizeAuto(deletedFileTotalSize));
            } else {
                str = AppContext.holder.getContext().getString(StringIds2.del_total_size, CommonUtils.formatSizeAuto(deletedFileTotalSize));
            }
            Intrinsics.checkNotNullExpressionValue(str, "{\n            if (includ\u2026}\n            }\n        }");
        }
        return str;
    }

    public final String getDeleteForeverText(boolean isSelectAll, int selectedFileCount, Activity activity) {
        String deleteForeverText;
        Intrinsics.checkNotNullParameter(activity, "activity");
        // A partial selection uses a quantity string keyed by the count, while selecting all uses
        // a fixed string whatever the count.
        if (!isSelectAll) {
            String text = activity.getResources().getQuantityString(StringIds.os12_del_x_items_forever, selectedFileCount, Integer.valueOf(selectedFileCount));
            Intrinsics.checkNotNullExpressionValue(text, "{\n            activity.r\u2026nt, totalCount)\n        }");
            deleteForeverText = text;
        } else {
            String text = activity.getResources().getString(StringIds2.os12_del_all_file_forever);
            Intrinsics.checkNotNullExpressionValue(text, "{\n            activity.r\u2026l_file_forever)\n        }");
            deleteForeverText = text;
        }
        return deleteForeverText;
    }
}
