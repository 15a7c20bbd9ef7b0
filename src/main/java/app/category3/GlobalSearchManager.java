/*
 * Forwards GlobalSearch component actions through reflection: starting a search, testing whether
 * an object is its fragment, and fetching that fragment's ViewModel. isEnabled, cached from
 * GlobalSearchSwitch by a lazy, gates each call. Disabled calls do nothing, return false, or
 * return null. An enabled call offers its ActionRequest to InterceptorChain first. Otherwise it
 * resolves the named method, obtains an instance for non-static methods, invokes it, and keeps the
 * result only if its type matches. The two query methods read that value back from the StateHolder
 * after their labelled block ends.
 */
package app.category3;

import android.app.Activity;

import app.router.action.ActionRequest;
import app.router.action.StateHolder;
import app.stitch.ActionInvoker;
import component.ClassResolver;
import component.InstanceProvider;
import interceptor.InterceptorChain;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.ViewModel;
import app.log.Logger;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public final class GlobalSearchManager {
    public static final GlobalSearchManager INSTANCE = new GlobalSearchManager();
    /**
     * Filled once on first access by Kotlin's synchronized lazy, so every later call sees the same
     * Boolean.
     */
    public static final Lazy enabled = LazyKt.lazy(GlobalSearchSwitch.INSTANCE);

    public final boolean isEnabled() {
        return (Boolean) enabled.getValue();
    }

    /**
     * Kotlin default-argument bridge. Mask bit 2 defaults globalSearchChipType to
     * Integer.MIN_VALUE, and bit 4 defaults query to null, while activity has no default. For
     * example, mask 6 calls startGlobalSearch(activity, Integer.MIN_VALUE, null), and mask 0
     * passes all three through.
     */
    public static /* synthetic */ void startGlobalSearchWithDefaults(GlobalSearchManager globalSearchManager, Activity activity, int globalSearchChipType, String query, int mask, Object marker) {
        if ((mask & 2) != 0) {
            globalSearchChipType = Integer.MIN_VALUE;
        }
        if ((mask & 4) != 0) {
            query = null;
        }
        globalSearchManager.startGlobalSearch(activity, globalSearchChipType, query);
    }

    public final void startGlobalSearch(Activity activity, int globalSearchChipType, String query) {
        if (isEnabled()) {
            // The chip type is boxed to travel in the Object argument array. An Integer.MIN_VALUE
            // from the bridge is forwarded unchanged.
            ActionRequest actionRequest = new ActionRequest.ActionRequestBuilder("GlobalSearch", "startGlobalSearch").withParams(activity, Integer.valueOf(globalSearchChipType), query).build();
            Class<?> componentClass = ClassResolver.resolveClass(actionRequest.getComponentName());
            StateHolder result = new StateHolder();
            // If an interceptor claims the request, nothing is invoked reflectively, and this void
            // method ignores result.
            if (!InterceptorChain.Companion.execute(actionRequest, result)) {
                Method actionMethod = ActionInvoker.findActionMethod(componentClass, actionRequest.getActionName());
                if (actionMethod == null) {
                    Logger.error("StitchManager", "actionMethod is null " + actionRequest.getComponentName() + ",action = " + actionRequest.getActionName());
                    result.setStatus(-100);
                } else {
                    Object instance = null;
                    // Non-static actions are invoked on the component's instance
                    if (!Modifier.isStatic(actionMethod.getModifiers())) {
                        String componentName = actionRequest.getComponentName();
                        Intrinsics.checkNotNull(componentClass);
                        instance = InstanceProvider.getInstance(componentName, componentClass);
                        if (instance == null) {
                            // With no instance for a non-static action, the search is not started
                            // and status -2 is recorded.
                            result.setStatus(-2);
                            Logger.warn("StitchManager", "instance is null execptoin, return");
                            return;
                        }
                    }
                    try {
                        Object returnValue;
                        if (actionRequest.getParams() != null) {
                            Object[] params = actionRequest.getParams();
                            Intrinsics.checkNotNull(params);
                            returnValue = ActionInvoker.INSTANCE.invokeAction(actionMethod, instance, params, null);
                        } else {
                            returnValue = actionMethod.invoke(instance);
                        }
                        // Only a null or Void result is success. Any returned object yields status
                        // -3.
                        if (returnValue == null || returnValue instanceof Void) {
                            result.setValue(returnValue);
                            result.setStatus(0);
                        } else {
                            result.setStatus(-3);
                        }
                    } catch (IllegalAccessException e) {
                        result.setStatus(-101);
                        Logger.error("StitchManager", "execute", e);
                    } catch (InvocationTargetException e) {
                        // Exceptions thrown inside the action arrive wrapped by reflection and are
                        // logged with status -102.
                        result.setStatus(-102);
                        Logger.error("StitchManager", "execute", e);
                    } catch (Exception e) {
                        result.setStatus(-999);
                        Logger.error("StitchManager", "execute", e);
                    }
                }
            }
        }
    }

    public final boolean isGlobalSearchFragment(Object fragment) {
        if (!isEnabled()) {
            // A disabled component answers false for every object.
            return false;
        }
        ActionRequest actionRequest = new ActionRequest.ActionRequestBuilder("GlobalSearch", "isGlobalSearchFragment").withParams(fragment).build();
        Class<?> componentClass = ClassResolver.resolveClass(actionRequest.getComponentName());
        StateHolder result = new StateHolder();
        // Labelled block: break execute skips to the read of result below, so the early exit still
        // produces a Boolean answer.
        execute:
        if (!InterceptorChain.Companion.execute(actionRequest, result)) {
            Method actionMethod = ActionInvoker.findActionMethod(componentClass, actionRequest.getActionName());
            if (actionMethod == null) {
                Logger.error("StitchManager", "actionMethod is null " + actionRequest.getComponentName() + ",action = " + actionRequest.getActionName());
                result.setStatus(-100);
            } else {
                Object instance = null;
                // Non-static actions are invoked on the component's instance
                if (!Modifier.isStatic(actionMethod.getModifiers())) {
                    String componentName = actionRequest.getComponentName();
                    Intrinsics.checkNotNull(componentClass);
                    instance = InstanceProvider.getInstance(componentName, componentClass);
                    if (instance == null) {
                        result.setStatus(-2);
                        Logger.warn("StitchManager", "instance is null execptoin, return");
                        // Leaves the block with status -2. The answer then depends only on what
                        // result already holds.
                        break execute;
                    }
                }
                try {
                    Object returnValue;
                    if (actionRequest.getParams() != null) {
                        Object[] params = actionRequest.getParams();
                        Intrinsics.checkNotNull(params);
                        returnValue = ActionInvoker.INSTANCE.invokeAction(actionMethod, instance, params, null);
                    } else {
                        returnValue = actionMethod.invoke(instance);
                    }
                    // Only a Boolean is accepted. A null return fails instanceof and gets status
                    // -3.
                    if (returnValue instanceof Boolean) {
                        result.setValue(returnValue);
                        result.setStatus(0);
                    } else {
                        result.setStatus(-3);
                    }
                } catch (IllegalAccessException e) {
                    result.setStatus(-101);
                    Logger.error("StitchManager", "execute", e);
                } catch (InvocationTargetException e) {
                    result.setStatus(-102);
                    Logger.error("StitchManager", "execute", e);
                } catch (Exception e) {
                    result.setStatus(-999);
                    Logger.error("StitchManager", "execute", e);
                }
            }
        }
        // A null value maps to false, so the unboxing in the return never throws.
        Boolean value = (Boolean) result.getValue();
        return value != null ? value : false;
    }

    public final ViewModel getGlobalSearchFragmentViewModel(Object fragment, boolean associateWithGlobalSearchViewModel) {
        if (!isEnabled()) {
            // A disabled component yields null, the same value the enabled path can return, so the
            // result alone does not show which case occurred.
            return null;
        }
        // associateWithGlobalSearchViewModel is boxed and placed after fragment in the argument
        // array.
        ActionRequest actionRequest = new ActionRequest.ActionRequestBuilder("GlobalSearch", "getGlobalSearchFragmentViewModel").withParams(fragment, Boolean.valueOf(associateWithGlobalSearchViewModel)).build();
        Class<?> componentClass = ClassResolver.resolveClass(actionRequest.getComponentName());
        StateHolder result = new StateHolder();
        execute:
        if (!InterceptorChain.Companion.execute(actionRequest, result)) {
            Method actionMethod = ActionInvoker.findActionMethod(componentClass, actionRequest.getActionName());
            if (actionMethod == null) {
                Logger.error("StitchManager", "actionMethod is null " + actionRequest.getComponentName() + ",action = " + actionRequest.getActionName());
                result.setStatus(-100);
            } else {
                Object instance = null;
                // Non-static actions are invoked on the component's instance
                if (!Modifier.isStatic(actionMethod.getModifiers())) {
                    String componentName = actionRequest.getComponentName();
                    Intrinsics.checkNotNull(componentClass);
                    instance = InstanceProvider.getInstance(componentName, componentClass);
                    if (instance == null) {
                        result.setStatus(-2);
                        Logger.warn("StitchManager", "instance is null execptoin, return");
                        // Jumps past the if to the final read, returning whatever result holds
                        // when no instance is available.
                        break execute;
                    }
                }
                try {
                    Object returnValue;
                    if (actionRequest.getParams() != null) {
                        Object[] params = actionRequest.getParams();
                        Intrinsics.checkNotNull(params);
                        returnValue = ActionInvoker.INSTANCE.invokeAction(actionMethod, instance, params, null);
                    } else {
                        returnValue = actionMethod.invoke(instance);
                    }
                    // Null counts as success here, unlike the Boolean query. For example, an
                    // action returning null stores null with status 0, while a non-ViewModel
                    // object gives -3.
                    if (returnValue == null ? true : returnValue instanceof ViewModel) {
                        result.setValue(returnValue);
                        result.setStatus(0);
                    } else {
                        result.setStatus(-3);
                    }
                } catch (IllegalAccessException e) {
                    result.setStatus(-101);
                    Logger.error("StitchManager", "execute", e);
                } catch (InvocationTargetException e) {
                    result.setStatus(-102);
                    Logger.error("StitchManager", "execute", e);
                } catch (Exception e) {
                    result.setStatus(-999);
                    Logger.error("StitchManager", "execute", e);
                }
            }
        }
        // Returned without a fallback, so callers must handle null on every path.
        return (ViewModel) result.getValue();
    }
}
