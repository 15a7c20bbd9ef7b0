/*
 * Reads two ad URI strings from the "MultiChannel" component by the same route as the Main bridge:
 * the interceptor chain first, then reflective lookup and invocation of the named action on the
 * resolved class, with status codes written to a per-call StateHolder. Both accessors are static
 * and return "" unless a non-null String is read back. The static initializer creates the
 * singleton and the lazy availability flag, which MultiChannelFeatureFlag computes on first use.
 */
package app.category3;

import app.router.action.ActionRequest;
import app.router.action.StateHolder;
import app.stitch.ActionInvoker;
import interceptor.InterceptorChain;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import kotlin.Lazy;
import kotlin.LazyKt;
import app.log.Logger;
import component.ClassResolver;
import component.InstanceProvider;

/**
 * 调用MultiChannel模块开放的action。
 */
public final class MultiChannelAds {
    /**
     * Set in the static block; the static accessors reach isEnabled through it.
     */
    public static final MultiChannelAds INSTANCE;

    /**
     * Created in the static block; the router check runs on the first isEnabled call and its
     * answer is reused after that.
     */
    public static final Lazy enabledFlag;

    public final boolean isEnabled() {
        return (Boolean) enabledFlag.getValue();
    }

    /**
     * No withParams call is made, so which invocation branch runs depends on what getParams
     * returns for a request built without parameters.
     */
    public static final String getIdAdsUri() {
        // The fallback is an empty string, so this method never returns null.
        String opt_action_result = "";
        if(INSTANCE.isEnabled()) {
            ActionRequest.ActionRequestBuilder action = new ActionRequest.ActionRequestBuilder("MultiChannel", "getIdAdsUri");

            ActionRequest request = action.build();

            // This local shadows the static MultiChannelAds.INSTANCE for the rest of the block, so
            // INSTANCE.invokeAction below refers to ActionInvoker.
            ActionInvoker INSTANCE = ActionInvoker.INSTANCE;

            // get invoker class
            Class invoker = ClassResolver.resolveClass(request.getComponentName());

            StateHolder outState = new StateHolder();

            invoke:
            {
                // try interceptors first
                boolean isHandled = InterceptorChain.Companion.execute(request, outState);
                // if request is handled, skip invocation
                if (isHandled) {
                    // A handled request returns whatever String the holder then yields, or "".
                    break invoke;
                }

                // get receiver method
                Method actionMethod = ActionInvoker.findActionMethod(invoker, request.getActionName());
                // actionMethod is null, skip invocation
                if (actionMethod == null) {
                    String CLASS_TAG = "StitchManager";
                    Logger.error(CLASS_TAG, "actionMethod is null " + request.getComponentName() + ",action = " + request.getActionName());
                    outState.setStatus(-100);
                    break invoke;
                }

                Object instance = null;
                // Static actions are invoked with a null receiver, which Method.invoke ignores.
                boolean isStatic = (actionMethod.getModifiers() & Modifier.STATIC) != 0;
                if (!isStatic) {
                    instance = InstanceProvider.getInstance(request.getComponentName(), invoker);
                    // instance is null, skip invocation
                    if (instance == null) {
                        outState.setStatus(-2);
                        String CLASS_TAG = "StitchManager";
                        Logger.warn(CLASS_TAG, "instance is null execptoin, return");
                        break invoke;
                    }
                }

                // invoke method
                String CLASS_TAG = "StitchManager";
                try {
                    Object obtainedAction = null;
                    if (request.getParams() != null) {
                        Object[] params = request.getParams();
                        obtainedAction = INSTANCE.invokeAction(actionMethod, instance, params, null);
                    } else {
                        obtainedAction = actionMethod.invoke(instance);
                    }

                    // Only a String counts as success; null or any other type gets -3 and stores
                    // no value.
                    if(obtainedAction instanceof String) {
                        outState.setValue(obtainedAction);
                        outState.setStatus(0);
                    } else {
                        outState.setStatus(-3);
                    }
                } catch (IllegalAccessException e) {
                    outState.setStatus(-101);
                    Logger.error(CLASS_TAG, "execute", e);
                } catch (InvocationTargetException e) {
                    outState.setStatus(-102);
                    Logger.error(CLASS_TAG, "execute", e);
                } catch (Exception e) {
                    outState.setStatus(-999);
                    Logger.error(CLASS_TAG, "execute", e);
                }
            }

            String action_result = (String) outState.getValue();
            // For example, an action returning a non-empty URI stores it with status 0 and that
            // URI is returned; a -3 or exception path stores nothing, and "" is kept when getValue
            // is null.
            opt_action_result = action_result == null ? opt_action_result : action_result;
        }

        return opt_action_result;
    }

