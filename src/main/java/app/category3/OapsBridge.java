/*
 * Gives callers typed methods for actions of the "Oaps" component without linking against that
 * component directly. Each routed method first checks a cached flag that says whether the
 * component resolves, and returns false or does nothing when it does not. Otherwise it builds an
 * ActionRequest naming the component and an action, creates a StateHolder for that call and passes
 * both to InterceptorChain. Only when no interceptor claims the request does it find the action
 * method by reflection, get an instance unless the method is static, invoke it, and record a
 * status and possibly a value in the holder. Boolean queries return the stored Boolean or false,
 * so a disabled component, a missing action or instance, a caught exception or a result of the
 * wrong type all read as false. Void actions return nothing, and exceptions from the invocation
 * are logged instead of reaching the caller.
 */
package app.category3;

import android.app.Activity;
import android.content.Context;

import app.router.action.ActionRequest;
import app.router.action.StateHolder;
import component.ClassResolver;
import component.InstanceProvider;
import interceptor.InterceptorChain;
import app.stitch.ActionInvoker;
import base.BooleanCallback;
import app.log.Logger;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public final class OapsBridge {
    /**
     * Shared handle for callers; the only state is the static enabled flag, so every caller sees
     * the same answer.
     */
    public static final OapsBridge INSTANCE = new OapsBridge();
    /**
     * Kotlin's default lazy runs OapsEnabledCheck once, on the first isEnabled call, synchronizes
     * that first computation, and caches the Boolean for the life of the class. A component that
     * becomes resolvable after that first check is therefore not seen.
     */
    public static final Lazy<Boolean> enabled = LazyKt.lazy(OapsEnabledCheck.INSTANCE);

    /**
     * Every routed method checks this gate first. When it is false, no request, class lookup or
     * interceptor run happens at all.
     */
    public final boolean isEnabled() {
        return enabled.getValue().booleanValue();
    }

    public final boolean checkAppStoreEnabled(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        if (isEnabled()) {
            // The builder takes the component name and then the action name, and findActionMethod
            // later looks up that action name on the resolved class. The context becomes the only
            // element of the parameter array.
            ActionRequest build = new ActionRequest.ActionRequestBuilder("Oaps", "checkAppStoreEnabledWithDialog").withParams(context).build();
            ActionInvoker invoker = ActionInvoker.INSTANCE;
            String componentName = build.getComponentName();
            // The class is resolved before the interceptor chain runs, so this lookup happens even
            // when an interceptor ends up handling the request.
            Class<?> cls = ClassResolver.resolveClass(componentName);
            // A new holder is created for each call, so a value or status from an earlier call can
            // never be read by this one.
            StateHolder<Object> stateHolder = new StateHolder<>();
            // A true result means the chain took the request. The reflective block below is then
            // skipped, and the method answers from whatever the holder yields after the
            // interceptors ran.
            boolean runChain = InterceptorChain.Companion.execute(build, stateHolder);
            // This labeled block lets the missing-instance case jump straight to the final read of
            // the holder. That case then ends in the same false result as the other failures
            // instead of returning early.
            invoke:
            if (!runChain) {
                // The action method is looked up by name on the resolved class. A null result is
                // recorded as status -100 and logged as a warning, not thrown.
                Method actionMethod = ActionInvoker.findActionMethod(cls, build.getActionName());
                if (actionMethod == null) {
                    Logger.warn("StitchManager", "actionMethod is null " + build.getComponentName() + ",action = " + build.getActionName());
                    stateHolder.setStatus(-100);
                } else {
                    Object obj = null;
                    // Static action methods are invoked without an instance
                    if ((actionMethod.getModifiers() & Modifier.STATIC) == 0) {
                        // This is reached only for non-static methods. It throws outside the try
                        // block if ClassResolver produced no class, so that case reaches the
                        // caller instead of becoming a status.
                        Intrinsics.checkNotNull(cls);
                        // The receiver comes from InstanceProvider, keyed by the component name
                        // and class, so the action runs on whatever object that provider hands
                        // back.
                        obj = InstanceProvider.getInstance(componentName, cls);
                        if (obj == null) {
                            stateHolder.setStatus(-2);
                            Logger.infoWithTag("StitchManager", "instance is null execptoin, return");
                            // The jump skips the invocation with status -2 already set. No value
                            // was stored, so the method returns false.
                            break invoke;
                        }
                    }
                    try {
                        Object result;
                        // When the request has parameters, the call goes through
                        // ActionInvoker.invokeAction. The empty-array Method.invoke branch covers
                        // requests that report no parameters.
                        if (build.getParams() != null) {
                            Object[] params = build.getParams();
                            Intrinsics.checkNotNull(params);
                            result = invoker.invokeAction(actionMethod, obj, params, null);
                        } else {
                            result = actionMethod.invoke(obj, new Object[0]);
                        }
                        // Only a Boolean result is stored. For example, an action returning
                        // Boolean.TRUE stores TRUE with status 0 and the method returns true,
                        // while a String result sets status -3, stores nothing here, and the
                        // method returns false.
                        if (result instanceof Boolean) {
                            stateHolder.setValue(result);
                            stateHolder.setStatus(0);
                        } else {
                            stateHolder.setStatus(-3);
                        }
                    } catch (IllegalAccessException e) {
                        // Statuses -101, -102 and -999 separate an access failure, an
                        // InvocationTargetException and any other exception. The two specific
                        // catches must stay ahead of the Exception catch, because Java rejects a
                        // catch for a subclass placed after its superclass.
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
            // A null here means no Boolean reached the holder on any path, and that is reported as
            // false rather than as an error.
            Boolean bool = (Boolean) stateHolder.getValue();
            if (bool != null) {
                return bool.booleanValue();
            }
            return false;
        }
        // When the component is not resolvable, this returns false without building a request or
        // running the interceptors.
        return false;
    }

    /**
     * This uses the same dispatch as checkAppStoreEnabled, but the request is built without
     * withParams. So getParams decides whether invokeAction or the empty-array Method.invoke is
     * used.
     */
    public final boolean isHomeEntranceShown() {
        if (isEnabled()) {
            ActionRequest build = new ActionRequest.ActionRequestBuilder("Oaps", "isShowHomeEntrance").build();
            ActionInvoker invoker = ActionInvoker.INSTANCE;
            String componentName = build.getComponentName();
            Class<?> cls = ClassResolver.resolveClass(componentName);
            StateHolder<Object> stateHolder = new StateHolder<>();
            boolean runChain = InterceptorChain.Companion.execute(build, stateHolder);
            // This label has the same role as in checkAppStoreEnabled: a missing instance breaks
            // out to the final read of the holder.
            invoke:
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
                            // With status -2 recorded and no value stored, the read below yields
                            // no Boolean and the method returns false.
                            break invoke;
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
                        // For example, Boolean.FALSE is stored with status 0 and returned as
                        // false, which is the same answer a failure gives, so the caller cannot
                        // tell the two apart from the return value.
                        if (result instanceof Boolean) {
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
            Boolean bool = (Boolean) stateHolder.getValue();
            if (bool != null) {
                return bool.booleanValue();
            }
            // The holder yields no Boolean after an interceptor run, a missing action, a caught
            // exception or a non-Boolean result.
            return false;
        }
        return false;
    }

    /**
     * This is a void action: the activity and callback are passed as the action's two parameters,
     * in that order. Whatever the action reports can reach the caller only through that callback,
     * since this method returns nothing.
     */
    public final void initOaps(Activity activity, BooleanCallback callback) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(callback, "callback");
        if (isEnabled()) {
            ActionRequest build = new ActionRequest.ActionRequestBuilder("Oaps", "initOapsData").withParams(activity, callback).build();
            ActionInvoker invoker = ActionInvoker.INSTANCE;
            String componentName = build.getComponentName();
            Class<?> cls = ClassResolver.resolveClass(componentName);
            StateHolder<Object> stateHolder = new StateHolder<>();
            boolean runChain = InterceptorChain.Companion.execute(build, stateHolder);
            // There is no labeled block here, because nothing is read from the holder after the
            // invocation, so the missing-instance case can simply return.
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
                            // This early return leaves status -2 in the holder. The callback is
                            // not passed to any action on this path.
                            return;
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
                        // Method.invoke returns null for a void method, so null (or a Void) counts
                        // as success with status 0. Any other non-null return value sets status
                        // -3.
                        if (result == null || result instanceof Void) {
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
        }
    }

    /**
     * This has the same shape as isHomeEntranceShown but dispatches a different action name. Every
     * non-Boolean outcome is returned as false.
     */
    public final boolean isApkEntranceShown() {
        if (isEnabled()) {
            ActionRequest build = new ActionRequest.ActionRequestBuilder("Oaps", "isShowApkEntrance").build();
            ActionInvoker invoker = ActionInvoker.INSTANCE;
            String componentName = build.getComponentName();
            Class<?> cls = ClassResolver.resolveClass(componentName);
            StateHolder<Object> stateHolder = new StateHolder<>();
            boolean runChain = InterceptorChain.Companion.execute(build, stateHolder);
            invoke:
            if (!runChain) {
                // A missing action method on the resolved class gives status -100, which leaves
                // the holder without a Boolean and leads to false.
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
                            break invoke;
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
                        // For example, Boolean.TRUE is stored with status 0 and the method returns
                        // true, while a null result fails the instanceof check, sets status -3,
                        // and the method returns false.
                        if (result instanceof Boolean) {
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
            Boolean bool = (Boolean) stateHolder.getValue();
            if (bool != null) {
                return bool.booleanValue();
            }
            return false;
        }
        return false;
    }

    public final void openAppStoreDetail(Context context, boolean z) {
        Intrinsics.checkNotNullParameter(context, "context");
        if (isEnabled()) {
            // The flag is boxed with Boolean.valueOf so it can travel in the Object parameter
            // array after the context, in that order.
            ActionRequest build = new ActionRequest.ActionRequestBuilder("Oaps", "openAppStoreDetail").withParams(context, Boolean.valueOf(z)).build();
            ActionInvoker invoker = ActionInvoker.INSTANCE;
            String componentName = build.getComponentName();
            Class<?> cls = ClassResolver.resolveClass(componentName);
            StateHolder<Object> stateHolder = new StateHolder<>();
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
                            return;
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
                        // For a void action, success means a null or Void result; a non-null
                        // result only changes the status to -3 and is otherwise ignored.
                        if (result == null || result instanceof Void) {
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
        }
    }

    /**
     * This is a void action with the activity as its single parameter. A missing instance returns
     * early and caught exceptions end in a log line, while the null-class check before the
     * instance lookup can still throw to the caller.
     */
    public final void startOaps(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        if (isEnabled()) {
            // The activity is the only element of the parameter array, so the target action is
            // looked up by name and invoked with that one argument.
            ActionRequest build = new ActionRequest.ActionRequestBuilder("Oaps", "startOaps").withParams(activity).build();
            ActionInvoker invoker = ActionInvoker.INSTANCE;
            String componentName = build.getComponentName();
            Class<?> cls = ClassResolver.resolveClass(componentName);
            StateHolder<Object> stateHolder = new StateHolder<>();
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
                            return;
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
                        // Null counts as success, because a reflective call of a void method
                        // returns null.
                        if (result == null || result instanceof Void) {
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
        }
    }
}
