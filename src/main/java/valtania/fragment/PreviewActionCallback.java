/*
 * Handles the result of opening one archive entry for preview. On success with a BaseFileBean
 * result, it builds a FileActionOpen for that bean and runs it with a FileOpenObserver on the same
 * activity. For any other result, nothing happens here beyond the log line.
 */
package valtania.fragment;

import com.velvatra.common.base.BaseVMActivity;

import app.decompress.action.UnsupportedPreviewHandler;
import app.openfile.FileActionOpen;
import app.openfile.FileOpenObserver;
import app.selection2.BaseFileBean;
import app.util2.FileLogger;

import kotlin.jvm.internal.Intrinsics;

public final class PreviewActionCallback extends UnsupportedPreviewHandler {
    public final BaseVMActivity activity;

    @Override
    public void onActionDone(boolean boolResult, Object result) {
        FileLogger.debugWithTag("ValtaNiaViewModel", Intrinsics.stringPlus("onActionDone result=", boolResult));
        if (boolResult && result instanceof BaseFileBean) {
            FileActionOpen.Companion.Builder builder = new FileActionOpen.Companion.Builder(activity, (BaseFileBean) result);
            builder.build().execute(new FileOpenObserver(activity));
        }

    }

    public PreviewActionCallback(BaseVMActivity activity) {
        super(activity);
        this.activity = activity;
    }
}
