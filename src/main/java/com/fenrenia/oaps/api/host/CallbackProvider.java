/*
 * Content provider whose only working entry is call; query, insert, update, delete and getType are
 * stubs. call identifies the caller from its binder pid and uid, requires that package to hold a
 * named permission and to be this app or one of three KnownPackages entries, then adds, removes or
 * invokes a CallbackHandle stored under the extras key "ckey". Only this app may add, and every
 * path returns null.
 */
package com.fenrenia.oaps.api.host;

import android.app.ActivityManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;

import app.sync.KnownPackages;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import callback.CallbackHandle;

/**
 * Keeps weak references to callbacks under their "ckey"; the "add", "delete" and "invoke" calls manage them.
 * */

public class CallbackProvider extends ContentProvider
{
    /**
     * A concurrent map because call can run on several binder threads at once; this map type
     * rejects null keys, so a request without "ckey" throws on put, remove or get.
     */
    public Map<String, WeakReference<CallbackHandle>> callbacks = new ConcurrentHashMap<String, WeakReference<CallbackHandle>>();

    public final String resolveCallingPackage(Context context, long pid, long uid)
    {
        // From KITKAT on, the platform reports the calling package directly; before that, the
        // package is found by matching pid and uid among running processes, taking the first
        // package of that process.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            return this.getCallingPackage();
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> procs = manager.getRunningAppProcesses();

        for (ActivityManager.RunningAppProcessInfo proc : procs)
        {
            if (proc != null && proc.pid == pid && proc.uid == uid)
                return proc.pkgList == null ? null : proc.pkgList[0];
        }

        return null;
    }

    @Override
    public boolean onCreate()
    {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder)
    {
        return null;
    }

    @Override
    public String getType(Uri uri)
    {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values)
    {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs)
    {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs)
    {
        return 0;
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras)
    {
        long pid = Binder.getCallingPid();
        long uid = Binder.getCallingUid();
        String packageName = this.resolveCallingPackage(getContext(), pid, uid);

        if (getContext() == null)
            return null;
        if (getContext().getPackageManager().checkPermission("oppo.permission.OPPO_COMPONENT_SAFE", packageName) != PackageManager.PERMISSION_GRANTED)
            return null;

        String app = getContext().getPackageName();
        if ((app == null || !app.equals(packageName))
                && !KnownPackages.appStorePackage().equals(packageName)
                && !KnownPackages.browserPackage().equals(packageName)
                && !KnownPackages.settingsPackage().equals(packageName))
            return null;

        if (extras == null) /* no callback */
            return null;
        if (extras.isEmpty())
            return null;

        String key = extras.getString("ckey");
        // Adding is stricter than the gate above: only this app's own package may register.
        if ("add".equals(method))
        {
            if (app == null)
                return null;
            if (!app.equals(packageName))
                return null;

            Serializable callback = extras.getSerializable("cb");
            // A missing "cb", or a value of another type, is ignored, and a new handle under an
            // existing key replaces the old one. The handle is held weakly, so the entry works
            // only while something else keeps it reachable.
            if (callback instanceof CallbackHandle)
                callbacks.put(key, new WeakReference<>((CallbackHandle) callback));
            return null;
        }
        else if ("delete".equals(method))
        {
            callbacks.remove(key);
            return null;
        }
        else if ("invoke".equals(method))
        {
            if (callbacks.get(key) != null )
            {
                // Null once the handle has been garbage-collected; invoke then does nothing, and
                // the stale entry stays until it is deleted.
                CallbackHandle callback = callbacks.get(key).get();
                if (callback != null)
                    callback.invoke(this.getContext(), extras);
            }
            return null;
        }
        return null;
    }
}
