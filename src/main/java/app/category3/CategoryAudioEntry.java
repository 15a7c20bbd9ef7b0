/*
 * Starts the audio or video category screen of the "CategoryAudioVideo" component, passing the
 * caller's Activity as the only param. Both methods read the shared lazy enabled flag first. They
 * then offer the request to InterceptorChain, and if no interceptor takes it, they find the action
 * by reflection, get an instance for a non-static method and invoke it. The two methods differ
 * only in the action name. A null or void return counts as success, and any failure is logged or
 * recorded in a local StateHolder and never reported to the caller.
 */
package app.category3;

import android.app.Activity;

import app.router.action.ActionRequest;
import app.router.action.StateHolder;
import interceptor.InterceptorChain;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import app.log.Logger;
import component.ClassResolver;
import component.InstanceProvider;
import app.stitch.ActionInvoker;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * Stateless apart from the shared lazy flag; each call builds its own request and holder.
 */
public final class CategoryAudioEntry {
    public static final CategoryAudioEntry INSTANCE = new CategoryAudioEntry();

    /**
     * Evaluated on the first isEnabled call and cached, so the resolve check runs once per
     * process.
     */
    public static final Lazy enabled = LazyKt.lazy(CategoryAudioEnabledInit.INSTANCE);

    /**
     * 检查是否可用
     *
     * @return 是否可用
     */
    public final boolean isEnabled() {
        return ((Boolean) enabled.getValue()).booleanValue();
    }

    /**
     * 打开音频分类活动
     *
     * @param activity 活动
     */
    public final void openAudioActivity(Activity activity) {
        // A null activity throws before the enable check.
        Intrinsics.checkNotNullParameter(activity, "activity");
        if (!isEnabled()) {
            return;
        }
        // The activity becomes the request params for the "startCategoryAudioActivity" action.
        ActionRequest request = new ActionRequest.ActionRequestBuilder("CategoryAudioVideo", "startCategoryAudioActivity").withParams(activity).build();
        ActionInvoker invoker = ActionInvoker.INSTANCE;
        Class<?> clazz = ClassResolver.resolveClass(request.getComponentName());
        StateHolder result = new StateHolder<>();
        // True means an interceptor handled the request, so the component method is not called.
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
            // Throws if the class did not resolve; this is outside the try below, so the exception
            // reaches the caller.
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
                // Params are present here, so the activity goes through invokeAction; the
                // no-argument branch is taken only when params are absent.
                returned = invoker.invokeAction(method, target, request.getParams(), null);
            } else {
                returned = method.invoke(target);
            }
            // Method.invoke yields null for a void method, so null is success; a non-null return
            // gets status -3 but still nothing is reported.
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
     * 打开视频分类活动
     *
     * @param activity 活动
     */
    public final void openVideoActivity(Activity activity) {
        // A null activity throws even when the component is disabled.
        Intrinsics.checkNotNullParameter(activity, "activity");
        if (!isEnabled()) {
            return;
        }
        // Same component as openAudioActivity but the "startCategoryVideoActivity" action.
        ActionRequest request = new ActionRequest.ActionRequestBuilder("CategoryAudioVideo", "startCategoryVideoActivity").withParams(activity).build();
        ActionInvoker invoker = ActionInvoker.INSTANCE;
        Class<?> clazz = ClassResolver.resolveClass(request.getComponentName());
        StateHolder result = new StateHolder<>();
        if (InterceptorChain.Companion.execute(request, result)) {
            return;
        }
        // A missing action is only logged at debug level, with status -100.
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
            // Success rules match openAudioActivity: only a null or void return counts.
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
}
