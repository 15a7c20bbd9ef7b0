/*
 * Runs a file share as a lifecycle-bound file action. It copies the files to send and holds the
 * context only weakly. computeFlag starts a SendTask with them and reports true.
 */
package app.sendtask;

import android.content.Context;

import app.selection2.BaseFileBean;
import fileaction.FileActionBase;
import androidx.lifecycle.LifecycleOwner;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public final class FileShareTask extends FileActionBase<FileShareObserver> {

    public WeakReference<Context> contextRef;
    public final ArrayList<BaseFileBean> files = new ArrayList<>();

    public FileShareTask(LifecycleOwner lifecycle, List<? extends BaseFileBean> files, Context context) {
        super(lifecycle);
        // A weak reference, so this task does not keep the context alive.
        contextRef = new WeakReference<>(context);
        this.files.addAll(files);
    }

    @Override
    public void notifyCancelled() {
        // Drops the context before the base class handles the cancellation.
        contextRef.clear();
        super.notifyCancelled();
    }

    @Override
    public boolean computeFlag() {
        // Passes this task's own copy of the files, so later changes to the caller's list do not
        // reach the send.
        new SendTask(contextRef, this, false).execute(files);
        contextRef.clear();
        return true;
    }
}
