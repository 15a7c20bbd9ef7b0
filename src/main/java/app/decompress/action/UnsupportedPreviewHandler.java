/*
 * Adds preview-specific results in front of the decompression dialog handling. Code 100 shows an
 * unsupported-preview toast and ends the action as failed, code -1000 is reported as not
 * intercepted without reaching the parent, and every other code goes to the parent's handling.
 */
package app.decompress.action;

import android.content.Context;
import android.view.ContextThemeWrapper;

import app.recycle.callbacks.ActionDoneCallback;

import app.resources4.StringRes;

import app.util2.ToastUtils;

import decompress.DecompressDialogTask;

import kotlin.Pair;

import kotlin.jvm.internal.Intrinsics;

public class UnsupportedPreviewHandler extends DecompressDialogTask {
    public UnsupportedPreviewHandler(ContextThemeWrapper context) {
        super(context);
    }

    @Override
    public boolean interceptResult(Context context, Pair<? extends Object, ? extends Object> result) {
        Object first = result.getFirst();
        if (Intrinsics.areEqual(first, 100)) {
            ToastUtils.showShortRes(StringRes.toast_decompress_preview_not_support);
            ActionDoneCallback.DefaultImpls.onActionDone(this, false, null, 2, null);
            return true;
        }

        if (!Intrinsics.areEqual(first, Integer.valueOf(-1000))) {
            return super.interceptResult(context, result);
        }
        return false;
    }
}
