/*
 * Handles the UI side of a file action. A FileActionBase pushes (code, value) pairs into
 * resultChannel, and the observer turns each code into dialog or lifecycle steps. Codes -2000,
 * -2001 and -2002 show, update and dismiss a progress or rotating dialog. Codes -1000 and -1001
 * dismiss it and report success or failure through onActionDone, -1002 dismisses and calls
 * onCancelled, and -3000 calls onFinished. Subclasses fill in the empty hooks, and interceptResult
 * can take any pair before this handling. The context is held weakly, so results that arrive after
 * it is gone or after recycle are dropped.
 */
package fileaction;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Observer;

import com.coui.appcompat.progressbar.COUIHorizontalProgressBar;

import app.recycle.callbacks.ActionDoneCallback;
import app.resources4.ViewIds;
import app.util2.FileLogger;

import kotlin.Pair;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.lang.ref.WeakReference;

public abstract class BaseFileActionObserver implements ActionDoneCallback {
    static {
        new Companion(null);
    }

    /**
     * The action calls onChanged with a Pair of result code and value, either directly on the main
     * thread or through its main-looper handler.
     */
    public final Observer<Pair<Object, Object>> resultChannel;

    public AlertDialog dialog;
    /**
     * Held weakly so a pending action does not keep the context alive. Once recycle clears it,
     * getContext returns null and every result is ignored.
     */
    public WeakReference<ContextThemeWrapper> contextRef;
    public DismissCallback callback;

    public BaseFileActionObserver(ContextThemeWrapper context) {
        this.contextRef = new WeakReference<>(context);
        Observer<Pair<Object, Object>> resultChan = result -> {
            if (getContext() != null) {
                ContextThemeWrapper contextThemeWrapper = getContext();
                // A true return from interceptResult means the subclass handled the pair, and none
                // of the default cases below run.
                if (!interceptResult(contextThemeWrapper, result)) {
                    Object resultCode = result.getFirst();
                    // The -2xxx codes only drive the dialog; they leave the action and its hooks
                    // untouched.
                    if (Intrinsics.areEqual(resultCode, -2000)) {
                        showDialog(result.getSecond());
                    } else if (Intrinsics.areEqual(resultCode, -2001)) {
                        updateProgress(result.getSecond());
                    } else if (Intrinsics.areEqual(resultCode, -2002)) {
                        dismissDialog();
                    } else if (Intrinsics.areEqual(resultCode, Integer.valueOf(-1000)) || Intrinsics.areEqual(resultCode, Integer.valueOf(-1001))) {
                        dismissDialog();
                        // The first element is compared again here, so -1000 gives success true
                        // and -1001 gives false.
                        onActionDone(Intrinsics.areEqual(result.getFirst(), -1000), result.getSecond());
                    } else if (Intrinsics.areEqual(resultCode, -1002)) {
                        dismissDialog();
                        onCancelled();
                    } else if (Intrinsics.areEqual(resultCode, -3000)) {
                        // Unlike the other end codes, -3000 leaves any shown dialog in place.
                        onFinished();
                    }
                }
            }
        };
        this.resultChannel = resultChan;
    }

    public void onRelease() {
    }

    @Override
    public void onActionDone(boolean success, Object resultObj) {
    }

    public void onCancelled() {
    }

    public void onFinished() {
    }

    public boolean interceptResult(Context context, Pair<? extends Object, ? extends Object> result) {
        return false;
    }

    public final void dismissDialog() {
        // Errors from dismiss are swallowed so the field is still reset to null below.
        try {
            AlertDialog dialog = this.dialog;
            if (dialog != null) {
                dialog.dismiss();
            }
        } catch (Exception e) {
        }
        this.dialog = null;
    }

