/*
 * Exposes recycle-bin features as static entry points, each tagged with an ActionMethod key equal
 * to its name. Two return objects built from the caller's arguments: a delete action typed as a
 * chainable config and a file-operation controller typed as an activity interceptor. The others
 * start the recycle-bin screen, submit a background size load, test an object's type or begin an
 * auto clean.
 */
package app.recycle.entry;

import android.content.Context;
import android.content.Intent;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.Lifecycle;

import action.ActionMethod;

import app.recycle.callbacks.ActivityInterceptor;
import app.recycle.callbacks.ChainableConfig;

import com.velvatra.common.thread.ThreadManager;
import com.velvatra.common.thread.ThreadPriority;
import com.velvatra.common.thread.ThreadType;
import com.velvatra.recyclebin.controller.RecycleFileOperatorController;
import com.velvatra.recyclebin.operation.AutoCleanOperation;
import com.velvatra.recyclebin.operation.action.FileActionDelete;
import com.velvatra.recyclebin.ui.RecycleBinActivity;

import app.executor.NamedRunnable;

import fileaction.BaseFileActionObserver;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import loader.SizeLoader;

import app.recycle2.RecycleBinNewFragment;

import app.res2.StringIds;

import app.resources.AppContext;

import app.selection2.BaseFileBean;
import app.selection2.BaseListState;
import app.selection2.SelectionViewModel;

import app.ui.base.ProgressListener;

public final class RecycleBinEntryKt {
    @ActionMethod("getFileActionDelete")
    public static final ChainableConfig<BaseFileActionObserver> getFileActionDelete(List<? extends BaseFileBean> selectFiles, boolean needCredentialCheck, int deleteMode, int scene, int requestCode) {
        // Only selectFiles is checked; the flags, mode, scene and request code go to
        // FileActionDelete unchanged, and the caller configures the result with a
        // BaseFileActionObserver.
        Intrinsics.checkNotNullParameter(selectFiles, "selectFiles");
        return new FileActionDelete(selectFiles, needCredentialCheck, deleteMode, scene, requestCode);
    }

    @ActionMethod("getRecycleFileOperatorController")
    public static final ActivityInterceptor getRecycleFileOperatorController(Lifecycle lifecycle, SelectionViewModel<? extends BaseFileBean, ? extends BaseListState<? extends BaseFileBean>> viewModel) {
        Intrinsics.checkNotNullParameter(lifecycle, "lifecycle");
        Intrinsics.checkNotNullParameter(viewModel, "viewModel");
        // Both the lifecycle and the selection view model go to the controller, which is handed
        // back only through the ActivityInterceptor contract.
        return new RecycleFileOperatorController(lifecycle, viewModel);
    }

    @ActionMethod("startRecycleBinActivity")
    public static final void startRecycleBinActivity(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // The title goes in twice, as a resource id and as the string resolved from the caller's
        // context, so the started screen can read either form.
        Intent intent = new Intent(context, RecycleBinActivity.class);
        intent.putExtra("TITLE_RES_ID", StringIds.text_recycle_bin);
        intent.putExtra("TITLE", context.getString(StringIds.text_recycle_bin));
        context.startActivity(intent);
    }

    @ActionMethod("loadRecycleBinSize")
    public static final String loadRecycleBinSize(String requestTag, String cancelTag, ProgressListener callback) {
        Intrinsics.checkNotNullParameter(requestTag, "requestTag");
        Intrinsics.checkNotNullParameter(callback, "callback");
        // cancelTag is not null-checked, unlike requestTag; the cancel request is sent before the
        // new task is built or submitted.
        ThreadManager.Companion.getInstance().cancelTask(cancelTag);
        SizeLoader task = new SizeLoader(AppContext.Companion.getAppContext());
        // Mask 4 leaves the third argument at its default value.
        NamedRunnable runnable = new NamedRunnable(task, requestTag, null, 4, null);
        // The listener is attached after the runnable wraps the task but before submission, so it
        // is in place before the task can run.
        task.setProgressListener(callback);
        // The String returned is whatever the thread manager hands back for this submission, on a
        // normal thread at high priority.
        return ThreadManager.Companion.getInstance().submitWithPriority(runnable, ThreadType.NORMAL_THREAD, ThreadPriority.HIGH);
    }

    @ActionMethod("isRecycleBinFragment")
    public static final boolean isRecycleBinFragment(Object obj) {
        // instanceof yields false for null, so a null argument returns false instead of throwing.
        return obj instanceof RecycleBinNewFragment;
    }

    @ActionMethod("doAutoClean")
    public static final void doAutoClean(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // context is cast to androidx.activity.ComponentActivity, so any other Context type makes
        // this throw ClassCastException.
        AutoCleanOperation.companion.startAutoClean((ComponentActivity) context);
    }
}
