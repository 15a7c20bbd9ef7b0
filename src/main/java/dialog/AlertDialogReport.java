/*
 * Shows a message alert from any thread: Builder collects context, theme and text colour, build
 * wraps it, and show posts the dialog to the main looper.
 */
package dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

/**
 * A centred alert that may be built and shown from a worker task: show() posts to the main
 * looper. A report with no message has nothing to say and is not shown.
 */
public final class AlertDialogReport {
    private final Builder builder;

    AlertDialogReport(Builder builder) {
        this.builder = builder;
    }

    public void show() {
        if (builder.message == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            Context context = builder.context;
            // A finishing activity can no longer host a window, so the posted task drops the
            // dialog rather than showing it.
            if (context instanceof Activity && ((Activity) context).isFinishing()) {
                return;
            }
            AlertDialog dialog = new AlertDialog.Builder(context, builder.themeResId)
                    .setMessage(builder.message).create();
            dialog.show();
            // The message view exists only after show(), so colouring happens after it; a null
            // colour keeps the theme's colour.
            TextView messageView = dialog.findViewById(android.R.id.message);
            if (messageView != null && builder.contentTextColor != null) {
                messageView.setTextColor(builder.contentTextColor);
            }
        });
    }

    public static final class Builder {
        final Context context;
        final int themeResId;
        /**
         * Boxed so that null means no colour was chosen.
         */
        Integer contentTextColor;
        CharSequence message;

        public Builder(Context context, int themeResId) {
            this.context = context;
            this.themeResId = themeResId;
        }

        public Builder setContentTextColor(int color) {
            this.contentTextColor = color;
            return this;
        }

        public AlertDialogReport build() {
            return new AlertDialogReport(this);
        }
    }
}
