/*
 * Launches the feedback feature by calling the "FeedBack" component's "launchFeedBack" action by
 * reflection, with the host Activity as its only argument. Nothing happens unless the lazily
 * cached availability check passes. InterceptorChain gets the first chance to take the request. If
 * it does not, the component class's action method is found, a receiver is obtained when the
 * method is not static, and the method is invoked. The outcome is recorded as a status code in a
 * StateHolder created for this call, and reflection exceptions are logged rather than rethrown.
 */
package app.category3;

import android.app.Activity;

import androidx.annotation.NonNull;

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
 * FeedBack 组件 App 侧 launcher。
 */
public final class FeedBackLauncher {

    public static final FeedBackLauncher instance = new FeedBackLauncher();

    /**
     * FeedBackEnabled runs on the first read and the Kotlin lazy keeps that answer, so later reads
     * never repeat the router lookup.
     */
    public static final Lazy enabled = LazyKt.lazy(FeedBackEnabled.instance);

    private FeedBackLauncher() {}

    public boolean isEnabled() {
        return (Boolean) enabled.getValue();
    }

    /** 当前是否可用。 */
    public boolean isAvailable() {
        return isEnabled();
    }

    /**
     * 启动反馈功能入口。
     * @param activity 宿主 Activity（作为 @Action 第一参数）
     */
    public void launchFeedBack(@NonNull Activity activity) {
        if (isEnabled()) {
            ActionRequest request = new ActionRequest.ActionRequestBuilder("FeedBack", "launchFeedBack")
                    .withParams(activity).build();
            ActionInvoker invoker = ActionInvoker.INSTANCE;
            // The class is resolved before the interceptor check, so this lookup also runs for
            // requests an interceptor ends up taking.
            Class componentClass = ClassResolver.resolveClass(request.getComponentName());
            StateHolder state = new StateHolder<>();
            // 未被拦截时，反射调用组件中的 Action 方法
            if (!InterceptorChain.Companion.execute(request, state)) {
                Method method = ActionInvoker.findActionMethod(componentClass, request.getActionName());
                if (method == null) {
                    Logger.debug("StitchManager", "actionMethod is null " + request.getComponentName() + ",action = " + request.getActionName());
                    // A missing action method is only logged and marked with status -100; no
                    // exception reaches the caller.
                    state.setStatus(-100);
                } else {
                    Object target;
                    // 非静态方法需先获取组件实例
                    if (!Modifier.isStatic(method.getModifiers())) {
                        // A null instance sets status -2, and the method returns before anything
                        // is invoked.
                        target = InstanceProvider.getInstance(request.getComponentName(), componentClass);
                        if (target == null) {
                            state.setStatus(-2);
                            Logger.warn("StitchManager", "instance is null execptoin, return");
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
                        // A void action yields null, so null or a Void counts as success with
                        // status 0; any other returned object gets status -3.
                        if (result == null || result instanceof Void) {
                            state.setValue(result);
                            state.setStatus(0);
                        } else {
                            state.setStatus(-3);
                        }
                    } catch (IllegalAccessException e) {
                        // The narrower reflection exceptions must be caught before Exception: an
                        // access failure gives -101, an exception thrown inside the action
                        // (wrapped in InvocationTargetException) gives -102, and anything else
                        // gives -999.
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
