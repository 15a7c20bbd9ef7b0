/*
 * Forwards calls for the "Main" component through the action router. Each action method builds an
 * ActionRequest from "Main" and one action name, offers it to the interceptor chain, and otherwise
 * finds the action method on the resolved class by reflection and invokes it, either statically or
 * on an instance from InstanceProvider. A per-call StateHolder receives a status code and, on
 * success, the result. Value-returning methods read that value back and fall back to null or
 * false. Every action method first checks isEnabled, whose flag is computed once from
 * MainFeatureFlag, so nothing is routed when the router reports "Main" as not resolvable.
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
import androidx.lifecycle.ViewModel;
import app.log.Logger;
import component.ClassResolver;
import component.InstanceProvider;

/**
 * The only shared state is the static lazy flag; each call builds its own request and StateHolder,
 * so concurrent calls do not share per-request data.
 */
public final class MainCategoryBridge {
    public static final MainCategoryBridge INSTANCE = new MainCategoryBridge();

    /**
     * MainFeatureFlag.invoke runs on the first getValue and its Boolean is reused afterwards, so a
     * router answer that changes later is not seen by this class.
     */
    public static final Lazy enabledFlag = LazyKt.lazy(MainFeatureFlag.INSTANCE);

    /**
     * Casts and unboxes the cached flag; the first call anywhere in the class triggers the router
     * lookup.
     */
    public final boolean isEnabled() {
        return (Boolean) enabledFlag.getValue();
    }

