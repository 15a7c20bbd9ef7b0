/*
 * Opens the ValtaNia component's activity for a given path. It hands an ActionRequest to
 * InterceptorChain and, if no interceptor claims it, reflectively invokes startValtaNiaActivity on
 * the resolved class. Enablement comes from CompressPreviewSwitch through a lazy. The outcome is
 * recorded only as a status in a local StateHolder, which the method does not return.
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
import app.log.Logger;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * Forwards calls to the ValtaNia component through a reflective lookup. When the component
 * cannot be resolved, each call does nothing.
 */
public final class CompressPreviewManager {
    public static final CompressPreviewManager INSTANCE = new CompressPreviewManager();
    /**
     * Evaluated once by Kotlin's synchronized lazy, so the resolvability answer is fixed after the
     * first isEnabled call.
     */
    public static final Lazy enabled = LazyKt.lazy(CompressPreviewSwitch.INSTANCE);

    public final boolean isEnabled() {
        return (Boolean) enabled.getValue();
    }

    public final void startCompressPreviewActivity(Activity activity, String path) {
        // Throws on a null activity even when the component is disabled, because this check comes
        // first.
        Intrinsics.checkNotNullParameter(activity, "activity");
        if (isEnabled()) {
            // The lookup uses the action string startValtaNiaActivity, not this wrapper's name, so
            // that is the method name the component must declare.
            ActionRequest actionRequest = new ActionRequest.ActionRequestBuilder("ValtaNia", "startValtaNiaActivity").withParams(activity, path).build();
            Class<?> componentClass = ClassResolver.resolveClass(actionRequest.getComponentName());
            StateHolder result = new StateHolder();
            // A true return from the chain means an interceptor handled the request and no
            // reflective call is made.
            if (!InterceptorChain.Companion.execute(actionRequest, result)) {
                Method actionMethod = ActionInvoker.findActionMethod(componentClass, actionRequest.getActionName());
                if (actionMethod == null) {
                    Logger.error("StitchManager", "actionMethod is null " + actionRequest.getComponentName() + ",action = " + actionRequest.getActionName());
                    // -100 records that the named method was not found, and nothing is launched.
                    result.setStatus(-100);
                } else {
                    Object instance = null;
                    // Non-static actions are invoked on the component's instance
                    if (!Modifier.isStatic(actionMethod.getModifiers())) {
                        String componentName = actionRequest.getComponentName();
                        Intrinsics.checkNotNull(componentClass);
                        instance = InstanceProvider.getInstance(componentName, componentClass);
                        // A non-static action with no available instance stops here with status
                        // -2.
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
                        // Success requires a null or Void return. Any returned object sets status
                        // -3 without storing it.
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
}
