/*
 * Runs one background file operation and reports its progress to a BaseFileActionObserver. execute
 * or configure binds the observer, attaches a CancelOnDestroyObserver to the lifecycle owner, and
 * posts startTask to the main handler. startTask calls onDetach and runs computeFlag on a worker
 * thread, then posts finishRecycle back to main. finishRecycle calls onCompleted when not
 * cancelled and schedules recycleNow. Notices go through notifyObserver, which delivers (code,
 * value) pairs on the main thread, optionally delayed; delayed ones are tracked in pendingTasks
 * under lock. cancel sets the flag, drops delayed notices and sends -1002, after which only -1002
 * gets through.
 */
package fileaction;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.ArrayMap;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import app.executor.NamedRunnable;
import app.recycle.callbacks.ChainableConfig;
import app.resources.AppContext;
import app.util2.FileLogger;

import com.velvatra.common.thread.ThreadManager;
import com.velvatra.common.thread.ThreadPriority;
import com.velvatra.common.thread.ThreadType;
import com.velvatra.fileoperate.base.CancelOnDestroyObserver;

import kotlin.Pair;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

// 抽象的文件操作类
public abstract class FileActionBase<T extends BaseFileActionObserver> implements ChainableConfig<T> {
    public static final class MainHandler extends Handler {
        public MainHandler(Looper looper) {
            super(looper);
        }
    }

    static {
        new Companion(null);
    }

    /**
     * Volatile because recycleNow sets it to null while the worker runnable may still read it.
     * Each use copies it to a local and checks for null.
     */
    public volatile Handler handler = new MainHandler(Looper.getMainLooper());
    /**
     * Guards pendingTasks. It is also sent in place of a null obj, so observers never receive a
     * null second element.
     */
    public final Object lock = new Object();
    /**
     * Set to true by cancel, and to null by finishRecycle after a normal finish. When null, cancel
     * does nothing and isCancelled reflects only thread interruption.
     */
    public AtomicBoolean cancelled = new AtomicBoolean(false);
    public WeakReference<LifecycleOwner> lifecycleRef;
    public LifecycleEventObserver lifecycleObserver;
    /**
     * Holds the computeFlag result from the worker thread until finishRecycle, on main, passes it
     * to onCompleted.
     */
    public boolean resultFlag = true;
    /**
     * Delayed runnables keyed by code; put replaces, so there is at most one per code. recycleNow
     * sets this to null.
     */
    public ArrayMap<Object, Runnable> pendingTasks = new ArrayMap<>();
    public Context appContext = AppContext.INSTANCE.getContext();
    public BaseFileActionObserver uiObserver;
    public FileActionBase(LifecycleOwner lifecycle) {
        this.lifecycleRef = new WeakReference<>(lifecycle);
    }

    public final boolean isCancelled() {
        AtomicBoolean atomicBoolean = this.cancelled;
        // An interrupted calling thread also counts as cancelled, even before cancel is called.
        return ((atomicBoolean != null && atomicBoolean.get()) || Thread.currentThread().isInterrupted());
    }

