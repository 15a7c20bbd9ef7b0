/*
 * Looks up a method by an action name read from its annotations and calls it through reflection.
 * findActionMethod searches a class's own declared methods, so inherited ones are not found.
 * invokeAction then spreads the caller's argument array into that method, adding an optional
 * callback as the final argument. Both are meant to be used in that order, with the Method from
 * the first passed to the second.
 */
package app.stitch;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import kotlin.Unit;

import action.ActionHandler;
import action.ActionMethod;

import app.log.Logger;

import app.router.action.ActionCallback;
import app.router.action.StateHolder;

import kotlin.jvm.internal.Intrinsics;

public final class ActionInvoker {
    public static final ActionInvoker INSTANCE = new ActionInvoker();

    public static final Method findActionMethod(Class<?> clazz, String action) {
        // A null class fails here with an exception before any search. Any exception thrown during
        // the search is logged and turned into a null return.
        Intrinsics.checkNotNull(clazz);
        Method[] declaredMethods = clazz.getDeclaredMethods();
        try {
            // Methods tagged ActionMethod are checked in a full pass first, so one of them wins
            // over an ActionHandler method with the same value.
            for (Method method : declaredMethods) {
                if (method.isAnnotationPresent(ActionMethod.class)) {
                    ActionMethod actionMethod = method.getAnnotation(ActionMethod.class);
                    if (Intrinsics.areEqual(action, actionMethod == null ? null : actionMethod.value())) {
                        return method;
                    }
                }
            }
            for (Method method : declaredMethods) {
                if (method.isAnnotationPresent(ActionHandler.class)) {
                    ActionHandler actionHandler = method.getAnnotation(ActionHandler.class);
                    if (Intrinsics.areEqual(action, actionHandler == null ? null : actionHandler.value())) {
                        return method;
                    }
                }
            }
        } catch (Exception e) {
            Logger.error("StitchManager", "getMethodByAction", e);
        }
        return null;
    }

    /**
     * The target's parameter list must match the argument count, plus one when a callback is
     * given. For example, two params and a callback call invoke(receiver, p0, p1, callback), so
     * the target needs three parameters. A null param array fails on its length. Exceptions from
     * reflection and from the target are thrown on to the caller. The return value is whatever the
     * target returns.
     */
    public final <P> Object invokeAction(Method actionMethod, Object receiver, Object[] param, ActionCallback<StateHolder<P>> actionCallback) throws IllegalAccessException, InvocationTargetException {
        Object result;
        if (actionCallback != null) {
            switch (param.length) {
                case 0:
                    result = actionMethod.invoke(receiver, actionCallback);
                    break;
                case 1:
                    result = actionMethod.invoke(receiver, param[0], actionCallback);
                    break;
                case 2:
                    result = actionMethod.invoke(receiver, param[0], param[1], actionCallback);
                    break;
                case 3:
                    result = actionMethod.invoke(receiver, param[0], param[1], param[2], actionCallback);
                    break;
                case 4:
                    result = actionMethod.invoke(receiver, param[0], param[1], param[2], param[3], actionCallback);
                    break;
                case 5:
                    result = actionMethod.invoke(receiver, param[0], param[1], param[2], param[3], param[4], actionCallback);
                    break;
                // More than five params lands here: nothing is invoked, and
                // Unit.INSTANCE is returned instead of a result.
                default:
                    Logger.warn("StitchManager", "more than 5 param,please use hashMap instead");
                    result = Unit.INSTANCE;
                    break;
            }
        } else {
            // Without a callback, the arguments are passed as they are and nothing is appended.
            switch (param.length) {
                case 0:
                    result = actionMethod.invoke(receiver);
                    break;
                case 1:
                    result = actionMethod.invoke(receiver, param[0]);
                    break;
                case 2:
                    result = actionMethod.invoke(receiver, param[0], param[1]);
                    break;
                case 3:
                    result = actionMethod.invoke(receiver, param[0], param[1], param[2]);
                    break;
                case 4:
                    result = actionMethod.invoke(receiver, param[0], param[1], param[2], param[3]);
                    break;
                case 5:
                    result = actionMethod.invoke(receiver, param[0], param[1], param[2], param[3], param[4]);
                    break;
                default:
                    Logger.warn("StitchManager", "more than 5 param,please use hashMap instead");
                    result = Unit.INSTANCE;
                    break;
            }
        }
        return result;
    }
}