    /**
     * Returns the ViewModel from the "getMainCategoryViewModel" action, with obj as its
     * parameter. Returns null when the component is disabled, the method or instance is missing,
     * the call throws, or the result has another type.
     */
    public final ViewModel getMainCategoryViewModel(Object obj) {
        // Fallback result, replaced only when outState yields a non-null value after the labeled
        // block.
        ViewModel closeableViewModel = null;
        if (isEnabled()) {
            // The component name selects the target class through ClassResolver, and the action
            // name selects the method that findActionMethod looks up on it.
            ActionRequest.ActionRequestBuilder action = new ActionRequest.ActionRequestBuilder("Main", "getMainCategoryViewModel");
            // The argument rides in the request's params; whether getParams is non-null later
            // decides between invokeAction and a no-argument Method.invoke.
            action = action.withParams(obj);
            ActionRequest request = action.build();
            // This local is needed only for invokeAction; findActionMethod is called statically on
            // the class.
            ActionInvoker INSTANCE = ActionInvoker.INSTANCE;

            // get invoker class
            Class invoker = ClassResolver.resolveClass(request.getComponentName());

            // Passed to the interceptor chain and written by the reflective path below; the value
            // read after the block comes only from here.
            StateHolder outState = new StateHolder();

            // Labeled block: each early exit breaks to the read of outState below instead of
            // returning, so the fallback logic runs on every path.
            invoke:
            {
                // try interceptors first
                boolean isHandled = InterceptorChain.Companion.execute(request, outState);
                // if request is handled, skip invocation
                if (isHandled) {
                    // A handled request skips reflection entirely, so the returned ViewModel
                    // depends only on what outState holds after the chain ran.
                    break invoke;
                }

                // get receiver method
                Method actionMethod = ActionInvoker.findActionMethod(invoker, request.getActionName());
                // actionMethod is null, skip invocation
                if (actionMethod == null) {
                    String CLASS_TAG = "StitchManager";
                    Logger.error(CLASS_TAG, "actionMethod is null " + request.getComponentName() + ",action = " + request.getActionName());
                    // -100 records a missing action method; no value is stored on this path.
                    outState.setStatus(-100);
                    break invoke;
                }

                Object instance = null;
                // Tests the static bit of the reflected modifiers; Method.invoke ignores the
                // receiver for a static method, so the null instance is acceptable there.
                boolean isStatic = (actionMethod.getModifiers() & Modifier.STATIC) != 0;
                if (!isStatic) {
                    // Instance actions need a receiver looked up by component name and class;
                    // without one the call cannot proceed and -2 is recorded.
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
                // Catches run from specific to general, as Java requires, so access failures
                // (-101), exceptions thrown by the action itself and wrapped in
                // InvocationTargetException (-102), and anything else (-999) stay distinct.
                try {
                    Object obtainedAction = null;
                    if (request.getParams() != null) {
                        Object[] params = request.getParams();
                        // The argument array goes through ActionInvoker.invokeAction with a null
                        // final argument.
                        obtainedAction = INSTANCE.invokeAction(actionMethod, instance, params, null);
                    } else {
                        // Reached only when getParams returns null, so the action must take no
                        // arguments; otherwise Method.invoke throws IllegalArgumentException,
                        // which falls to the -999 branch.
                        obtainedAction = actionMethod.invoke(instance);
                    }

                    // a null result is accepted as well
                    if (obtainedAction == null || obtainedAction instanceof ViewModel) {
                        // A ViewModel result is stored with status 0; any other type, for example
                        // a String, gets -3 and stores nothing.
                        outState.setValue(obtainedAction);
                        outState.setStatus(0);
                    } else {
                        outState.setStatus(-3);
                    }
                } catch (IllegalAccessException e) {
                    outState.setStatus(-101);
                    Logger.error(CLASS_TAG, "execute", e);
                } catch (InvocationTargetException e) {
                    // The action ran but threw; its own exception is the cause inside e.
                    outState.setStatus(-102);
                    Logger.error(CLASS_TAG, "execute", e);
                } catch (Exception e) {
                    outState.setStatus(-999);
                    Logger.error(CLASS_TAG, "execute", e);
                }
            }

            // Read after every path, whether the interceptor chain, an early break, a catch, or a
            // successful call ended the block.
            ViewModel result = (ViewModel) outState.getValue();
            // A non-null ViewModel replaces the fallback; otherwise null is returned to the
            // caller.
            closeableViewModel = result == null ? closeableViewModel : result;
        }

        return closeableViewModel;
    }

    /**
     * Asks the Main component, through the "isMainCategoryFragment" action, whether obj qualifies;
     * the answer is false unless outState yields a non-null Boolean.
     */
    public final boolean isMainCategoryFragment(Object obj) {
        // Default answer when the component is off or no Boolean is read back.
        boolean z = false;
        if (isEnabled()) {
            ActionRequest.ActionRequestBuilder action = new ActionRequest.ActionRequestBuilder("Main", "isMainCategoryFragment");
            action = action.withParams(obj);
            ActionRequest request = action.build();
            ActionInvoker INSTANCE = ActionInvoker.INSTANCE;

            // get invoker class
            Class invoker = ClassResolver.resolveClass(request.getComponentName());

            // Fresh holder per call, so an earlier call's answer can never leak into this one.
            StateHolder outState = new StateHolder();

            invoke:
            {
                // try interceptors first
                boolean isHandled = InterceptorChain.Companion.execute(request, outState);
                // if request is handled, skip invocation
                if (isHandled) {
                    // The chain decides the answer when it handles the request; reflection is
                    // skipped.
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
                // Static actions are invoked with a null receiver, so InstanceProvider is
                // consulted only for instance methods.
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
                        // A no-argument call; a parameterised action reached here throws
                        // IllegalArgumentException and ends up as -999 with no value.
                        obtainedAction = actionMethod.invoke(instance);
                    }

                    // Method.invoke boxes a primitive boolean return into Boolean, so both boolean
                    // and Boolean actions pass; null fails here, unlike the null-accepting
                    // ViewModel check.
                    if(obtainedAction instanceof Boolean) {
                        outState.setValue(obtainedAction);
                        outState.setStatus(0);
                    } else {
                        outState.setStatus(-3);
                    }
                } catch (IllegalAccessException e) {
                    outState.setStatus(-101);
                    Logger.error(CLASS_TAG, "execute", e);
                } catch (InvocationTargetException e) {
                    // The exception thrown inside the action is logged with its wrapper, and no
                    // value is stored.
                    outState.setStatus(-102);
                    Logger.error(CLASS_TAG, "execute", e);
                } catch (Exception e) {
                    outState.setStatus(-999);
                    Logger.error(CLASS_TAG, "execute", e);
                }
            }

            Boolean result = (Boolean) outState.getValue();
            // Unboxes only a non-null value: an action returning true stores TRUE with status 0
            // and gives true, while an action returning Integer 1 gets -3, stores nothing, and
            // leaves false.
            z = result == null ? z : result;
        }

        return z;
    }

    /**
     * Same routing as isMainCategoryFragment, but the argument is typed ViewModel and goes to the
     * "isMainCategoryViewModel" action.
     */
    public final boolean isMainCategoryViewModel(ViewModel closeableViewModel) {
        boolean z = false;
        if (isEnabled()) {
            ActionRequest.ActionRequestBuilder action = new ActionRequest.ActionRequestBuilder("Main", "isMainCategoryViewModel");
            // The ViewModel is the action's argument, so the target method must accept it for the
            // call to succeed.
            action = action.withParams(closeableViewModel);
            ActionRequest request = action.build();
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
                    // When the chain handles the request, its stored value, if any, becomes the
                    // answer.
                    break invoke;
                }

                // get receiver method
                Method actionMethod = ActionInvoker.findActionMethod(invoker, request.getActionName());
                // actionMethod is null, skip invocation
                if (actionMethod == null) {
                    String CLASS_TAG = "StitchManager";
                    Logger.error(CLASS_TAG, "actionMethod is null " + request.getComponentName() + ",action = " + request.getActionName());
                    // The log line names both component and action so that a missing method can be
                    // traced to its request.
                    outState.setStatus(-100);
                    break invoke;
                }

                Object instance = null;
                // Modifier.STATIC is a single bit, so the AND is non-zero only for static methods.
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
                        // The null final argument is passed on to invokeAction unchanged.
                        obtainedAction = INSTANCE.invokeAction(actionMethod, instance, params, null);
                    } else {
                        obtainedAction = actionMethod.invoke(instance);
                    }