    public final void showDialog(Object dialogInfo) {
        // Any earlier dialog is closed first, so at most one dialog is tracked at a time.
        dismissDialog();
        ContextThemeWrapper context = getContext();
        if (context != null) {
            // The runnable reads the callback field when it fires, so a callback set or cleared
            // later is the one used; the dialogs run it when the user cancels.
            Runnable dismissCallback = () -> {
                DismissCallback callback = this.callback;
                if (callback != null)
                    callback.onDismiss();
            };
            // A null value gives an untitled rotating dialog. A value that is neither null nor a
            // ProgressDialogBean creates no dialog, and since dismissDialog already cleared the
            // field, nothing is shown.
            if (dialogInfo == null) {
                this.dialog = DialogFactory.INSTANCE.createRotatingDialog(context, null, dismissCallback);
            } else if (dialogInfo instanceof ProgressDialogBean) {
                // Indeterminate beans get a rotating dialog with the bean title. Others get a bar
                // dialog with max 100, so a progress of 50 fills half the bar.
                this.dialog = ((ProgressDialogBean)dialogInfo).isIndeterminate() ? DialogFactory.INSTANCE.createRotatingDialog(context,
                        ((ProgressDialogBean)dialogInfo).getTitle(), dismissCallback)
                        :
                        DialogFactory.INSTANCE.createProgressDialog(context,
                                ((ProgressDialogBean)dialogInfo).getTitle(), 100, dismissCallback);
            }
            AlertDialog dialog = this.dialog;
            if (dialog != null) {
                dialog.show();
            }
            // A bar dialog opens at the bean's currentProgress rather than 0. A rotating dialog
            // has no such view, so the instanceof check skips it.
            if (dialogInfo instanceof ProgressDialogBean) {
                AlertDialog dialog2FindView = this.dialog;
                if (dialog2FindView != null) {
                    Window window = dialog2FindView.getWindow();
                    View view = null;
                    if (window != null) {
                        view = window.findViewById(ViewIds.progress);
                    }
                    if (view instanceof COUIHorizontalProgressBar)
                        ((COUIHorizontalProgressBar)view).setProgress(((ProgressDialogBean)dialogInfo).getCurrentProgress());
                }
            }
        }
    }


    /**
     * Only Integer values move the bar; other types, a missing dialog or a missing window are
     * ignored.
     */
    public final void updateProgress(Object obj) {
        if (obj instanceof Integer) {
            AlertDialog dialog = this.dialog;
            if (dialog != null) {
                Window window = dialog.getWindow();
                ProgressBar progressBar;
                if (window == null) {
                    progressBar = null;
                } else {
                    progressBar = (COUIHorizontalProgressBar) window.findViewById(ViewIds.progress);
                }
                if (progressBar != null) {
                    progressBar.setProgress(((Number)obj).intValue());
                }
            }
        }
    }

    public final Observer<Pair<Object, Object>> getResultChannel() {
        return this.resultChannel;
    }

    public final ContextThemeWrapper getContext() {
        return contextRef.get();
    }

    /**
     * Closes the dialog and drops both the cancel callback and the context, so later results are
     * ignored and the dialog can no longer trigger a cancel.
     */
    public void recycle() {
        FileLogger.debugWithTag("BaseFileActionObserver", "recycle");
        dismissDialog();
        this.callback = null;
        WeakReference<ContextThemeWrapper> weakReference = this.contextRef;
        if (weakReference != null) {
            weakReference.clear();
        }
    }

    public final void setCallback(DismissCallback lifecycle) {
        this.callback = lifecycle;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public interface DismissCallback {
        void onDismiss();
    }

    public static final class ProgressDialogBean {
        public String title;
        public boolean indeterminate;
        public int currentProgress;

        public ProgressDialogBean(String title, boolean indeterminate, int currentProgress) {
            this.title = title;
            this.indeterminate = indeterminate;
            this.currentProgress = currentProgress;
        }

        public final String getTitle() {
            return this.title;
        }

        public final boolean isIndeterminate() {
            return this.indeterminate;
        }

        public final int getCurrentProgress() {
            return this.currentProgress;
        }

        /**
         * Bit 1 of mask replaces title with null and bit 4 replaces currentProgress with 0;
         * indeterminate is always kept. For example, mask 5 with title "A" and progress 30 gives
         * title null and progress 0.
         */
        public ProgressDialogBean(String title, boolean indeterminate, int currentProgress, int mask, DefaultConstructorMarker marker) {
            this((mask & 1) != 0 ? null : title, indeterminate, (mask & 4) != 0 ? 0 : currentProgress);
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ProgressDialogBean)) {
                return false;
            }
            ProgressDialogBean progressDialogBean = (ProgressDialogBean) obj;
            if (!Intrinsics.areEqual(title, progressDialogBean.title) || indeterminate != progressDialogBean.indeterminate || currentProgress != progressDialogBean.currentProgress) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            String str = title;
            // For title null, indeterminate true and progress 50: titleHash is 0, flagHash is 1,
            // and the result is (0 + 1) * 31 + 50 = 81.
            int titleHash = (str == null ? 0 : str.hashCode()) * 31;
            int flag = indeterminate ? 1 : 0;
            int flagHash = flag == 0 ? flag : 1;
            return ((titleHash + flagHash) * 31) + Integer.hashCode(currentProgress);
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("ProgressDialogBean(title=");
            sb.append(title);
            sb.append(", indeterminate=");
            sb.append(indeterminate);
            sb.append(", currentProgress=");
            sb.append(currentProgress);
            sb.append(')');
            return sb.toString();
        }
    }


}
