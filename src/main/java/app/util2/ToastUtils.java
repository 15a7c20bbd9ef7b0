/*
 * Shows toasts through one shared static Toast, so each new message cancels the one still on
 * screen. The resource variants first resolve the text with the application context.
 */
package app.util2;

import android.widget.Toast;

import app.resources.AppContext;

import kotlin.jvm.internal.Intrinsics;

public final class ToastUtils {
    public static final ToastUtils INSTANCE = new ToastUtils();
    public static Toast toast;

    public final void showToast(CharSequence msg, boolean isShortToast) {
        int duration;
        // Null or empty text shows nothing and leaves any current toast in place.
        if (msg == null || msg.length() == 0) {
            return;
        }
        if (isShortToast) {
            // 0 and 1 are Toast.LENGTH_SHORT and Toast.LENGTH_LONG.
            duration = 0;
        } else {
            duration = 1;
        }
        Toast previousToast = toast;
        if (previousToast != null) {
            previousToast.cancel();
        }
        // Toast.makeText needs a thread with a Looper, usually the main thread.
        Toast makeText = Toast.makeText(AppContext.INSTANCE.getContext(), msg, duration);
        toast = makeText;
        Intrinsics.checkNotNull(makeText);
        makeText.show();
    }

    public static final void showLongRes(int res) {
        String it = AppContext.INSTANCE.getContext().getString(res);
        INSTANCE.showToast(it, false);
    }

    public static final void showLong(CharSequence msg) {
        INSTANCE.showToast(msg, false);
    }

    public static final void showShortRes(int res) {
        String it = AppContext.INSTANCE.getContext().getString(res);
        Intrinsics.checkNotNullExpressionValue(it, "MyApplication.sAppContext.getString(res)");
        INSTANCE.showToast(it, true);
    }

    public static final void showShort(CharSequence msg) {
        INSTANCE.showToast(msg, true);
    }
}
