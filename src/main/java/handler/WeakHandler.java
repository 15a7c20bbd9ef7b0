package handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Main-thread Handler that holds its owner weakly, so a pending message does not keep the owner
 * alive. Each message goes to onHandleMessage with the owner, or with null once it is gone.
 */
public abstract class WeakHandler<T> extends Handler {
    private final WeakReference<T> ownerRef;

    public WeakHandler(T owner) {
        super(Looper.getMainLooper());
        ownerRef = new WeakReference<>(owner);
    }

    @Override
    public final void handleMessage(Message msg) {
        onHandleMessage(msg, ownerRef.get());
    }

    public abstract void onHandleMessage(Message msg, T owner);
}
