/*
 * Decides which MediaStore document rows to drop from a listing, based on file type, modification
 * time and ignored folders under the internal storage root, while exempting paths reported by a
 * "SuperApp" action. updateSuperAppPaths must run first: it loads the ignored folders, the date
 * threshold, the type flag and the exempt list, and it resets the counter. After that,
 * shouldFilter or matchesFilter is called once per row. Those checks read the state that was
 * loaded and count each rejection in filteredCount.
 */
package document;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import interceptor.InterceptorChain;
import app.media2.CategoryHelper;
import app.media2.VolumeEnvironment;
import app.resources.AppContext;
import app.router.action.ActionRequest;
import app.router.action.StateHolder;
import app.selection2.BaseFileBean;
import app.stitch.ActionInvoker;
import app.log.Logger;
import component.ClassResolver;
import component.InstanceProvider;
import app.util2.FileLogger;

import com.velvatra.common.utils.BlacklistParser;

import kotlin.text.StringsKt;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Holds mutable, unsynchronized filter state that updateSuperAppPaths fills in and that
 * matchesFilter reads for each row.
 */
public final class DocumentFilter {

    static {
        new Companion(null);
    }

    /**
     * Set by computeDateThreshold, and true only when the category's threshold is positive.
     */
    public boolean filterByDate;

    public boolean filterByType;

    /**
     * Category passed to the blacklist and ignored-path lookups; updateSuperAppPaths reads this
     * field rather than its own argument.
     */
    public int categoryType = 3;

    public int dateThreshold;

    /**
     * Counts the rows rejected since the last updateSuperAppPaths call, which resets it to 0.
     */
    public int filteredCount;

    /**
     * Storage root prepended to each ignored-path entry and each exempt name; if it is null,
     * isSuperAppFile exempts only a null path.
     */
    public String rootPath = VolumeEnvironment.getInternalSdPath(AppContext.holder.getContext());

    /**
     * Relative folder suffixes to ignore, as returned for categoryType; null disables the
     * ignored-path check.
     */
    public SparseArray<String> superAppPaths;

    /**
     * Names relative to rootPath whose paths are exempt from the ignored-path check; replaced with
     * an empty list when the action yields no value.
     */
    public ArrayList<String> superAppFiles = new ArrayList<>();

    /**
     * A null item is never filtered; otherwise the bean's data path and size value are passed to
     * matchesFilter.
     */
    public final boolean shouldFilter(BaseFileBean item) {
        if (item == null) {
            return false;
        }
        return matchesFilter(item.getData(), item.getSize());
    }

    /**
     * Applies the checks in a fixed order: blacklisted type, then date threshold, then the
     * super-app exemption, then the ignored folders. The first matching rejection increments
     * filteredCount and returns true. An exempt path returns false only at the third step, so the
     * type and date checks can still reject it. Example: with filterByDate set and dateThreshold
     * 100, a value of 50 is rejected before any path check runs.
     */
    public final boolean matchesFilter(String path, long dateModified) {
        if (this.filterByType && BlacklistParser.isDocFile(this.categoryType, path)) {
            this.filteredCount = this.filteredCount + 1;
            return true;
        } else if (this.filterByDate && dateModified < this.dateThreshold) {
            this.filteredCount = this.filteredCount + 1;
            return true;
        } else if (isSuperAppFile(path)) {
            return false;
        } else {
            if (isIgnoredPath(path, this.rootPath, this.superAppPaths)) {
                this.filteredCount = this.filteredCount + 1;
                return true;
            }
            return false;
        }
    }

    /**
     * Takes the threshold from the blacklist for the category and turns on date filtering only
     * when that threshold is positive; 0 or a negative value disables it.
     */
    public final int computeDateThreshold(int categoryType) {
        int threshold = BlacklistParser.getCategoryType(categoryType);
        this.filterByDate = threshold > 0;
        return threshold;
    }

    /**
     * Returns true when path begins, ignoring case, with rootPath joined directly to any entry,
     * with no separator inserted. Example: root "/sdcard" and entry "/Temp" give target
     * "/sdcard/temp", which matches "/SDCARD/Temp/a.doc". An empty or null path is treated as
     * ignored and logged. A null entry list ignores nothing.
     */
    public final boolean isIgnoredPath(String path, String rootPath, SparseArray<String> ignoredPaths) {
        if (TextUtils.isEmpty(path)) {
            FileLogger.warnWithTag("DocumentFilter", "isIgnoredPath path is empty");
            return true;
        } else if (ignoredPaths != null) {
            int size = ignoredPaths.size();
            // Lowercases with the default locale on every pass, so the path and the target are
            // compared in the same case.
            for (int index = 0; index < size; index++) {
                String target = rootPath + ignoredPaths.get(index);
                if (path != null) {
                    Locale locale = Locale.getDefault();
                    Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
                    String lowerPath = path.toLowerCase(locale);
                    Intrinsics.checkNotNullExpressionValue(lowerPath, "this as java.lang.String).toLowerCase(locale)");
                    Locale locale2 = Locale.getDefault();
                    Intrinsics.checkNotNullExpressionValue(locale2, "getDefault()");
                    String lowerTarget = target.toLowerCase(locale2);
                    Intrinsics.checkNotNullExpressionValue(lowerTarget, "this as java.lang.String).toLowerCase(locale)");
                    if (StringsKt.startsWith(lowerPath, lowerTarget, false)) {
                        FileLogger.verboseWithTag("DocumentFilter", Intrinsics.stringPlus("isIgnoredPath path = ", path));
                        return true;
                    }
                }
            }
            return false;
        } else {
            return false;
        }
    }