                    // Only a Boolean counts as an answer; anything else is recorded as -3 and
                    // ignored.
                    if(obtainedAction instanceof Boolean) {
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

            Boolean result = (Boolean) outState.getValue();
            // A null or absent value keeps the default false.
            z = result == null ? z : result;
        }

        return z;
    }

    /**
     * Asks the Main component, through the "isMainRecentViewModel" action, whether the given
     * ViewModel qualifies, with the same false fallback on any failure.
     */
    public final boolean isMainRecentViewModel(ViewModel closeableViewModel) {
        boolean z = false;
        if (isEnabled()) {
            ActionRequest.ActionRequestBuilder action = new ActionRequest.ActionRequestBuilder("Main", "isMainRecentViewModel");
            action = action.withParams(closeableViewModel);
            ActionRequest request = action.build();
            ActionInvoker INSTANCE = ActionInvoker.INSTANCE;

            // get invoker class
            Class invoker = ClassResolver.resolveClass(request.getComponentName());

            // The holder collects the status for this single request only.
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
                    // The receiver comes from InstanceProvider keyed by the component name and the
                    // resolved class.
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

                    // Same Boolean check as the other predicates; status 0 is set only alongside a
                    // stored value.
                    if(obtainedAction instanceof Boolean) {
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

            Boolean result = (Boolean) outState.getValue();
            // Unboxing happens only after the null check, so a missing value cannot raise a
            // NullPointerException here.
            z = result == null ? z : result;
        }

        return z;
    }

    /**
     * Runs the "loadMainCategoryItem" action for its side effect; nothing is returned, and
     * exceptions from the reflective call are logged rather than passed to the caller.
     */
    public final void loadMainCategoryItem(ViewModel closeableViewModel) {
        if (isEnabled()) {
            ActionRequest.ActionRequestBuilder action = new ActionRequest.ActionRequestBuilder("Main", "loadMainCategoryItem");
            action = action.withParams(closeableViewModel);
            ActionRequest request = action.build();
            ActionInvoker INSTANCE = ActionInvoker.INSTANCE;

            // get invoker class
            Class invoker = ClassResolver.resolveClass(request.getComponentName());

            // Still created, because the interceptor chain takes a StateHolder even when no value
            // is read back.
            StateHolder outState = new StateHolder();

            // try interceptors first
            boolean isHandled = InterceptorChain.Companion.execute(request, outState);
            // if request is handled, return
            if (isHandled) {
                // Unlike the value methods, exits here return directly, since there is nothing to
                // read afterwards.
                return;
            }

            // get receiver method
            Method actionMethod = ActionInvoker.findActionMethod(invoker, request.getActionName());
            // actionMethod is null, return
            if (actionMethod == null) {
                String CLASS_TAG = "StitchManager";
                Logger.error(CLASS_TAG, "actionMethod is null " + request.getComponentName() + ",action = " + request.getActionName());
                outState.setStatus(-100);
                return;
            }

            Object instance = null;
            // Static actions skip the instance lookup entirely.
            boolean isStatic = (actionMethod.getModifiers() & Modifier.STATIC) != 0;
            if (!isStatic) {
                instance = InstanceProvider.getInstance(request.getComponentName(), invoker);
                // instance is null, return
                if (instance == null) {
                    outState.setStatus(-2);
                    String CLASS_TAG = "StitchManager";
                    Logger.warn(CLASS_TAG, "instance is null execptoin, return");
                    return;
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
                    // Used when getParams returns null, so the action is called without arguments.
                    obtainedAction = actionMethod.invoke(instance);
                }

                // Method.invoke returns null for a void method, so a void action passes this check
                // with status 0; a non-null return value gets -3.
                if(obtainedAction == null || obtainedAction instanceof Void) {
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
    }

    /**
     * Runs the "pullRefreshRecentData" action on the Main component with the given ViewModel; like
     * loadMainCategoryItem, it returns nothing and logs failures of the call.
     */
    public final void pullRefreshRecentData(ViewModel closeableViewModel) {
        if (isEnabled()) {
            ActionRequest.ActionRequestBuilder action = new ActionRequest.ActionRequestBuilder("Main", "pullRefreshRecentData");
            action = action.withParams(closeableViewModel);
            ActionRequest request = action.build();
            ActionInvoker INSTANCE = ActionInvoker.INSTANCE;

            // get invoker class
            Class invoker = ClassResolver.resolveClass(request.getComponentName());

            StateHolder outState = new StateHolder();

            // try interceptors first
            boolean isHandled = InterceptorChain.Companion.execute(request, outState);
            // if request is handled, return
            if (isHandled) {
                // A handled request ends here without any reflective call.
                return;
            }

            // get receiver method
            Method actionMethod = ActionInvoker.findActionMethod(invoker, request.getActionName());
            // actionMethod is null, return
            if (actionMethod == null) {
                String CLASS_TAG = "StitchManager";
                Logger.error(CLASS_TAG, "actionMethod is null " + request.getComponentName() + ",action = " + request.getActionName());
                outState.setStatus(-100);
                return;
            }

            Object instance = null;
            // A static target is invoked without asking InstanceProvider for a receiver.
            boolean isStatic = (actionMethod.getModifiers() & Modifier.STATIC) != 0;
            if (!isStatic) {
                instance = InstanceProvider.getInstance(request.getComponentName(), invoker);
                // instance is null, return
                if (instance == null) {
                    outState.setStatus(-2);
                    String CLASS_TAG = "StitchManager";
                    Logger.warn(CLASS_TAG, "instance is null execptoin, return");
                    return;
                }
            }

            // invoke method
            String CLASS_TAG = "StitchManager";
            try {
                Object obtainedAction = null;
                if (request.getParams() != null) {
                    Object[] params = request.getParams();
                    // The ViewModel reaches the action through the params array and invokeAction.
                    obtainedAction = INSTANCE.invokeAction(actionMethod, instance, params, null);
                } else {
                    obtainedAction = actionMethod.invoke(instance);
                }

                // A void action yields null and is accepted; a returned value is flagged with -3
                // but does not affect the caller.
                if(obtainedAction == null || obtainedAction instanceof Void) {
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
    }

    /**
     * Runs the "refreshRecentFileEntityCausedByDelete" action with a String argument rather than a
     * ViewModel; the method is looked up by name only, so the target's parameter must accept a
     * String.
     */
    public final void refreshRecentFileEntityCausedByDelete(String arg) {
        if (isEnabled()) {
            ActionRequest.ActionRequestBuilder action = new ActionRequest.ActionRequestBuilder("Main", "refreshRecentFileEntityCausedByDelete");
            action = action.withParams(arg);
            ActionRequest request = action.build();
            ActionInvoker INSTANCE = ActionInvoker.INSTANCE;

            // get invoker class
            Class invoker = ClassResolver.resolveClass(request.getComponentName());

            // Holder for interceptor and status bookkeeping within this call only.
            StateHolder outState = new StateHolder();

            // try interceptors first
            boolean isHandled = InterceptorChain.Companion.execute(request, outState);
            // if request is handled, return
            if (isHandled) {
                return;
            }

            // get receiver method
            Method actionMethod = ActionInvoker.findActionMethod(invoker, request.getActionName());
            // actionMethod is null, return
            if (actionMethod == null) {
                String CLASS_TAG = "StitchManager";
                Logger.error(CLASS_TAG, "actionMethod is null " + request.getComponentName() + ",action = " + request.getActionName());
                outState.setStatus(-100);
                return;
            }

            Object instance = null;
            boolean isStatic = (actionMethod.getModifiers() & Modifier.STATIC) != 0;
            if (!isStatic) {
                instance = InstanceProvider.getInstance(request.getComponentName(), invoker);
                // instance is null, return
                if (instance == null) {
                    outState.setStatus(-2);
                    String CLASS_TAG = "StitchManager";
                    Logger.warn(CLASS_TAG, "instance is null execptoin, return");
                    // Returns quietly after the warning, so the caller cannot tell the action was
                    // skipped.
                    return;
                }
            }

            // invoke method
            String CLASS_TAG = "StitchManager";
            try {
                Object obtainedAction = null;
                if (request.getParams() != null) {
                    Object[] params = request.getParams();
                    // The String argument is forwarded in the params array.
                    obtainedAction = INSTANCE.invokeAction(actionMethod, instance, params, null);
                } else {
                    obtainedAction = actionMethod.invoke(instance);
                }

                if(obtainedAction == null || obtainedAction instanceof Void) {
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
                // The catch-all also covers runtime exceptions raised during invocation, so none
                // of them escape to the caller.
                outState.setStatus(-999);
                Logger.error(CLASS_TAG, "execute", e);
            }
        }
    }

}
