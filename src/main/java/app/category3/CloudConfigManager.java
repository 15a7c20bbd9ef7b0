/*
 * Forwards three CloudConfig component actions through reflection: initialising the config,
 * looking up an alias for a category, and updating a TextView by alias. Every call is gated by
 * isEnabled, a lazily cached answer from CloudConfigSwitch. When it is false, the void actions do
 * nothing and getAlias returns an empty string. An enabled call builds an ActionRequest and lets
 * InterceptorChain claim it first. Otherwise it finds the named method on the resolved class,
 * invokes it on a null target or an InstanceProvider instance, and records a status and value in a
 * StateHolder. Callers that omit defaultValue go through updateViewByAliasWithDefaults.
 */
package app.category3;

import android.widget.TextView;

import app.router.action.ActionRequest;
import app.router.action.StateHolder;
import app.stitch.ActionInvoker;
import component.ClassResolver;
import component.InstanceProvider;
import interceptor.InterceptorChain;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import app.log.Logger;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public final class CloudConfigManager {
    public static final CloudConfigManager INSTANCE = new CloudConfigManager();
    /**
     * Computed once on first access by the synchronized default of Kotlin's lazy. Later changes in
     * whether CloudConfig resolves are not picked up.
     */
    public static final Lazy enabled = LazyKt.lazy(CloudConfigSwitch.INSTANCE);

    public final boolean isEnabled() {
        return (Boolean) enabled.getValue();
    }

    public final void initCloudConfig() {
        if (isEnabled()) {
            // No withParams call is made here. Which invocation branch runs below depends on
            // whether getParams reports null for such a request.
            ActionRequest actionRequest = new ActionRequest.ActionRequestBuilder("CloudConfig", "initCloudConfig").build();
            Class<?> componentClass = ClassResolver.resolveClass(actionRequest.getComponentName());
            StateHolder result = new StateHolder();
            // When an interceptor claims the request, the reflective lookup is skipped entirely,
            // and this void method discards whatever result holds.
            if (!InterceptorChain.Companion.execute(actionRequest, result)) {
                Method actionMethod = ActionInvoker.findActionMethod(componentClass, actionRequest.getActionName());
                if (actionMethod == null) {
                    Logger.error("StitchManager", "actionMethod is null " + actionRequest.getComponentName() + ",action = " + actionRequest.getActionName());
                    // -100 records that no method named initCloudConfig was found on the resolved
                    // class.
                    result.setStatus(-100);
                } else {
                    Object instance = null;
                    // Non-static actions are invoked on the component's instance
                    if (!Modifier.isStatic(actionMethod.getModifiers())) {
                        String componentName = actionRequest.getComponentName();
                        Intrinsics.checkNotNull(componentClass);
                        instance = InstanceProvider.getInstance(componentName, componentClass);
                        // Returns with status -2 when no instance exists for a non-static action,
                        // so the action never runs.
                        if (instance == null) {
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
                        // A void action is successful only on a null or Void result. Any other
                        // returned object leaves the value unset and status -3.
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

    public final String getAlias(String category) {
        if (!isEnabled()) {
            // A disabled component yields an empty string, whereas the enabled path can return
            // null, so the two cases differ for callers.
            return "";
        }
        ActionRequest actionRequest = new ActionRequest.ActionRequestBuilder("CloudConfig", "getAlias").withParams(category).build();
        Class<?> componentClass = ClassResolver.resolveClass(actionRequest.getComponentName());
        StateHolder result = new StateHolder();
        // If the chain returns true, the alias is whatever value result holds afterwards. No
        // reflective call is made.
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
                        // Unlike the void actions, this early exit still returns the holder's
                        // current value, because no action ran to set one.
                        return (String) result.getValue();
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
                    // Accepts a String or null. For example, a null alias is stored with status 0
                    // and returned as null, while an Integer would leave the value unset with
                    // status -3.
                    if (returnValue == null ? true : returnValue instanceof String) {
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
        // Returned as-is, with no fallback to the empty string used when disabled.
        return (String) result.getValue();
    }

    /**
     * This is the Kotlin default-argument bridge, and only mask bit 4, which marks defaultValue,
     * has a default. For example, a mask of 4 calls updateViewByAlias(textView, moduleCacheName, null).
     */
    public static /* synthetic */ void updateViewByAliasWithDefaults(CloudConfigManager cloudConfigManager, TextView textView, String moduleCacheName, String defaultValue, int mask, Object marker) {
        if ((mask & 4) != 0) {
            defaultValue = null;
        }
        cloudConfigManager.updateViewByAlias(textView, moduleCacheName, defaultValue);
    }

    public final void updateViewByAlias(TextView textView, String moduleCacheName, String defaultValue) {
        if (isEnabled()) {
            // The three arguments are passed positionally. defaultValue may be null when the call
            // comes through the defaults bridge.
            ActionRequest actionRequest = new ActionRequest.ActionRequestBuilder("CloudConfig", "updateViewByAlias").withParams(textView, moduleCacheName, defaultValue).build();
            Class<?> componentClass = ClassResolver.resolveClass(actionRequest.getComponentName());
            StateHolder result = new StateHolder();
            // An interceptor that returns true takes over the update completely, and no reflective
            // call follows.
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
                        // No instance for a non-static action ends the call with status -2,
                        // leaving the TextView untouched by this path.
                        if (instance == null) {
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
                        // A String result is accepted here too, even though the wrapper returns
                        // nothing. Any other non-null type gives status -3.
                        if (returnValue == null ? true : returnValue instanceof String) {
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
        }
    }
}