    /**
     * Exempts a path when it begins, ignoring case, with rootPath + File.separator + name for any
     * entry in superAppFiles. A null path also counts as exempt, so matchesFilter returns false
     * for it at this step.
     */
    public final boolean isSuperAppFile(String path) {
        if (path == null) {
            return true;
        }
        if (this.rootPath != null) {
            Locale locale = Locale.getDefault();
            Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
            String lowerPath = path.toLowerCase(locale);
            Intrinsics.checkNotNullExpressionValue(lowerPath, "this as java.lang.String).toLowerCase(locale)");
            Iterator<String> it = this.superAppFiles.iterator();
            while (it.hasNext()) {
                String next = it.next();
                String target = "" + this.rootPath + File.separator + next;
                Locale locale2 = Locale.getDefault();
                Intrinsics.checkNotNullExpressionValue(locale2, "getDefault()");
                String lowerTarget = target.toLowerCase(locale2);
                Intrinsics.checkNotNullExpressionValue(lowerTarget, "this as java.lang.String).toLowerCase(locale)");
                // Null entries are skipped, although their target string (which ends in "null")
                // has already been built.
                if (next != null && StringsKt.startsWith(lowerPath, lowerTarget, false)) {
                    FileLogger.verboseWithTag("DocumentFilter", Intrinsics.stringPlus("isSupperAppFile path = ", lowerPath));
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Reloads the ignored folders, the date threshold and the type flag for categoryType. It then
     * fetches the exempt names through the router, clears filteredCount and returns this so that
     * calls can be chained. The catId argument is not read.
     */
    public final DocumentFilter updateSuperAppPaths(int catId) {
        AppContext.AppContextHolder holder = AppContext.holder;
        Context context = holder.getContext();
        // categoryType defaults to 3 unless it was changed beforehand.
        this.superAppPaths = CategoryHelper.loadIgnoredPathsByType(context, this.categoryType);
        this.dateThreshold = computeDateThreshold(this.categoryType);
        this.filterByType = BlacklistParser.isDocFile(this.categoryType, null);
        // The request carries the application context as its only parameter, which the invoker
        // passes to the action method.
        ActionRequest request = new ActionRequest.ActionRequestBuilder("SuperApp", "updateSupperAppPaths").withParams(holder.getContext()).build();
        ActionInvoker invoker = ActionInvoker.INSTANCE;
        Class actionClass = ClassResolver.resolveClass(request.getComponentName());
        StateHolder stateHolder = new StateHolder<>();
        // Runs the action by reflection unless an interceptor already handled it
        execute: {
            // When an interceptor reports that it handled the request, whatever value it stored in
            // stateHolder is used as the result.
            if (!InterceptorChain.Companion.execute(request, stateHolder)) {
                Method method = ActionInvoker.findActionMethod(actionClass, request.getActionName());
                if (method == null) {
                    Logger.warn("StitchManager", "actionMethod is null " + request.getComponentName() + ",action = " + request.getActionName());
                    // Status codes record where dispatch stopped: -100 means no method, -2 means
                    // no instance, -3 means the result was not an ArrayList, -101, -102 and -999
                    // mean an invocation failed, and 0 means success.
                    stateHolder.setStatus(-100);
                } else {
                    Object instance;
                    // Instance methods need an object from InstanceProvider; static methods are
                    // invoked with a null receiver.
                    if ((method.getModifiers() & Modifier.STATIC) == 0) {
                        String componentName = request.getComponentName();
                        Intrinsics.checkNotNull(actionClass);
                        instance = InstanceProvider.getInstance(componentName, actionClass);
                        if (instance == null) {
                            stateHolder.setStatus(-2);
                            Logger.error("StitchManager", "instance is null execptoin, return");
                            break execute;
                        }
                    } else {
                        instance = null;
                    }
                    try {
                        Object value;
                        if (request.getParams() != null) {
                            Object[] params = request.getParams();
                            Intrinsics.checkNotNull(params);
                            value = invoker.invokeAction(method, instance, params, null);
                        } else {
                            value = method.invoke(instance);
                        }
                        // Only an ArrayList result is stored; any other return type leaves the
                        // value unset, which means an empty exempt list.
                        if (value instanceof ArrayList) {
                            stateHolder.setValue(value);
                            stateHolder.setStatus(0);
                        } else {
                            stateHolder.setStatus(-3);
                        }
                    } catch (IllegalAccessException e) {
                        stateHolder.setStatus(-101);
                        Logger.error("StitchManager", "execute", e);
                    } catch (InvocationTargetException e) {
                        stateHolder.setStatus(-102);
                        Logger.error("StitchManager", "execute", e);
                    } catch (Exception e) {
                        stateHolder.setStatus(-999);
                        Logger.error("StitchManager", "execute", e);
                    }
                }
            }
        }
        ArrayList<String> result = (ArrayList<String>) stateHolder.getValue();
        // A missing value, caused by any failure status, clears the exemptions instead of keeping
        // the previous list.
        this.superAppFiles = result == null ? new ArrayList<>() : result;
        this.filteredCount = 0;
        return this;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
