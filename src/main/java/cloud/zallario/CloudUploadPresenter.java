/*
 * Starts a cloud upload of a fixed set of files once the cloud app's package is enabled. The
 * constructor snapshots the files and keeps the context only weakly. computeFlag resolves the
 * package name from that context, checks it through AppUtils, and only then hands the snapshot and
 * the weak reference to a SendTask. The context reference is cleared after a start and on
 * cancellation, so computeFlag is expected to succeed at most once. A second call, or a call after
 * notifyCancelled, finds no context and returns false.
 */
package cloud.zallario;

import android.content.Context;

import com.velvatra.common.utils.AppUtils;

import app.cloudpackage.CloudPackageHelper;

import fileaction.FileActionBase;

import app.selection2.BaseFileBean;

import app.resources4.StringRes;

import app.sendtask.SendTask;

import androidx.lifecycle.LifecycleOwner;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CloudUploadPresenter extends FileActionBase<UploadResultHandler> {
    /**
     * Own copy of the caller's list, so later changes to that list do not alter what is sent.
     */
    public final ArrayList<BaseFileBean> selectedFiles;
    /**
     * Weak, so the presenter does not keep the context alive; get() returns null once it is
     * collected or cleared.
     */
    public WeakReference<Context> contextRef;

    static {
        new Companion(null);
    }

    public CloudUploadPresenter(LifecycleOwner lifecycle, List<? extends BaseFileBean> files, Context context) {
        super(lifecycle);
        Intrinsics.checkNotNullParameter(lifecycle, "lifecycle");
        Intrinsics.checkNotNullParameter(files, "files");
        Intrinsics.checkNotNullParameter(context, "context");
        ArrayList<BaseFileBean> arrayList = new ArrayList<>();
        this.selectedFiles = arrayList;
        arrayList.addAll(files);
        this.contextRef = new WeakReference<>(context);
    }

    @Override
    public void notifyCancelled() {
        // Cleared before delegating, so any later computeFlag takes the no-context branch and
        // returns false.
        this.contextRef.clear();
        super.notifyCancelled();
    }

    @Override
    public boolean computeFlag() {
        // The upload only starts when the cloud service app is available
        boolean isAppEnabled;
        Context context = this.contextRef.get();
        if (context != null) {
            AppUtils appUtils = AppUtils.INSTANCE;
            String cloudPackageName = CloudPackageHelper.getCloudPackageName(context);
            // Throws NullPointerException if the helper returns null, rather than passing null to
            // isAppEnabled.
            Intrinsics.checkNotNullExpressionValue(cloudPackageName, "getCloudPackageName(it)");
            isAppEnabled = appUtils.isAppEnabled(context, cloudPackageName, StringRes.cloud_service_disable_message);
        } else {
            isAppEnabled = false;
        }
        if (!isAppEnabled) {
            return false;
        }
        new SendTask(this.contextRef, this, true).execute(this.selectedFiles);
        // Cleared after the task is created, so a repeat call returns false instead of starting a
        // second upload.
        this.contextRef.clear();
        return true;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
