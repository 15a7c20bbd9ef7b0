/*
 * Forwards messages that a StaticHandler receives to a DeleteOperation's handleProgressMessage,
 * together with the activity the handler supplies.
 */
package app.recyclebin;

import android.app.Activity;
import android.os.Message;

import com.velvatra.recyclebin.operation.DeleteOperation;

import app.util2.StaticHandler;

import java.lang.ref.WeakReference;

import kotlin.jvm.internal.Intrinsics;

public final class DeleteHandler extends StaticHandler<Activity> {
    /**
     * Held weakly so the handler does not keep the operation alive; once the operation is
     * collected, messages are dropped without effect.
     */
    public final WeakReference<DeleteOperation> operationRef;

    public DeleteHandler(Activity activity, DeleteOperation deleteOperation) {
        super(activity);
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(deleteOperation, "operation");
        this.operationRef = new WeakReference<>(deleteOperation);
    }

    @Override
    public void onMessage(Message msg, Activity activity) {
        Intrinsics.checkNotNullParameter(msg, "message");
        Intrinsics.checkNotNullParameter(activity,  "activity");
        DeleteOperation operation = this.operationRef.get();
        if (operation != null) {
            operation.handleProgressMessage(msg, activity);
        }
    }
}
