/*
 * Forwards a request to open the settings screen to a "Setting" component that may be absent.
 * isEnabled evaluates SettingEnabledProvider once through a lazy and reuses the answer, and
 * startSettingActivity does nothing when it is false. Otherwise the request goes to
 * InterceptorChain first. If no interceptor handles it, it goes to the action method found by
 * reflection, and each outcome is recorded only in a local StateHolder.
 */
package app.category3;

import android.app.Activity;
import app.log.Logger;
import app.recycle.callbacks.ActionDoneCallback;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import kotlin.Lazy;
import kotlin.LazyKt;
import component.ClassResolver;
import component.InstanceProvider;
import interceptor.InterceptorChain;
import app.stitch.ActionInvoker;
import app.router.action.ActionRequest;
import app.router.action.StateHolder;

public final class SettingBridge {

    /**
     * Lazily holds the availability of the "Setting" component. It is computed on the first
     * isEnabled call and cached after that.
     */
    public static final Lazy enabled;

    public static final SettingBridge INSTANCE = new SettingBridge();

    static {
        enabled = LazyKt.lazy(SettingEnabledProvider.INSTANCE);
    }

    public final boolean isEnabled() {
        return ((Boolean) enabled.getValue()).booleanValue();
    }

    /**
     * The activity is forwarded without a null check. Because the method returns nothing, callers
     * learn of failures only through the log.
     */
    public final void startSettingActivity(Activity activity) {
        if (isEnabled()) {
            // Names the component "Setting" and the action "startSettingActivity", with the
            // activity as the only parameter.
            ActionRequest actionRequestBuild = new ActionRequest.ActionRequestBuilder("Setting", "startSettingActivity").withParams(activity).build();
            ActionInvoker actionInvoker = ActionInvoker.INSTANCE;
            Class<?> cls = ClassResolver.resolveClass(actionRequestBuild.getComponentName());
            StateHolder<Object> stateHolder = new StateHolder<>();
            // Invoke the component action by reflection unless an interceptor already handled it
            if (!InterceptorChain.Companion.execute(actionRequestBuild, stateHolder)) {
                Method method = ActionInvoker.findActionMethod(cls, actionRequestBuild.getActionName());
                if (method == null) {
                    Logger.debug("StitchManager", "actionMethod is null " + actionRequestBuild.getComponentName() + ",action = " + actionRequestBuild.getActionName());
                    stateHolder.setStatus(-100);
                } else {
                    Object instance;
                    // Static actions are called without a component instance
                    if (!Modifier.isStatic(method.getModifiers())) {
                        instance = InstanceProvider.getInstance(actionRequestBuild.getComponentName(), cls);
                        if (instance == null) {
                            stateHolder.setStatus(-2);
                            Logger.warn("StitchManager", "instance is null execptoin, return");
                            // Returns at once, since nothing after the dispatch uses a result.
                            return;
                        }
                    } else {
                        instance = null;
                    }
                    try {
                        Object result;
                        if (actionRequestBuild.getParams() != null) {
                            result = actionInvoker.invokeAction(method, instance, actionRequestBuild.getParams(), null);
                        } else {
                            result = method.invoke(instance);
                        }
                        // Only an ActionDoneCallback result counts as success, and whatever is
                        // stored is discarded when the method returns.
                        if (result instanceof ActionDoneCallback) {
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