    /**
     * Routes exactly like getIdAdsUri; the two differ only in the "getInAdsUri" action name.
     */
    public static final String getInAdsUri() {
        String opt_action_result = "";
        if(INSTANCE.isEnabled()) {
            ActionRequest.ActionRequestBuilder action = new ActionRequest.ActionRequestBuilder("MultiChannel", "getInAdsUri");

            ActionRequest request = action.build();

            // Shadows the static field here as well, so the later invokeAction call goes to
            // ActionInvoker.
            ActionInvoker INSTANCE = ActionInvoker.INSTANCE;

            // get invoker class
            Class invoker = ClassResolver.resolveClass(request.getComponentName());

            StateHolder outState = new StateHolder();

            invoke:
            {
                // try interceptors first
                boolean isHandled = InterceptorChain.Companion.execute(request, outState);
                // if request is handled, skip invocation
                if (isHandled) {
                    break invoke;
                }

                // get receiver method
                Method actionMethod = ActionInvoker.findActionMethod(invoker, request.getActionName());
                // actionMethod is null, skip invocation
                if (actionMethod == null) {
                    String CLASS_TAG = "StitchManager";
                    Logger.error(CLASS_TAG, "actionMethod is null " + request.getComponentName() + ",action = " + request.getActionName());
                    outState.setStatus(-100);
                    break invoke;
                }

                Object instance = null;
                boolean isStatic = (actionMethod.getModifiers() & Modifier.STATIC) != 0;
                if (!isStatic) {
                    instance = InstanceProvider.getInstance(request.getComponentName(), invoker);
                    // instance is null, skip invocation
                    if (instance == null) {
                        outState.setStatus(-2);
                        String CLASS_TAG = "StitchManager";
                        Logger.warn(CLASS_TAG, "instance is null execptoin, return");
                        break invoke;
                    }
                }

                // invoke method
                String CLASS_TAG = "StitchManager";
                try {
                    Object obtainedAction = null;
                    if (request.getParams() != null) {
                        Object[] params = request.getParams();
                        obtainedAction = INSTANCE.invokeAction(actionMethod, instance, params, null);
                    } else {
                        obtainedAction = actionMethod.invoke(instance);
                    }

                    // Method.invoke returns a String only for a String-typed result, so any other
                    // return type is recorded as -3.
                    if(obtainedAction instanceof String) {
                        outState.setValue(obtainedAction);
                        outState.setStatus(0);
                    } else {
                        outState.setStatus(-3);
                    }
                } catch (IllegalAccessException e) {
                    outState.setStatus(-101);
                    Logger.error(CLASS_TAG, "execute", e);
                } catch (InvocationTargetException e) {
                    outState.setStatus(-102);
                    Logger.error(CLASS_TAG, "execute", e);
                } catch (Exception e) {
                    outState.setStatus(-999);
                    Logger.error(CLASS_TAG, "execute", e);
                }
            }

            String action_result = (String) outState.getValue();
            // A null value leaves the empty-string fallback in place.
            opt_action_result = action_result == null ? opt_action_result : action_result;
        }

        return opt_action_result;
    }

    static {
        // Both fields are assigned during class initialization, which finishes before either
        // static accessor can run.
        INSTANCE = new MultiChannelAds();
        enabledFlag = LazyKt.lazy(MultiChannelFeatureFlag.INSTANCE);
    }
}
