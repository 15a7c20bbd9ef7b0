/*
 * Reaches the "FileChoose" component's picker actions by reflection: it can ask whether a Context
 * belongs to the single picker, pass on a back press, or switch the picker to its fragment at a
 * given path. Each call is skipped for a null Context or when the lazily cached availability check
 * is false. Otherwise it builds an ActionRequest and gives InterceptorChain the first chance to
 * take it. If the chain does not, it finds the action method, gets a receiver for non-static
 * methods, invokes it and records a status code and any value in a per-call StateHolder, logging
 * reflection exceptions instead of rethrowing them.
 */
package app.category3;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.router.action.ActionRequest;
import app.router.action.StateHolder;
import app.stitch.ActionInvoker;
import component.ClassResolver;
import component.InstanceProvider;
import interceptor.InterceptorChain;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import kotlin.Lazy;
import kotlin.LazyKt;
import app.log.Logger;

/**
 * SinglePicker（文件选择器）调用入口。
 */
public final class FileChooserLauncher {

    public static final FileChooserLauncher instance = new FileChooserLauncher();

    /**
     * The router is asked once, on the first read, and the lazy keeps that answer from then on.
     */
    public static final Lazy enabled = LazyKt.lazy(FileChooserEnabled.instance);

    private FileChooserLauncher() {}

    public boolean isEnabled() {
        // This cast unboxes the Boolean produced by FileChooserEnabled from the raw Lazy.
        return (Boolean) enabled.getValue();
    }

    public boolean isSinglePickerActivity(@Nullable Context anyContext) {
        // A null Context skips everything and returns false.
        boolean isPicker = false;
        if (anyContext != null) {
            Boolean result;
            // The check goes through the static instance, but because enabled is a static field
            // the answer is the same as this.isEnabled().
            if (instance.isEnabled()) {
                ActionRequest request = new ActionRequest.ActionRequestBuilder("FileChoose", "isSinglePickerActivity")
                        .withParams(anyContext).build();
                ActionInvoker invoker = ActionInvoker.INSTANCE;
                Class componentClass = ClassResolver.resolveClass(request.getComponentName());
                StateHolder state = new StateHolder<>();
                // 未被拦截时，反射调用组件中的 Action 方法
                execute: {
                    // The enclosing execute label lets the missing-instance case break out to the
                    // value read instead of returning, so the method still ends normally.
                    if (!InterceptorChain.Companion.execute(request, state)) {
                        Method method = ActionInvoker.findActionMethod(componentClass, request.getActionName());
                        if (method == null) {
                            // A missing action method is logged and gets status -100 with no value
                            // stored, so the answer is false.
                            Logger.debug("StitchManager", "actionMethod is null " + request.getComponentName() + ",action = " + request.getActionName());
                            state.setStatus(-100);
                        } else {
                            Object target;
                            // 非静态方法需先获取组件实例
                            if (!Modifier.isStatic(method.getModifiers())) {
                                target = InstanceProvider.getInstance(request.getComponentName(), componentClass);
                                if (target == null) {
                                    state.setStatus(-2);
                                    Logger.warn("StitchManager", "instance is null execptoin, return");
                                    // Break jumps to the read of state.getValue(), which holds no
                                    // value, so the result is false.
                                    break execute;
                                }
                            } else {
                                target = null;
                            }
                            try {
                                Object invokeResult;
                                if (request.getParams() != null) {
                                    invokeResult = invoker.invokeAction(method, target, request.getParams(), null);
                                } else {
                                    invokeResult = method.invoke(target);
                                }
                                // Only a Boolean is stored, with status 0; null or any other type
                                // sets -3 and stores nothing.
                                if (invokeResult instanceof Boolean) {
                                    state.setValue(invokeResult);
                                    state.setStatus(0);
                                } else {
                                    state.setStatus(-3);
                                }
                            } catch (IllegalAccessException e) {
                                // The codes are -101 for access errors, -102 for exceptions thrown
                                // by the action, and -999 for anything else; each path leaves the
                                // answer false.
                                state.setStatus(-101);
                                Logger.error("StitchManager", "execute", e);
                            } catch (InvocationTargetException e) {
                                state.setStatus(-102);
                                Logger.error("StitchManager", "execute", e);
                            } catch (Exception e) {
                                state.setStatus(-999);
                                Logger.error("StitchManager", "execute", e);
                            }
                        }
                    }
                }
                // The value is read even when an interceptor took the request, so whatever Boolean
                // it left in the state is used.
                result = (Boolean) state.getValue();
            } else {
                // When the component is unavailable, the answer is an explicit false without
                // building a request.
                result = Boolean.FALSE;
            }
            // The null check covers every path that stored no value, and isPicker then stays
            // false.
            if (result != null) {
                isPicker = result;
            }
        }
        return isPicker;
    }

