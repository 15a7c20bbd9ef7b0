/*
 * Declares a hook contract through which another component can step into activity events:
 * path-based file operations (select, copy, rename, move, delete), lifecycle callbacks, key, back,
 * touch and menu input, search, sort, refresh, select-all and permission results, plus
 * registration of further interceptors and operation listeners. Every on-hook takes an
 * androidx.core.app ComponentActivity and returns a boolean. OperationListener reports an action's
 * start, completion with result and data, cancellation and release, each keyed by an int action
 * type. DefaultImpls gives static helpers for many hooks that null-check chosen arguments and then
 * return false, so an implementer can delegate to them.
 */
package app.recycle.callbacks;

import android.view.MenuItem;
import android.view.MotionEvent;

import androidx.core.app.ComponentActivity;

import kotlin.jvm.internal.Intrinsics;

import app.selection2.BaseFileBean;

public interface ActivityInterceptor {
    boolean onSelectPath(ComponentActivity activity, String selectedPath);

    boolean onCopyFile(ComponentActivity activity, String destPath);

    boolean onRenameFile(ComponentActivity activity, String currentPath);

    boolean onMoveFile(ComponentActivity activity, String destPath);

    boolean onDeleteFile(ComponentActivity activity, String filePath);

    boolean onKeyDown(ComponentActivity activity, int keyCode);

    boolean onBackPressed(ComponentActivity activity);

    /**
     * The hooks with bodies (onCreate, onResume, onDestroy, onRefresh, onCancel, onEncryptRequest,
     * onSelectAllItems, onSelectDecompressDestFor) return false unless overridden; every other
     * hook has no body, so each implementer has to supply it.
     */
    default boolean onCreate(ComponentActivity activity) {
        return false;
    }

    default boolean onResume(ComponentActivity activity) {
        return false;
    }

    boolean onFileTouch(ComponentActivity activity, BaseFileBean file, MotionEvent event);

    boolean onMenuItemSelected(ComponentActivity activity, MenuItem item, boolean isContextMenu);

    boolean onPause(ComponentActivity activity);

    boolean onStop(ComponentActivity activity);

    /**
     * onDestroy has a default body while onDestroy2 below is abstract; they are separate hooks,
     * and an implementer handles each on its own.
     */
    default boolean onDestroy(ComponentActivity activity) {
        return false;
    }

    boolean onStart(ComponentActivity activity);

    boolean onRestart(ComponentActivity activity);

    boolean onSearch(ComponentActivity activity);

    default boolean onRefresh(ComponentActivity activity) {
        return false;
    }

    boolean onSort(ComponentActivity activity);

    /**
     * requestCode and the result string pass through unchanged; the DefaultImpls helper does not
     * check result, so null is accepted there.
     */
    boolean onPermissionResult(ComponentActivity activity, int requestCode, String result);

    boolean onSelectAll(ComponentActivity activity);

    default boolean onCancel(ComponentActivity activity) {
        return false;
    }

    boolean onDestroy2(ComponentActivity activity);

    default boolean onEncryptRequest(ComponentActivity activity) {
        return false;
    }

    default boolean onSelectAllItems(ComponentActivity activity) {
        return false;
    }

    default boolean onSelectDecompressDestFor(ComponentActivity activity) {
        return false;
    }

    /**
     * Registration returns nothing, unlike the hooks; the DefaultImpls versions only null-check
     * the argument and store nothing, so keeping registered objects is left to the implementer.
     */
    void addInterceptor(ActivityInterceptor interceptor);

    void addListener(OperationListener listener);

    /**
     * Every listener callback carries the int action type, so one listener can follow several
     * kinds of action at once; only onActionDone adds a success flag and an untyped data object.
     */
    interface OperationListener {
        void onActionStart(int actionType);

        void onActionDone(int actionType, boolean result, Object data);

        void onCancelled(int actionType);

        void onRelease(int actionType);
    }

    /**
     * Each helper calls Intrinsics.checkNotNullParameter, which throws a NullPointerException
     * naming the argument when a checked one is null; otherwise its result is false, fixed by
     * nothing but those checks.
     */
    public static final class DefaultImpls {
        public static boolean onSelectPath(ActivityInterceptor instance, ComponentActivity activity, String selectedPath) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            return false;
        }

