/*
 * Reaches the "appManager" component's actions through one call path that each method repeats:
 * item data, a view, a red-dot hint, two app counts, an enable check, and opening the screen. A
 * call first reads the shared lazy enabled flag. It then builds an ActionRequest naming the
 * component and action and offers it to InterceptorChain. Only if no interceptor takes the request
 * does it find the action by reflection, get an instance for a non-static method, invoke it, and
 * keep the return only when it has the expected type. A StateHolder carries the value out, and
 * each getter turns an empty holder into null, 0 or false.
 */
package app.category3;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import app.router.action.ActionRequest;
import app.router.action.StateHolder;
import com.coui.appcompat.reddot.COUIHintRedDot;
import interceptor.InterceptorChain;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import app.log.Logger;
import component.ClassResolver;
import component.InstanceProvider;
import app.stitch.ActionInvoker;
import superapp.CategoryData;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * 应用管理服务提供者
 */
public final class AppManagerEntry {
    /**
     * Shared instance; the class keeps no per-call state, since every call builds its own request
     * and holder as locals.
     */
    public static final AppManagerEntry INSTANCE = new AppManagerEntry();

    /**
     * Computed on the first isEnabled call from AppManagerEnabledInit and then cached for the life
     * of the process, so a component that becomes resolvable later is not seen; Kotlin's default
     * lazy also serializes that first computation across threads.
     */
    public static final Lazy enabled = LazyKt.lazy(AppManagerEnabledInit.INSTANCE);

