/*
 * Turns an upload result pair into a short toast. Only a first value equal to -1001 is examined,
 * and only second values 1 and 0 produce a toast. The method returns false on every path,
 * including after a toast.
 */
package cloud.zallario;

import android.content.Context;
import android.view.ContextThemeWrapper;

import app.sendtask.FileShareObserver;

import app.util2.ToastUtils;

import kotlin.Pair;

import app.resources4.StringRes;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public class UploadResultHandler extends FileShareObserver {
    static {
        new Companion(null);
    }

    public UploadResultHandler(ContextThemeWrapper contextThemeWrapper) {
        super(contextThemeWrapper);
        Intrinsics.checkNotNullParameter(contextThemeWrapper, "context");
    }

    @Override
    public boolean interceptResult(Context context, Pair<? extends Object, ? extends Object> pair) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(pair, "result");
        // Upload failure: 1 means too many files were selected, 0 means a file error
        if (Intrinsics.areEqual(pair.getFirst(), -1001)) {
            Object value = pair.getSecond();
            if (Intrinsics.areEqual(value, 1)) {
                // getString formats the string with the number 100 as its argument.
                ToastUtils.showShort(context.getString(StringRes.toast_upload_beyond_count_new, 100));
            } else if (Intrinsics.areEqual(value, 0)) {
                ToastUtils.showShortRes(StringRes.toast_upload_file_error);
            }
        }
        return false;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
