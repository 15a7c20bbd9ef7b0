/*
 * A one-shot ContentObserver: when its stored Uri changes, it queries that Uri through
 * ProviderCalls, passes the result and the original params to the listener, and unregisters
 * itself. All instances deliver on one shared background HandlerThread, which obtainHandler
 * creates lazily under a class-wide lock.
 */
package app.launch;

import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;

import app.callback.UriChangeListener;
import app.sync.ProviderCalls;

import java.util.Map;

/** Uri变更 */
public class UriChangeObserver extends ContentObserver {
	public static final Object lock = new Object();
	public static Handler callbackHandler = null;
	public static HandlerThread callbackThread = null;
	public Context context = null;
	public UriChangeListener callback = null;
	public Map<String, Object> params = null;
	public Uri uri = null;

	public UriChangeObserver(Context context, Map<String, Object> params, UriChangeListener callback, Uri uri) {
		super(obtainHandler());
		this.context = context;
		this.callback = callback;
		this.params = params;
		this.uri = uri;
	}

	public static Handler obtainHandler() {
		synchronized (lock) {
			// Creates a thread and handler when none exists yet or the previous thread has died.
			// The lock stops two concurrent constructors from starting two threads.
			if (null == callbackThread || !callbackThread.isAlive()) {
				callbackThread = new HandlerThread("oaps_callback");
				callbackThread.start();
				callbackHandler = new Handler(callbackThread.getLooper());
			}
			return callbackHandler;
		}
	}

	@Override
	public void onChange(boolean selfChange) {
		// The one-argument form forwards using the stored Uri; with no stored Uri it only
		// unregisters.
		if (null != uri) {
			onChange(selfChange, uri);
		} else if (null != context) {
			context.getContentResolver().unregisterContentObserver(this);
		}
	}

	@Override
	public void onChange(boolean selfChange, Uri uri) {
		// A change to any other Uri is ignored and leaves the observer registered.
		if (null != this.uri && this.uri.equals(uri) && null != context) {
			if (null != callback) {
				callback.onResponse(params, ProviderCalls.queryUri(context, params, uri));
			}
			// Unregisters after the first matching change has been handled.
			context.getContentResolver().unregisterContentObserver(this);
		}
	}

}
