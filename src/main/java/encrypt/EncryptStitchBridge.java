/*
 * Sends two encrypt actions, a jump and a controller request, to the component registered under
 * NAME_COMPONENT_ENCRYPT_FACTOR. The request first passes through InterceptorChain, and the action
 * method is then called by reflection. Both public methods first check isEnabled, which reads a
 * lazily computed flag from EncryptFeatureSupplier. Each then builds an ActionRequest with the
 * activity as params, resolves the component class and records the outcome in a StateHolder as a
 * status code plus an optional value. A non-static action method is called on an instance from
 * InstanceProvider, a static one with a null target. Exceptions from the reflective call are
 * caught and logged, and callers see false or no controller.
 */
package encrypt;

import android.app.Activity;

import com.velvatra.common.base.BaseVMActivity;
import com.velvatra.common.controller.FileEncryptController;

import component.ClassResolver;
import component.InstanceProvider;
import app.log.Logger;
import app.router.action.ActionRequest;
import app.router.action.StateHolder;
import app.stitch.ActionInvoker;
import interceptor.InterceptorChain;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class EncryptStitchBridge {
    public static final EncryptStitchBridge INSTANCE = new EncryptStitchBridge();
    
    /**
     * Kotlin's lazy runs EncryptFeatureSupplier on the first read only and caches the Boolean, so
     * a component that becomes resolvable later in the process is not picked up.
     */
    public static final Lazy<Boolean> featureFlag = LazyKt.lazy(EncryptFeatureSupplier.INSTANCE);
    
    private EncryptStitchBridge() {
        super();
    }
    
    public final boolean isEnabled() {
        return featureFlag.getValue();
    }
    
    /**
     * 跳转加密空间页。
     *
     * 组件返回 true 时返回 true；未启用 / 调用失败返回 false，调用方可走 startFileSafeActivity 兜底。
     */
    public final boolean jumpToEncrypt(Activity activity) {
        // Stays false unless the component path runs and stores Boolean.TRUE; when the feature is
        // disabled the method returns false with no router work.
        boolean jumped = false;
        if (isEnabled()) {
            ActionRequest.ActionRequestBuilder builder = new ActionRequest.ActionRequestBuilder("NAME_COMPONENT_ENCRYPT_FACTOR", "ACTION_JUMP_TO_ENCRYPT");
            ActionRequest request = builder.withParams(activity).build();
            ActionInvoker invoker = ActionInvoker.INSTANCE;
            Class componentClass = ClassResolver.resolveClass(request.getComponentName());
            // Each branch below sets one status: -100 for no action method, -2 for no instance, -3
            // for a wrong return type, -101, -102 or -999 for the three caught exception kinds,
            // and 0 for success.
            StateHolder result = new StateHolder<>();
            // A labeled block, so the missing-instance branch can leave with break run and still
            // reach the result read after it, matching the early return in createController.
            run: {
                // When the interceptor chain returns true, the reflective call is skipped and the
                // result holds only what the chain put into it.
                if (!InterceptorChain.Companion.execute(request, result)) {
                    Method method = ActionInvoker.findActionMethod(componentClass, request.getActionName());
                    if (method == null) {
                        Logger.debug("StitchManager", "actionMethod is null " + request.getComponentName() + ",action = " + request.getActionName());
                        result.setStatus(-100);
                    } else {
                        Object target;
                        // 非静态方法需要先取到组件实例
                        if (!Modifier.isStatic(method.getModifiers())) {
                            String componentName = request.getComponentName();
                            target = InstanceProvider.getInstance(componentName, componentClass);
                            if (target == null) {
                                result.setStatus(-2);
                                Logger.warn("StitchManager", "instance is null execptoin, return");
                                break run;
                            }
                        } else {
                            // Method.invoke ignores the target for static methods, so null is
                            // enough here.
                            target = null;
                        }
                        try {
                            Object value;
                            // With params present, the call goes through
                            // ActionInvoker.invokeAction; a null params array falls back to
                            // Method.invoke with no arguments.
                            if (request.getParams() != null) {
                                Object[] params = request.getParams();
                                value = invoker.invokeAction(method, target, params, null);
                            } else {
                                value = method.invoke(target);
                            }
                            // Only a Boolean return is stored. Anything else, null included, is
                            // recorded as -3 with no value.
                            if (value instanceof Boolean) {
                                result.setValue(value);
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
            // Boolean.TRUE.equals turns an unset value, a false value or any non-Boolean placed by
            // the interceptor chain into false.
            jumped = Boolean.TRUE.equals(result.getValue());
        }
        return jumped;
    }
    
    /**
     * 获取加密空间控制器。
     *
     * 组件返回控制器时返回实例；未启用 / 调用失败返回 null，调用方可自行创建控制器兜底。
     */
    public final FileEncryptController createController(BaseVMActivity activity) {
        // Same flow as jumpToEncrypt, but it sends ACTION_GET_ENCRYPT_CONTROLLER and accepts only
        // a FileEncryptController as the return.
        if (isEnabled()) {
            ActionRequest.ActionRequestBuilder builder = new ActionRequest.ActionRequestBuilder("NAME_COMPONENT_ENCRYPT_FACTOR", "ACTION_GET_ENCRYPT_CONTROLLER");
            ActionRequest request = builder.withParams(activity).build();
            ActionInvoker invoker = ActionInvoker.INSTANCE;
            Class componentClass = ClassResolver.resolveClass(request.getComponentName());
            StateHolder result = new StateHolder<>();
            if (!InterceptorChain.Companion.execute(request, result)) {
                Method method = ActionInvoker.findActionMethod(componentClass, request.getActionName());
                if (method == null) {
                    Logger.debug("StitchManager", "actionMethod is null " + request.getComponentName() + ",action = " + request.getActionName());
                    result.setStatus(-100);
                } else {
                    Object target;
                    // 非静态方法需要先取到组件实例
                    if (!Modifier.isStatic(method.getModifiers())) {
                        String componentName = request.getComponentName();
                        target = InstanceProvider.getInstance(componentName, componentClass);
                        if (target == null) {
                            result.setStatus(-2);
                            Logger.warn("StitchManager", "instance is null execptoin, return");
                            // Early exit for a missing instance. This method never set the
                            // holder's value, so it returns whatever the new StateHolder carries.
                            return (FileEncryptController) result.getValue();
                        }
                    } else {
                        target = null;
                    }
                    try {
                        Object value;
                        if (request.getParams() != null) {
                            Object[] params = request.getParams();
                            value = invoker.invokeAction(method, target, params, null);
                        } else {
                            value = method.invoke(target);
                        }
                        // The type check keeps a wrong return type out of the holder, and that
                        // case ends as status -3.
                        if (value instanceof FileEncryptController) {
                            result.setValue(value);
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
            // Returns the stored controller on success; on the -100, -3 and exception paths no
            // value was set here.
            return (FileEncryptController) result.getValue();
        }
        // A disabled feature returns null, which FileEncryptControllers.create2 replaces with its
        // own EncryptControllerS.
        return null;
    }
}
