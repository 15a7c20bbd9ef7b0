/*
 * Turns share-action results into toasts. interceptResult reacts only to results whose first
 * element equals -1001. It maps the second element, codes 0 to 4, to one error toast each. Every
 * path returns false.
 */
package app.sendtask;

import android.content.Context;
import android.view.ContextThemeWrapper;

import app.util2.FileLogger;
import app.util2.ToastUtils;

import kotlin.Pair;

import app.resources4.StringRes;

import fileaction.BaseFileActionObserver;

import kotlin.jvm.internal.Intrinsics;

public class FileShareObserver extends BaseFileActionObserver {

    public FileShareObserver(ContextThemeWrapper context) {
        super(context);
    }

    @Override
    public boolean interceptResult(Context context, Pair<?, ?> result) {
        // Intrinsics.areEqual compares with equals after a null check, so a boxed Integer -1001
        // matches but a Long with the same number does not.
        if (Intrinsics.areEqual(result.getFirst(), -1001)) {
            Object second = result.getSecond();
            if (Intrinsics.areEqual(second, 0)) {
                FileLogger.warnWithTag("FileShareObserver", "onChanged: EMPTY_FOLDER_STATE");
                ToastUtils.showShortRes(StringRes.toast_send_file_error);
                return false;
            }
            if (Intrinsics.areEqual(second, 1)) {
                // The count placed into the message is the literal 100.
                ToastUtils.showShort(context.getString(StringRes.toast_send_beyond_count_new, 100));
                return false;
            }
            if (Intrinsics.areEqual(second, 2)) {
                ToastUtils.showShortRes(StringRes.string_drm_unable_to_send);
                return false;
            }
            if (Intrinsics.areEqual(second, 3)) {
                ToastUtils.showShortRes(StringRes.toast_share_failture);
                return false;
            }
            if (Intrinsics.areEqual(second, 4)) {
                ToastUtils.showShortRes(StringRes.toast_send_info_size_exceed_limit);
                return false;
            }
        }
        // Other first values and unknown codes show nothing and fall through to false.
        return false;
    }
}
