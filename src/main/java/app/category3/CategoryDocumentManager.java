/*
 * Forwards two actions of the CategoryDocument component through reflection: opening its document
 * activity for a path, and fetching selection arguments for a list of paths. Each public method
 * first asks isEnabled, whose answer comes once from CategoryDocumentSwitch through a lazy. When
 * that answer is false, the call does nothing or returns an empty list. Otherwise it builds an
 * ActionRequest and offers it to InterceptorChain. Only if the chain returns false does it look up
 * the named method on the resolved class, invoke it, and record a status and value in a local
 * StateHolder.
 */
package app.category3;

import android.app.Activity;

import app.router.action.ActionRequest;
import app.router.action.StateHolder;
import app.stitch.ActionInvoker;
import component.ClassResolver;
import component.InstanceProvider;
import interceptor.InterceptorChain;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import app.log.Logger;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;

public final class CategoryDocumentManager {
    public static final CategoryDocumentManager INSTANCE = new CategoryDocumentManager();
    /**
     * Kotlin's default lazy is synchronized, so the resolvability check runs on first access only,
     * and the cached Boolean stays fixed for the life of the class.
     */
    public static final Lazy enabled = LazyKt.lazy(CategoryDocumentSwitch.INSTANCE);

    public final boolean isEnabled() {
        return (Boolean) enabled.getValue();
    }

    public final void startCategoryDocumentActivity(Activity activity, String path) {
        // Rejects a null activity with an exception before the enabled check, so even a disabled
        // manager fails on null.
        Intrinsics.checkNotNullParameter(activity, "activity");
        if (isEnabled()) {
            // The action string, not this wrapper's name, is what findActionMethod searches for on
            // the component class. Activity and path become the call's arguments in that order.
            ActionRequest actionRequest = new ActionRequest.ActionRequestBuilder("CategoryDocument", "startCategoryDocumentActivity").withParams(activity, path).build();
            Class<?> componentClass = ClassResolver.resolveClass(actionRequest.getComponentName());
            StateHolder result = new StateHolder();
            // A true return means an interceptor claimed the request and the reflective call is
            // skipped. Because this method returns nothing, whatever the chain leaves in result is
            // dropped.
            if (!InterceptorChain.Companion.execute(actionRequest, result)) {
                Method actionMethod = ActionInvoker.findActionMethod(componentClass, actionRequest.getActionName());
                if (actionMethod == null) {
                    Logger.error("StitchManager", "actionMethod is null " + actionRequest.getComponentName() + ",action = " + actionRequest.getActionName());
                    // Status -100 marks a failed method lookup, and nothing is invoked.
                    result.setStatus(-100);
                } else {
                    Object instance = null;
                    // Non-static actions are invoked on the component's instance
                    if (!Modifier.isStatic(actionMethod.getModifiers())) {
                        String componentName = actionRequest.getComponentName();
                        // Throws if class resolution returned null. Static actions never reach
                        // this and are invoked with a null target.
                        Intrinsics.checkNotNull(componentClass);
                        instance = InstanceProvider.getInstance(componentName, componentClass);
                        // With no instance available the call ends here with status -2, instead of
                        // invoking on null.
                        if (instance == null) {
                            result.setStatus(-2);
                            Logger.warn("StitchManager", "instance is null execptoin, return");
                            return;
                        }
                    }
                    try {
                        Object returnValue;
                        // With params present, the arguments go through ActionInvoker. Otherwise
                        // the method is called with no arguments via plain Method.invoke.
                        if (actionRequest.getParams() != null) {
                            Object[] params = actionRequest.getParams();
                            Intrinsics.checkNotNull(params);
                            returnValue = ActionInvoker.INSTANCE.invokeAction(actionMethod, instance, params, null);
                        } else {
                            returnValue = actionMethod.invoke(instance);
                        }
                        // Only null or a Void result counts as success for this void action. For
                        // example, an action that returned a String would leave the value unset
                        // and set status -3.
                        if (returnValue == null || returnValue instanceof Void) {
                            result.setValue(returnValue);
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
    }

    public final ArrayList<String> getAllSelectionArgs(ArrayList<String> pathList) {
        if (!isEnabled()) {
            // A disabled component yields a fresh empty list, so callers never see null from this
            // method.
            return new ArrayList<>();
        }
        // The whole pathList is passed as the single argument to the action.
        ActionRequest actionRequest = new ActionRequest.ActionRequestBuilder("CategoryDocument", "getAllSelectionArgs").withParams(pathList).build();
        Class<?> componentClass = ClassResolver.resolveClass(actionRequest.getComponentName());
        StateHolder result = new StateHolder();
        execute:
        if (!InterceptorChain.Companion.execute(actionRequest, result)) {
            Method actionMethod = ActionInvoker.findActionMethod(componentClass, actionRequest.getActionName());
            if (actionMethod == null) {
                Logger.error("StitchManager", "actionMethod is null " + actionRequest.getComponentName() + ",action = " + actionRequest.getActionName());
                result.setStatus(-100);
            } else {
                Object instance = null;
                // Non-static actions are invoked on the component's instance
                if (!Modifier.isStatic(actionMethod.getModifiers())) {
                    String componentName = actionRequest.getComponentName();
                    Intrinsics.checkNotNull(componentClass);
                    instance = InstanceProvider.getInstance(componentName, componentClass);
                    if (instance == null) {
                        result.setStatus(-2);
                        Logger.warn("StitchManager", "instance is null execptoin, return");
                        // Leaves the labelled if block early, so the value is still read from
                        // result below rather than returning from the method.
                        break execute;
                    }
                }
                try {
                    Object returnValue;
                    if (actionRequest.getParams() != null) {
                        Object[] params = actionRequest.getParams();
                        Intrinsics.checkNotNull(params);
                        returnValue = ActionInvoker.INSTANCE.invokeAction(actionMethod, instance, params, null);
                    } else {
                        returnValue = actionMethod.invoke(instance);
                    }
                    // A null return fails this instanceof test and gets status -3, the same as a
                    // wrong type. Only an ArrayList is stored as the value.
                    if (returnValue instanceof ArrayList) {
                        result.setValue(returnValue);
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
        // The cast checks nothing about the element type. When result holds null, a new empty list
        // is returned, so the enabled path also never returns null.
        ArrayList<String> arrayList = (ArrayList<String>) result.getValue();
        return arrayList == null ? new ArrayList<>() : arrayList;
    }
}