    /**
     * 获取应用管理条目
     *
     * @param context 上下文
     * @return 分类数据
     */
    public final CategoryData getAppManagerItem(Context context) {
        // Throws for a null context even when the component is disabled, because this check runs
        // before isEnabled.
        Intrinsics.checkNotNullParameter(context, "context");
        // Disabled means "appManager" did not resolve; returning here skips the interceptors and
        // reflection entirely.
        if (!isEnabled()) {
            return null;
        }
        // The context is attached as the request params, which the invoke step below passes on
        // through invokeAction when params are present.
        ActionRequest request = new ActionRequest.ActionRequestBuilder("appManager", "getAppManagerItem").withParams(context).build();
        ActionInvoker invoker = ActionInvoker.INSTANCE;
        // Resolved once up front because both the method lookup and the instance lookup below need
        // the same class.
        Class<?> clazz = ClassResolver.resolveClass(request.getComponentName());
        // This code stores a value in the holder only on a correctly typed return, so every
        // failure path leaves the value as the holder was created.
        StateHolder result = new StateHolder<>();
        // The label lets each failure branch below jump straight to the shared return with break,
        // without throwing or nesting the rest of the steps.
        execute:
        if (!InterceptorChain.Companion.execute(request, result)) {
            // Looks up the action by its action name on the resolved class; a null method sets
            // status -100 and leaves the value unset.
            Method method = ActionInvoker.findActionMethod(clazz, request.getActionName());
            if (method == null) {
                Logger.debug("StitchManager", "actionMethod is null " + request.getComponentName() + ",action = " + request.getActionName());
                result.setStatus(-100);
                break execute;
            }
            Object target = null;
            // 非静态方法需要先取得组件实例
            if (!Modifier.isStatic(method.getModifiers())) {
                // Kotlin's checkNotNull throws if the class did not resolve; this runs outside the
                // try below, so that exception leaves the method instead of becoming a status.
                Intrinsics.checkNotNull(clazz);
                target = InstanceProvider.getInstance(request.getComponentName(), clazz);
                if (target == null) {
                    result.setStatus(-2);
                    Logger.warn("StitchManager", "instance is null execptoin, return");
                    break execute;
                }
            }
            try {
                Object returned;
                // With params the call goes through ActionInvoker.invokeAction; without them the
                // method is invoked with no arguments.
                if (request.getParams() != null) {
                    returned = invoker.invokeAction(method, target, request.getParams(), null);
                } else {
                    returned = method.invoke(target);
                }
                // instanceof also rejects null, so an action that returns null ends with status -3
                // and the caller gets null.
                if (returned instanceof CategoryData) {
                    result.setValue(returned);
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
        // Null on every path except a CategoryData return or a value left in the holder by the
        // interceptor chain.
        return (CategoryData) result.getValue();
    }

    /**
     * 获取应用管理视图
     *
     * @param parent 父视图组
     * @return 视图组
     */
    public final View getAppManagerView(ViewGroup parent) {
        // A null parent throws before the enable check, just as the context check does for the
        // item call.
        Intrinsics.checkNotNullParameter(parent, "parent");
        if (!isEnabled()) {
            return null;
        }
        // Same component as the item call; the action is getAppManagerView, and the parent view
        // group is the params.
        ActionRequest request = new ActionRequest.ActionRequestBuilder("appManager", "getAppManagerView").withParams(parent).build();
        ActionInvoker invoker = ActionInvoker.INSTANCE;
        Class<?> clazz = ClassResolver.resolveClass(request.getComponentName());
        StateHolder result = new StateHolder<>();
        // Same labeled early-exit structure as getAppManagerItem: each failure breaks to the final
        // cast.
        execute:
        if (!InterceptorChain.Companion.execute(request, result)) {
            Method method = ActionInvoker.findActionMethod(clazz, request.getActionName());
            if (method == null) {
                Logger.debug("StitchManager", "actionMethod is null " + request.getComponentName() + ",action = " + request.getActionName());
                result.setStatus(-100);
                break execute;
            }
            Object target = null;
            // 非静态方法需要先取得组件实例
            if (!Modifier.isStatic(method.getModifiers())) {
                Intrinsics.checkNotNull(clazz);
                // The instance comes from InstanceProvider keyed by the component name and class;
                // a null instance sets status -2.
                target = InstanceProvider.getInstance(request.getComponentName(), clazz);
                if (target == null) {
                    result.setStatus(-2);
                    Logger.warn("StitchManager", "instance is null execptoin, return");
                    break execute;
                }
            }
            try {
                Object returned;
                if (request.getParams() != null) {
                    returned = invoker.invokeAction(method, target, request.getParams(), null);
                } else {
                    returned = method.invoke(target);
                }
                // Only a ViewGroup passes, so a component returning a plain View fails with -3 and
                // this method returns null even though its declared type is View.
                if (returned instanceof ViewGroup) {
                    result.setValue(returned);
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
        // Cast to ViewGroup and handed back as a View.
        return (ViewGroup) result.getValue();
    }

    /**
     * 打开应用管理
     *
     * @param activity 活动
     */
    public final void openAppManager(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        if (!isEnabled()) {
            return;
        }
        // The action looked up is "entryAppManager", not the Java method name here; the reflective
        // lookup below uses only this action name.
        ActionRequest request = new ActionRequest.ActionRequestBuilder("appManager", "entryAppManager").withParams(activity).build();
        ActionInvoker invoker = ActionInvoker.INSTANCE;
        Class<?> clazz = ClassResolver.resolveClass(request.getComponentName());
        StateHolder result = new StateHolder<>();
        // Nothing is read from the holder afterwards, so each early exit in this method is a plain
        // return instead of a break to a shared exit.
        if (InterceptorChain.Companion.execute(request, result)) {
            return;
        }
        Method method = ActionInvoker.findActionMethod(clazz, request.getActionName());
        if (method == null) {
            Logger.debug("StitchManager", "actionMethod is null " + request.getComponentName() + ",action = " + request.getActionName());
            result.setStatus(-100);
            return;
        }
        Object target = null;
        // 非静态方法需要先取得组件实例
        if (!Modifier.isStatic(method.getModifiers())) {
            Intrinsics.checkNotNull(clazz);
            target = InstanceProvider.getInstance(request.getComponentName(), clazz);
            if (target == null) {
                result.setStatus(-2);
                Logger.warn("StitchManager", "instance is null execptoin, return");
                return;
            }
        }
        try {
            Object returned;
            if (request.getParams() != null) {
                returned = invoker.invokeAction(method, target, request.getParams(), null);
            } else {
                returned = method.invoke(target);
            }
            // Method.invoke returns null for a void method, so null counts as success; any
            // non-null return is a type mismatch with status -3.
            if (returned == null || returned instanceof Void) {
                result.setValue(returned);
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

    /**
     * 获取应用更新文本视图
     *
     * @param holdView 持有视图
     * @return 提示红点
     */
    public final COUIHintRedDot getAppUpdateTextView(View holdView) {
        // A null holdView throws before the enable check.
        Intrinsics.checkNotNullParameter(holdView, "holdView");
        if (!isEnabled()) {
            return null;
        }
        // The held view is the only param sent to the component's getAppUpdateTextView action.
        ActionRequest request = new ActionRequest.ActionRequestBuilder("appManager", "getAppUpdateTextView").withParams(holdView).build();
        ActionInvoker invoker = ActionInvoker.INSTANCE;
        Class<?> clazz = ClassResolver.resolveClass(request.getComponentName());
        StateHolder result = new StateHolder<>();
        execute:
        if (!InterceptorChain.Companion.execute(request, result)) {
            Method method = ActionInvoker.findActionMethod(clazz, request.getActionName());
            if (method == null) {
                Logger.debug("StitchManager", "actionMethod is null " + request.getComponentName() + ",action = " + request.getActionName());
                result.setStatus(-100);
                break execute;
            }
            Object target = null;
            // 非静态方法需要先取得组件实例
            if (!Modifier.isStatic(method.getModifiers())) {
                Intrinsics.checkNotNull(clazz);
                target = InstanceProvider.getInstance(request.getComponentName(), clazz);
                if (target == null) {
                    result.setStatus(-2);
                    Logger.warn("StitchManager", "instance is null execptoin, return");
                    break execute;
                }
            }
            try {
                Object returned;
                if (request.getParams() != null) {
                    returned = invoker.invokeAction(method, target, request.getParams(), null);
                } else {
                    returned = method.invoke(target);
                }
                // Success requires a COUIHintRedDot instance, which is returned to the caller as
                // it came back from the component.
                if (returned instanceof COUIHintRedDot) {
                    result.setValue(returned);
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
        // Null when disabled, intercepted without a value, or on any failed lookup, invocation or
        // type check.
        return (COUIHintRedDot) result.getValue();
    }

    /**
     * 获取已安装应用的数量
     *
     * @return 已安装应用的数量
     */
    public final long getInstallAppNumber() {
        // A disabled component yields 0, which is also what every failed call below returns.
        if (!isEnabled()) {
            return 0L;
        }
        // No withParams here, so the request carries no arguments for the component.
        ActionRequest request = new ActionRequest.ActionRequestBuilder("appManager", "getInstallAppNumber").build();
        ActionInvoker invoker = ActionInvoker.INSTANCE;
        Class<?> clazz = ClassResolver.resolveClass(request.getComponentName());
        StateHolder result = new StateHolder<>();
        execute:
        if (!InterceptorChain.Companion.execute(request, result)) {
            Method method = ActionInvoker.findActionMethod(clazz, request.getActionName());
            if (method == null) {
                Logger.debug("StitchManager", "actionMethod is null " + request.getComponentName() + ",action = " + request.getActionName());
                result.setStatus(-100);
                break execute;
            }
            Object target = null;
            // 非静态方法需要先取得组件实例
            if (!Modifier.isStatic(method.getModifiers())) {
                Intrinsics.checkNotNull(clazz);
                target = InstanceProvider.getInstance(request.getComponentName(), clazz);
                if (target == null) {
                    result.setStatus(-2);
                    Logger.warn("StitchManager", "instance is null execptoin, return");
                    break execute;
                }
            }
            try {
                Object returned;
                // When params are absent this takes the no-argument method.invoke branch.
                if (request.getParams() != null) {
                    returned = invoker.invokeAction(method, target, request.getParams(), null);
                } else {
                    returned = method.invoke(target);
                }
                // Only a boxed Long passes; a component returning Integer 5 gets status -3, the
                // value stays unset, and this method returns 0.
                if (returned instanceof Long) {
                    result.setValue(returned);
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
        // Unboxes the holder's value, using 0L when it is empty.
        Long l = (Long) result.getValue();
        return l == null ? 0L : l.longValue();
    }

    /**
     * 检查是否启用
     *
     * @return 是否启用
     */
    public final boolean isEnabled() {
        // The first call triggers the lazy component lookup; later calls read the cached Boolean.
        return ((Boolean) enabled.getValue()).booleanValue();
    }

    /**
     * 获取更新应用的数量
     *
     * @return 更新应用的数量
     */
    public final int getUpdateAppNumber() {
        // Disabled yields 0, the same value a failed call returns.
        if (!isEnabled()) {
            return 0;
        }
        ActionRequest request = new ActionRequest.ActionRequestBuilder("appManager", "getUpdateAppNumber").build();
        ActionInvoker invoker = ActionInvoker.INSTANCE;
        Class<?> clazz = ClassResolver.resolveClass(request.getComponentName());
        StateHolder result = new StateHolder<>();
        execute:
        if (!InterceptorChain.Companion.execute(request, result)) {
            Method method = ActionInvoker.findActionMethod(clazz, request.getActionName());
            if (method == null) {
                Logger.debug("StitchManager", "actionMethod is null " + request.getComponentName() + ",action = " + request.getActionName());
                result.setStatus(-100);
                break execute;
            }
            Object target = null;
            // 非静态方法需要先取得组件实例
            if (!Modifier.isStatic(method.getModifiers())) {
                Intrinsics.checkNotNull(clazz);
                target = InstanceProvider.getInstance(request.getComponentName(), clazz);
                if (target == null) {
                    result.setStatus(-2);
                    Logger.warn("StitchManager", "instance is null execptoin, return");
                    break execute;
                }
            }
            try {
                Object returned;
                if (request.getParams() != null) {
                    returned = invoker.invokeAction(method, target, request.getParams(), null);
                } else {
                    returned = method.invoke(target);
                }
                // Requires a boxed Integer; a component returning Long 7 fails this check and the
                // method returns 0.
                if (returned instanceof Integer) {
                    result.setValue(returned);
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
        // Null-safe unboxing: an empty holder becomes 0.
        Integer num = (Integer) result.getValue();
        if (num == null) {
            return 0;
        }
        return num.intValue();
    }

    /**
     * 检查应用管理是否启用
     *
     * @return 是否启用
     */
    public final boolean checkAppManagerEnable() {
        // Two levels decide the answer: the component must resolve (isEnabled), and then its own
        // isAppManagerEnable action must return true.
        if (!isEnabled()) {
            return false;
        }
        // The action name is "isAppManagerEnable", which differs from this method's name; the
        // lookup uses only the action name.
        ActionRequest request = new ActionRequest.ActionRequestBuilder("appManager", "isAppManagerEnable").build();
        ActionInvoker invoker = ActionInvoker.INSTANCE;
        Class<?> clazz = ClassResolver.resolveClass(request.getComponentName());
        StateHolder result = new StateHolder<>();
        execute:
        if (!InterceptorChain.Companion.execute(request, result)) {
            Method method = ActionInvoker.findActionMethod(clazz, request.getActionName());
            if (method == null) {
                Logger.debug("StitchManager", "actionMethod is null " + request.getComponentName() + ",action = " + request.getActionName());
                result.setStatus(-100);
                break execute;
            }
            Object target = null;
            // 非静态方法需要先取得组件实例
            if (!Modifier.isStatic(method.getModifiers())) {
                Intrinsics.checkNotNull(clazz);
                target = InstanceProvider.getInstance(request.getComponentName(), clazz);
                if (target == null) {
                    result.setStatus(-2);
                    Logger.warn("StitchManager", "instance is null execptoin, return");
                    break execute;
                }
            }
            try {
                Object returned;
                if (request.getParams() != null) {
                    returned = invoker.invokeAction(method, target, request.getParams(), null);
                } else {
                    returned = method.invoke(target);
                }
                // A Boolean.FALSE still counts as success with status 0; only a non-Boolean or
                // null return gives -3.
                if (returned instanceof Boolean) {
                    result.setValue(returned);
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
        // An empty holder, from any failure, reads as false.
        Boolean bool = (Boolean) result.getValue();
        if (bool == null) {
            return false;
        }
        return bool.booleanValue();
    }
}
