/*
 * Fetches a BaseFileBean from the "RecentCardWidgetApi" component by the same route as the other
 * bridges. That route is a cached resolvability check, then the interceptor chain, then reflective
 * lookup and invocation with an instance from InstanceProvider unless the action is static. The
 * caller receives whatever the holder yields. A disabled component gives null directly, while a
 * missing action or instance, a caught exception or a result that is not a BaseFileBean leaves the
 * holder without a stored value on the reflective path.
 */
package app.category3;

import app.router.action.ActionRequest;
import app.router.action.StateHolder;
import app.selection2.BaseFileBean;
import component.ClassResolver;
import component.InstanceProvider;
import interceptor.InterceptorChain;
import app.stitch.ActionInvoker;
import app.log.Logger;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public final class RecentCardWidgetBridge {
    public static final RecentCardWidgetBridge INSTANCE = new RecentCardWidgetBridge();
    /**
     * This is computed once, on first use, through RecentCardWidgetEnabledCheck, and cached for
     * the life of the class.
     */
    public static final Lazy<Boolean> enabled = LazyKt.lazy(RecentCardWidgetEnabledCheck.INSTANCE);

    public final boolean isEnabled() {
        return enabled.getValue().booleanValue();
    }

    public final BaseFileBean getClickedFile() {
        if (isEnabled()) {
            // The request is built without withParams, so getParams decides whether invokeAction
            // or the empty-array Method.invoke is used.
            ActionRequest build = new ActionRequest.ActionRequestBuilder("RecentCardWidgetApi", "getClickedFile").build();
            ActionInvoker invoker = ActionInvoker.INSTANCE;
            String componentName = build.getComponentName();
            Class<?> cls = ClassResolver.resolveClass(componentName);
            StateHolder<Object> stateHolder = new StateHolder<>();
            // When this returns true the reflective block is skipped, and the method returns what
            // the holder yields after the interceptors ran.
            boolean runChain = InterceptorChain.Companion.execute(build, stateHolder);
            if (!runChain) {
                Method actionMethod = ActionInvoker.findActionMethod(cls, build.getActionName());
                if (actionMethod == null) {
                    Logger.warn("StitchManager", "actionMethod is null " + build.getComponentName() + ",action = " + build.getActionName());
                    stateHolder.setStatus(-100);
                } else {
                    Object obj = null;
                    // Static action methods are invoked without an instance
                    if ((actionMethod.getModifiers() & Modifier.STATIC) == 0) {
                        Intrinsics.checkNotNull(cls);
                        obj = InstanceProvider.getInstance(componentName, cls);
                        if (obj == null) {
                            stateHolder.setStatus(-2);
                            Logger.infoWithTag("StitchManager", "instance is null execptoin, return");
                            // setValue has not been called on this path, so this is the same read
                            // the end of the method performs, with status -2 recorded.
                            return (BaseFileBean) stateHolder.getValue();
                        }
                    }
                    try {
                        Object result;
                        if (build.getParams() != null) {
                            Object[] params = build.getParams();
                            Intrinsics.checkNotNull(params);
                            result = invoker.invokeAction(actionMethod, obj, params, null);
                        } else {
                            result = actionMethod.invoke(obj, new Object[0]);
                        }
                        // For example, a BaseFileBean result is stored with status 0 and returned,
                        // while a null or any other type sets status -3 and stores nothing.
                        if (result instanceof BaseFileBean) {
                            stateHolder.setValue(result);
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
            // This single read serves the interceptor path, the missing-action path, the
            // caught-exception paths and the success path alike.
            return (BaseFileBean) stateHolder.getValue();
        }
        // When the component is not resolvable, null is returned without a request being built.
        return null;
    }
}
