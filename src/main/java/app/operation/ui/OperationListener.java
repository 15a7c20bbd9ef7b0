/*
 * Base class for operation listeners that must reach an activity from background callbacks. It
 * keeps the activity weakly and builds a MessageDispatcher bound back to itself, so messages sent
 * through getHandler() arrive at handleMessage on this object. Subclasses override handleMessage,
 * which here only checks its arguments. An override of release that skips super leaves the
 * activity reference and the handler unreleased.
 */
package app.operation.ui;

import android.os.Message;

import androidx.activity.ComponentActivity;

import com.velvatra.recyclebin.operation.BaseOperation;

import java.lang.ref.WeakReference;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class OperationListener implements BaseOperation.Listener {
    public final WeakReference<ComponentActivity> activityRef;
    public final MessageDispatcher handler;

    static {
        new Companion(null);
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public OperationListener(ComponentActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activityRef = new WeakReference<>(activity);
        // The dispatcher stores only a weak reference to this listener, so the listener and its
        // handler do not hold each other strongly.
        this.handler = new MessageDispatcher(activity, this);
    }

    public final MessageDispatcher getHandler() {
        return this.handler;
    }

    public final WeakReference<ComponentActivity> getActivityRef() {
        return this.activityRef;
    }

    /**
     * Clears the activity reference first, so callbacks that read getActivityRef() afterwards get
     * null and skip their UI work.
     */
    public void release() {
        this.activityRef.clear();
        this.handler.release();
    }

    public void handleMessage(Message message, ComponentActivity activity) {
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(activity, "activity");
    }
}