        public static boolean onCopyFile(ActivityInterceptor instance, ComponentActivity activity, String destPath) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            Intrinsics.checkNotNullParameter(destPath, "destPath");
            return false;
        }

        public static boolean onRenameFile(ActivityInterceptor instance, ComponentActivity activity, String currentPath) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            Intrinsics.checkNotNullParameter(currentPath, "currentPath");
            return false;
        }

        public static boolean onMoveFile(ActivityInterceptor instance, ComponentActivity activity, String destPath) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            Intrinsics.checkNotNullParameter(destPath, "destPath");
            return false;
        }

        /**
         * Only activity is checked here, so filePath may be null, whereas the path in onCopyFile,
         * onRenameFile and onMoveFile must not be.
         */
        public static boolean onDeleteFile(ActivityInterceptor instance, ComponentActivity activity, String filePath) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            return false;
        }

        public static boolean onKeyDown(ActivityInterceptor instance, ComponentActivity activity, int keyCode) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            return false;
        }

        public static boolean onBackPressed(ActivityInterceptor instance, ComponentActivity activity) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            return false;
        }

        public static boolean onCreate(ActivityInterceptor instance, ComponentActivity activity) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            return false;
        }

        public static boolean onResume(ActivityInterceptor instance, ComponentActivity activity) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            return false;
        }

        /**
         * All three arguments are checked, so a null file or event throws before false is
         * returned.
         */
        public static boolean onFileTouch(ActivityInterceptor instance, ComponentActivity activity, BaseFileBean file, MotionEvent event) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            Intrinsics.checkNotNullParameter(file, "file");
            Intrinsics.checkNotNullParameter(event, "event");
            return false;
        }

        /**
         * item is checked; isContextMenu is a primitive and can never be null.
         */
        public static boolean onMenuItemSelected(ActivityInterceptor instance, ComponentActivity activity, MenuItem item, boolean isContextMenu) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            Intrinsics.checkNotNullParameter(item, "item");
            return false;
        }

        public static boolean onPause(ActivityInterceptor instance, ComponentActivity activity) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            return false;
        }

        public static boolean onStop(ActivityInterceptor instance, ComponentActivity activity) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            return false;
        }

        public static boolean onDestroy(ActivityInterceptor instance, ComponentActivity activity) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            return false;
        }

        public static boolean onStart(ActivityInterceptor instance, ComponentActivity activity) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            return false;
        }

        public static boolean onRestart(ActivityInterceptor instance, ComponentActivity activity) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            return false;
        }

        public static boolean onSearch(ActivityInterceptor instance, ComponentActivity activity) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            return false;
        }

        public static boolean onRefresh(ActivityInterceptor instance, ComponentActivity activity) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            return false;
        }

        public static boolean onSort(ActivityInterceptor instance, ComponentActivity activity) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            return false;
        }

        /**
         * result is not checked and may be null; requestCode is a primitive.
         */
        public static boolean onPermissionResult(ActivityInterceptor instance, ComponentActivity activity, int requestCode, String result) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            return false;
        }

        /**
         * No argument is checked, so a null activity still gives false instead of throwing.
         */
        public static boolean onDestroy2(ActivityInterceptor instance, ComponentActivity activity) {
            return false;
        }

        public static boolean onSelectAll(ActivityInterceptor instance, ComponentActivity activity) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            return false;
        }

        public static boolean onCancel(ActivityInterceptor instance, ComponentActivity activity) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            return false;
        }

        /**
         * The message names the argument "interceptor", the interface's parameter name, rather
         * than this helper's name for it.
         */
        public static void addInterceptor(ActivityInterceptor instance, ActivityInterceptor other) {
            Intrinsics.checkNotNullParameter(other, "interceptor");
        }

        public static void addListener(ActivityInterceptor instance, ActivityInterceptor.OperationListener other) {
            Intrinsics.checkNotNullParameter(other, "listener");
        }
    }
}
