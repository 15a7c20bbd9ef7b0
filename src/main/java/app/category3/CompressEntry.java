/*
 * Starts the "LannoTra" component's activity with the caller's Activity and an id, once the shared
 * lazy enabled flag is true. The request goes first to InterceptorChain. If no interceptor takes
 * it, the action is found by reflection, invoked on an instance when non-static, and its result
 * checked for a void return. Failures are logged or recorded in a local StateHolder, and the
 * caller gets no signal either way.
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

public final class CompressEntry {
    /**
     * Routes to "LannoTra". The open call does nothing when that component does not
     * resolve.
     */
    public static final CompressEntry INSTANCE = new CompressEntry();

    /**
     * Holds the cached result of CompressEnabledInit, computed on the first isEnabled call.
     */
    public static final Lazy enabled = LazyKt.lazy(CompressEnabledInit.INSTANCE);

    /**
     * 检查是否可用
     *
     * @return 是否可用
     */
    public final boolean isEnabled() {
        return ((Boolean) enabled.getValue()).booleanValue();
    }
    /**
     * 开始分类压缩活动
     *
     * @param activity 活动
     */
    public final void openCompressActivity(Activity activity, String id) {
        // Only activity is null-checked; id is passed to the component as given, including null.
        Intrinsics.checkNotNullParameter(activity, "activity");
        if (!isEnabled()) {
            return;
        }
        // activity and id are packed into one params array in that order, which the component's
        // action must match.
        ActionRequest request = new ActionRequest.ActionRequestBuilder("LannoTra", "startLannoTraActivity").withParams(new Object[]{activity, id}).build();
        ActionInvoker invoker = ActionInvoker.INSTANCE;
        Class<?> clazz = ClassResolver.resolveClass(request.getComponentName());
        StateHolder result = new StateHolder<>();
        // If an interceptor handles the request, the component is never invoked.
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
            // Throws if "LannoTra" did not resolve to a class, outside the try below.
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
            // Null, as Method.invoke returns for a void method, is success; any other return gets
            // status -3.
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
