/*
 * A Handler that holds its target only through a WeakReference, so queued messages do not keep the
 * target alive. handleMessage passes each message and the target to onMessage, which subclasses
 * override. A message that arrives after the target has been collected is logged and dropped.
 */
package app.util2;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public class StaticHandler<T> extends Handler {
    public WeakReference<T> ref;

    public StaticHandler(T t) {
        ref = new WeakReference<>(t);
    }

    public void release() {
        // A null token removes every pending callback and message of this handler.
        removeCallbacksAndMessages(null);
        if (ref != null) {
            ref.clear();
        }
        ref = null;
    }

    @Override
    public void handleMessage(Message msg) {
        T t = ref.get();
        if (t == null) {
            FileLogger.warnWithTag("StaticHandler", "ref.get is null.");
            return;
        }
        onMessage(msg, t);
        super.handleMessage(msg);
    }

    public void onMessage(Message msg,T t){

    }
}
