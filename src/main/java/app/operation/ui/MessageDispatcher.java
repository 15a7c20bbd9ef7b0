/*
 * Forwards messages from an activity-bound handler to an OperationListener. The listener is held
 * weakly, so the handler's queue does not keep it alive. OperationListener creates this dispatcher
 * and passes itself in, so the only strong link runs from listener to handler.
 */
package app.operation.ui;

import android.os.Message;

import androidx.activity.ComponentActivity;

import app.util2.StaticHandler;

import java.lang.ref.WeakReference;

import kotlin.jvm.internal.Intrinsics;

public final class MessageDispatcher extends StaticHandler<ComponentActivity> {
    /**
     * Weak, so pending messages never keep the listener alive, even when that listener owns this
     * dispatcher.
     */
    public final WeakReference<OperationListener> listenerRef;

    public MessageDispatcher(ComponentActivity activity, OperationListener listener) {
        super(activity);
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.listenerRef = new WeakReference<>(listener);
    }

    @Override
    public void onMessage(Message msg, ComponentActivity activity) {
        Intrinsics.checkNotNullParameter(msg, "msg");
        Intrinsics.checkNotNullParameter(activity, "activity");
        // This is null once the listener has been collected, and the message is then dropped
        // without any call.
        OperationListener listener = this.listenerRef.get();
        if (listener != null) {
            listener.handleMessage(msg, activity);
        }
    }
}