    public void singlePickerOnBackPressed(@Nullable Context anyContext) {
        // A null Context or an unavailable component makes the back-press hand-off a no-op.
        if (anyContext != null && instance.isEnabled()) {
            ActionRequest request = new ActionRequest.ActionRequestBuilder("FileChoose", "singlePickerOnBackPressed")
                    .withParams(anyContext).build();
            ActionInvoker invoker = ActionInvoker.INSTANCE;
            Class componentClass = ClassResolver.resolveClass(request.getComponentName());
            StateHolder state = new StateHolder<>();
            // 未被拦截时，反射调用组件中的 Action 方法
            if (!InterceptorChain.Companion.execute(request, state)) {
                // This step runs only when no interceptor took the request; a missing method sets
                // -100.
                Method method = ActionInvoker.findActionMethod(componentClass, request.getActionName());
                if (method == null) {
                    Logger.debug("StitchManager", "actionMethod is null " + request.getComponentName() + ",action = " + request.getActionName());
                    state.setStatus(-100);
                } else {
                    Object target;
                    // 非静态方法需先获取组件实例
                    if (!Modifier.isStatic(method.getModifiers())) {
                        target = InstanceProvider.getInstance(request.getComponentName(), componentClass);
                        if (target == null) {
                            state.setStatus(-2);
                            Logger.warn("StitchManager", "instance is null execptoin, return");
                            // With no receiver for the non-static action, the call ends here with
                            // status -2 and nothing is invoked.
                            return;
                        }
                    } else {
                        target = null;
                    }
                    try {
                        Object result;
                        if (request.getParams() != null) {
                            result = invoker.invokeAction(method, target, request.getParams(), null);
                        } else {
                            result = method.invoke(target);
                        }
                        // The back-press action is treated as void: null or a Void means success
                        // (status 0), and any returned object gets -3.
                        if (result == null || result instanceof Void) {
                            state.setValue(result);
                            state.setStatus(0);
                        } else {
                            state.setStatus(-3);
                        }
                    } catch (IllegalAccessException e) {
                        // The catch order gives the reflection exceptions their own codes before
                        // the general Exception catch; all are logged, none rethrown.
                        state.setStatus(-101);
                        Logger.error("StitchManager", "execute", e);
                    } catch (InvocationTargetException e) {
                        state.setStatus(-102);
                        Logger.error("StitchManager", "execute", e);
                    } catch (Exception e) {
                        state.setStatus(-999);
                        Logger.error("StitchManager", "execute", e);
                    }
                }
            }
        }
    }

    public void singlePickerTransformToPickerFragment(@Nullable Context anyContext, @NonNull String path) {
        // This is skipped for a null Context or when the component is unavailable; path is not
        // checked here.
        if (anyContext != null && instance.isEnabled()) {
            // The argument order is fixed as Context then path, matching how the array is handed
            // to the action.
            Object[] params = new Object[2];
            params[0] = anyContext;
            params[1] = path;
            ActionRequest request = new ActionRequest.ActionRequestBuilder("FileChoose", "singlePickerTransformToPickerFragment")
                    .withParams(params).build();
            ActionInvoker invoker = ActionInvoker.INSTANCE;
            Class componentClass = ClassResolver.resolveClass(request.getComponentName());
            StateHolder state = new StateHolder<>();
            // 未被拦截时，反射调用组件中的 Action 方法
            if (!InterceptorChain.Companion.execute(request, state)) {
                Method method = ActionInvoker.findActionMethod(componentClass, request.getActionName());
                if (method == null) {
                    Logger.debug("StitchManager", "actionMethod is null " + request.getComponentName() + ",action = " + request.getActionName());
                    state.setStatus(-100);
                } else {
                    Object target;
                    // 非静态方法需先获取组件实例
                    if (!Modifier.isStatic(method.getModifiers())) {
                        target = InstanceProvider.getInstance(request.getComponentName(), componentClass);
                        if (target == null) {
                            state.setStatus(-2);
                            Logger.warn("StitchManager", "instance is null execptoin, return");
                            // This early return is the only exit before invocation once a method
                            // is found; it leaves status -2 in the local state.
                            return;
                        }
                    } else {
                        target = null;
                    }
                    try {
                        Object result;
                        if (request.getParams() != null) {
                            result = invoker.invokeAction(method, target, request.getParams(), null);
                        } else {
                            result = method.invoke(target);
                        }
                        // As a void action, success is a null or Void result with status 0; any
                        // other result gets -3.
                        if (result == null || result instanceof Void) {
                            state.setValue(result);
                            state.setStatus(0);
                        } else {
                            state.setStatus(-3);
                        }
                    } catch (IllegalAccessException e) {
                        // These are the same codes as elsewhere: -101 for access, -102 for
                        // exceptions thrown inside the action, and -999 for the rest.
                        state.setStatus(-101);
                        Logger.error("StitchManager", "execute", e);
                    } catch (InvocationTargetException e) {
                        state.setStatus(-102);
                        Logger.error("StitchManager", "execute", e);
                    } catch (Exception e) {
                        state.setStatus(-999);
                        Logger.error("StitchManager", "execute", e);
                    }
                }
            }
        }
    }
}