    /**
     * Bit 2 of mask turns obj into null and bit 4 turns delayMs into 0; a non-null marker throws.
     * For example, mask 6 sends (what, null) with no delay.
     */
    public static void notifyObserverWithDefaults(FileActionBase fileActionBase, Object what, Object obj, long delayMs, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: notifyObserver");
        }
        fileActionBase.notifyObserver(what, (mask & 2) != 0 ? null : obj, (mask & 4) != 0 ? 0L : delayMs);

    }

    public final void notifyObserver(final Object what, final Object obj, long delayMs) {
        // A pending delayed notice with the same code is dropped first, so the newest call wins.
        // notifyObserver(-2001, 10, 500) followed by notifyObserver(-2001, 20, 0) delivers only
        // 20.
        cancelNotification(what);
        if (this.handler != null) {
            // the cancel notice (-1002) still goes out after the action was cancelled
            if (!isCancelled() || Intrinsics.areEqual(what, Integer.valueOf(-1002))) {
                // Delayed notices are recorded so that a later call with the same code, or cancel,
                // can remove them before they fire.
                if (delayMs > 0) {
                    Runnable runnable = () -> _notifyObserver(what, obj);
                    ArrayMap arrayMap = this.pendingTasks;
                    if (arrayMap != null) {
                        synchronized (lock) {
                            arrayMap.put(what, runnable);
                        }
                    }
                    Handler handler = this.handler;
                    if (handler != null) {
                        handler.postDelayed(runnable, delayMs);
                    }
                    return;
                } else {
                    // On the main thread the notice is delivered synchronously. Immediate notices
                    // are never put in pendingTasks.
                    if (Intrinsics.areEqual(Thread.currentThread(), Looper.getMainLooper().getThread())) {
                        _notifyObserver(what, obj);
                        return;
                    }
                    Handler handler = this.handler;
                    if (handler != null) {
                        handler.post(() -> _notifyObserver(what, obj));
                        return;
                    }
                    return;
                }
            }

        }
    }

    public final void notifyObserver(Object what) {
        notifyObserver(what, null, 0L);
    }

    public final void notifyObserver(Object what, Object obj) {
        notifyObserver(what, obj, 0L);
    }

    public final void notifyObserverDelayed(Object what, Object obj, long delayMs) {
        notifyObserver(what, obj, delayMs);
    }

    /**
     * The same notice as notifyObserverWithDefaults, under the name the move task calls.
     */
    public static void notifyTaskWithDefaults(FileActionBase fileActionBase, Object what, Object obj, long delayMs, int mask, Object marker) {
        notifyObserverWithDefaults(fileActionBase, what, obj, delayMs, mask, marker);
    }

    public void notifyCancelled() {
        notifyObserver(-1002, null, 0L);
    }

    public void notifyFinished() {
        notifyObserver(-3000, null, 0L);
    }

    public final void _notifyObserver(Object what, Object obj) {
        FileLogger.debugWithTag("BaseFileAction", "_notifyObserver: what = " + what + ", obj = " + obj);
        // The code is removed from pendingTasks when it fires, whether or not it was delayed.
        ArrayMap<Object, Runnable> arrayMap = pendingTasks;
        if (arrayMap != null) {
            synchronized (lock) {
                arrayMap.remove(what);
            }
        }

        // After a cancel, only -1002 still reaches the observer. Any other code is dropped; the
        // handler is not flushed, as that would also drop the posted start or finish step.
        if (!isCancelled() || Intrinsics.areEqual(what, -1002)) {
            BaseFileActionObserver observer = this.uiObserver;
            if (observer != null) {
                Observer<Pair<Object, Object>> resultChannel = observer.getResultChannel();
                if (resultChannel != null) {
                    resultChannel.onChanged(new Pair<>(what, obj == null ? lock : obj));
                }
            }
        }
    }

    /**
     * Bit 1 of mask forces immediately to false; a non-null marker throws.
     */
    public static void cancelWithDefaults(FileActionBase fileActionBase, boolean immediately, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: cancel");
        }
        fileActionBase.cancel((mask & 1) != 0 ? false : immediately);
    }

    public void onCompleted(boolean result) {
    }

    public void onRecycle() {
    }

    public void onDetach() {
    }

    /**
     * Runs on a worker thread from startTask. Its result becomes resultFlag and then the argument
     * to onCompleted.
     */
    public abstract boolean computeFlag();

    @SuppressLint("NewApi")
    public final void cancelNotification(Object what) {
        ArrayMap<Object, Runnable> arrayMap = pendingTasks;
        if (arrayMap != null) {
            Runnable runnable;
            synchronized (lock) {
                runnable = arrayMap.remove(what);
            }
            if (runnable != null) {
                FileLogger.debugWithTag("BaseFileAction", Intrinsics.stringPlus("cancelNotifyObserver: removeCallBacks it = ", runnable));
                Handler handler = this.handler;
                if (handler != null && handler.hasCallbacks(runnable)) {
                    Handler handler2 = this.handler;
                    if (handler2 != null) {
                        handler2.removeCallbacks(runnable);
                    }
                }
            }
        }
    }


    /**
     * Acts once: a second call, or a call after finishRecycle has set cancelled to null, does
     * nothing. Pending delayed notices are removed before -1002 is sent. immediately=true recycles
     * right away instead of waiting for finishRecycle.
     */
    public final void cancel(boolean immediately) {
        String message = "cancel, immediately=" + immediately;
        FileLogger.debugWithTag("BaseFileAction", message);
        if (this.cancelled != null) {
            if (!isCancelled()) {
                FileLogger.debugWithTag("BaseFileAction", "cancel, set state to true");
                AtomicBoolean atomicBoolean = this.cancelled;
                atomicBoolean.set(true);
                Handler handler = this.handler;
                ArrayMap<Object, Runnable> pending = this.pendingTasks;
                if (handler != null && pending != null) {
                    // Clears delayed notifications before the cancel notice goes out.
                    synchronized (lock) {
                        for (Runnable runnable : pending.values()) {
                            handler.removeCallbacks(runnable);
                        }
                        pending.clear();
                    }
                }
                notifyCancelled();
                if (immediately) {
                    recycle(true);

                }

            }

        }

    }

    /**
     * onDetach runs on the main thread before the work is submitted. computeFlag runs on a
     * high-priority pool thread, and finishRecycle is posted back to main only if the handler is
     * still non-null.
     */
    private void startTask() {
        onDetach();
        ThreadManager.Companion.getInstance().submitWithPriority(
                new NamedRunnable(() -> {
                    this.resultFlag = computeFlag();
                    Handler handler = this.handler;
                    if (handler != null)
                        handler.post(() -> finishRecycle());
                },
                "BaseFileAction" + this.getClass().getSimpleName(),
                        null,
                        4,
                        null),
                ThreadType.NORMAL_THREAD,
                ThreadPriority.HIGH);
    }

    public static void recycleWithDefaults(FileActionBase fileActionBase, boolean immediately, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: internalRecycle");
        }
        fileActionBase.recycle((mask & 1) != 0 ? false : immediately);
    }

    /**
     * Tears down in order: onRecycle first so subclasses still see their state, then the pending
     * map, the observer, the handler's queued posts and the lifecycle hooks. Afterwards every
     * notifyObserver call and any later recycle(false) finds a null handler and does nothing.
     */
    public static final <T extends BaseFileActionObserver> void recycleNow(FileActionBase<T> action) {
        FileLogger.debugWithTag("BaseFileAction", "internalRecycle");
        action.onRecycle();
        ArrayMap<Object, Runnable> arrayMap = action.pendingTasks;
        if (arrayMap != null) {
            synchronized (action.lock) {
                arrayMap.clear();
            }
        }
        action.pendingTasks = null;
        BaseFileActionObserver observer = action.uiObserver;
        if (observer != null) {
            observer.recycle();
        }
        action.uiObserver = null;
        Handler handler = action.handler;
        if (handler != null) {
            // Drops every queued post, including a pending finishRecycle or delayed notice.
            handler.removeCallbacksAndMessages(null);
        }
        action.handler = null;
        LifecycleEventObserver lifecycleObserver = action.lifecycleObserver;
        // The lifecycle observer is removed only while the owner is still reachable; otherwise the
        // weak reference is just cleared below.
        if (lifecycleObserver != null) {
            WeakReference<LifecycleOwner> ref = action.lifecycleRef;
            if (ref != null) {
                LifecycleOwner owner = ref.get();
                if (owner != null) {
                    Lifecycle lifecycle = owner.getLifecycle();
                    if (lifecycle != null) {
                        lifecycle.removeObserver(lifecycleObserver);
                    }
                }
            }
        }
        action.lifecycleObserver = null;
        WeakReference<LifecycleOwner> lifecycleRef = action.lifecycleRef;
        if (lifecycleRef != null) {
            lifecycleRef.clear();
        }
        action.lifecycleRef = null;
    }

    @Override
    public FileActionBase<T> configure(T observer) {
        bindObserver(observer);
        return this;
    }

    /**
     * Binds the observer, which starts the work, and returns this action.
     */
    public FileActionBase<T> execute(T observer) {
        return configure(observer);
    }

    public final void cancel() {
        cancel(false);
    }

    /**
     * The CancelCallback makes a user cancel on the dialog cancel this action. The lifecycle
     * observer is created and added only while none is set. startTask is posted rather than run,
     * so the caller's current main-thread work finishes before the task starts.
     */
    public final void bindObserver(T observer) {
        this.uiObserver = observer;
        observer.setCallback(new CancelCallback((FileActionBase<BaseFileActionObserver>) (FileActionBase) this));
        if (this.lifecycleObserver == null) {
            this.lifecycleObserver = new CancelOnDestroyObserver((FileActionBase<BaseFileActionObserver>) (FileActionBase) this);
            WeakReference<LifecycleOwner> weakReference = this.lifecycleRef;
            LifecycleOwner obj = weakReference == null ? null : weakReference.get();
            if (obj != null) {
                Lifecycle lifecycle = obj.getLifecycle();
                LifecycleEventObserver lifecycleEventObserver = this.lifecycleObserver;
                lifecycle.addObserver(lifecycleEventObserver);
            }
        }
        Handler handler = this.handler;
        if (handler != null) {
            handler.post(() -> startTask());
        }
    }

    public final void setAppContext(Context context) {
        this.appContext = context;
    }

    public static final BaseFileActionObserver getUiObserver(FileActionBase fileActionBase) {
        return fileActionBase.uiObserver;
    }

    public static final void setUiObserver(FileActionBase fileActionBase, BaseFileActionObserver baseFileActionObserver) {
        fileActionBase.uiObserver = baseFileActionObserver;
    }

    public final Context getAppContext() {
        return this.appContext;
    }


    /**
     * Runs on main after computeFlag. If not cancelled, cancelled becomes null so any later cancel
     * is ignored, and onCompleted receives resultFlag; a cancelled action skips onCompleted.
     * Either way recycling is posted, so notices already posted for now are delivered first.
     */
    public final void finishRecycle() {
        AtomicBoolean atomicBoolean = this.cancelled;
        boolean finished = atomicBoolean != null && !atomicBoolean.get();
        if (finished) {
            this.cancelled = null;
            onCompleted(this.resultFlag);
        }
        recycle(false);
    }

    /**
     * true tears down on the calling thread. false posts recycleNow to the main handler, or does
     * nothing if the handler is already null.
     */
    public final void recycle(boolean immediately) {
        if (immediately) {
            recycleNow(this);
        } else {
            Handler handler = this.handler;
            if (handler != null) {
                handler.post(() -> recycleNow(this));
            }
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }



}
