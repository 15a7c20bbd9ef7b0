/*
 * Base loader that keeps lifecycle flags, the application context and one completion listener.
 * startLoading marks the loader started and not reset or abandoned, then calls the onStartLoading
 * hook. forceLoad goes through the onForceLoad hook. A content change forces a load when started
 * and is only recorded otherwise. takeContentChanged moves a recorded change into a pending force
 * load. checkForceLoad replays that pending load until clearForceLoad is called after a successful
 * delivery.
 */
package app.selection2;

import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;

import kotlin.jvm.internal.Intrinsics;

public class Loader<D> {

    public boolean abandoned;

    public boolean started;

    /**
     * Starts true and becomes false only in startLoading.
     */
    public boolean reset = true;

    public boolean contentChanged;

    public boolean pendingForceLoad;

    public Context context;

    public OnLoadCompleteListener<D> listener;

    public void onStartLoading() {
    }

    public void onForceLoad() {
    }

    public Loader(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");

        // Keeps the application context instead of the passed one, so a loader that outlives an
        // activity does not hold on to that activity.
        Context applicationContext = context.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "context.applicationContext");
        this.context = applicationContext;
    }

    public final void abandon() {
        abandoned = true;
        onAbandon();
    }

    public void onReset() {
    }

    public final void onAbandon() {
    }

    public final boolean cancelLoad() {
        return onCancelLoad();
    }

    public boolean onCancelLoad() {
        return false;
    }

    public final void clearForceLoad() {
        pendingForceLoad = false;
    }

    /**
     * Each notify method is a no-op when no listener is registered.
     */
    public final void notifyCanceled() {
        OnLoadCompleteListener<D> current = listener;
        if (current != null) {
            current.onLoadCanceled(this);
        }
    }

    public void deliverResult(D data) {
        OnLoadCompleteListener<D> current = listener;
        if (current != null) {
            current.onLoadComplete(this, data);
        }
    }

    public final void notifyReset() {
        OnLoadCompleteListener<D> current = listener;
        if (current != null) {
            current.onLoadReset(this);
        }
    }

    public void forceLoad() {
        onForceLoad();
    }

    public final Context getContext() {
        return context;
    }

    public final boolean isAbandoned() {
        return abandoned;
    }

    public final boolean isReset() {
        return reset;
    }

    public final boolean isStarted() {
        return started;
    }

    /**
     * The id is not used; a new listener replaces any earlier one.
     */
    public final void registerListener(int id, OnLoadCompleteListener<D> listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.listener = listener;

    }

    public final void checkForceLoad() {
        if (pendingForceLoad) {
            onContentChanged();
        }
    }

    public final void setContentChanged(boolean changed) {
        this.contentChanged = changed;
    }

    public final void startLoading() {
        started = true;
        reset = false;
        abandoned = false;
        onStartLoading();
    }

    /**
     * Example: with contentChanged true, the call returns true, clears the flag and sets
     * pendingForceLoad. A second call returns false, but pendingForceLoad stays true until
     * clearForceLoad.
     */
    public final boolean takeContentChanged() {
        boolean changed = this.contentChanged;

        this.contentChanged = false;

        pendingForceLoad |= changed;

        return changed;
    }

    public final void unregisterListener() {
        listener = null;
    }

    /**
     * A change while stopped is kept in contentChanged rather than loading immediately.
     */
    public final void onContentChanged() {
        if (started) {
            forceLoad();
        } else {
            contentChanged = true;
        }
    }

    /**
     * Observer whose Handler binds to the constructing thread's looper. Self notifications are
     * accepted, and every change is routed to onContentChanged.
     */
    public final class ContentChangeObserver extends ContentObserver {

        public ContentChangeObserver() {
            super(new Handler());
            Intrinsics.checkNotNullParameter(Loader.this, "this$0");
        }

        @Override
        public boolean deliverSelfNotifications() {
            return true;
        }

        @Override
        public void onChange(boolean selfChange) {
            onContentChanged();
        }
    }

    public interface OnLoadCompleteListener<D> {

        void onLoadReset(Loader<D> loader);

        void onLoadCanceled(Loader<D> loader);

        void onLoadComplete(Loader<D> loader, D data);
    }
}
