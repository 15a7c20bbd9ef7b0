/*
 * Handles the result of a restore file action. interceptResult reads the first element of the
 * result pair as a status code: -1000 is only logged, and -1001 shows a short toast about a failed
 * file deletion.
 */
package app.operation.ui;

import android.app.Activity;
import android.content.Context;

import app.res2.StringIds2;
import app.util2.FileLogger;
import app.util2.ToastUtils;

import fileaction.BaseFileActionObserver;

import kotlin.Pair;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public class FileRestoreObserver extends BaseFileActionObserver {
    static {
        new FileRestoreObserver.Companion(null);
    }

    public FileRestoreObserver(Activity context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    @Override
    public boolean interceptResult(Context context, Pair<? extends Object, ? extends Object> result) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(result, "result");
        Object c = result.getFirst();
        if (Intrinsics.areEqual(c, -1000)) {
            FileLogger.debugWithTag("FileRestoreObserver", "onChanged ACTION_DONE");
        } else if (Intrinsics.areEqual(c, -1001)) {
            ToastUtils.showShortRes(StringIds2.toast_delete_file_error);
        }
        // Returns false for every code, including the two handled above, so no result is ever
        // reported as intercepted.
        return false;
    }
}
