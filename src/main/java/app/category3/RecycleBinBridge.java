/*
 * Exposes operations of a "RecycleBin" component that may be absent to callers that cannot
 * reference it directly. Each public method first checks isEnabled, which asks once whether the
 * component resolves and then reuses the answer. It then builds an ActionRequest naming the
 * component, the action and the call's arguments. The request is offered to InterceptorChain, and
 * if no interceptor takes it, the action method is found by reflection and invoked on a static
 * target or on an instance from InstanceProvider. Each call writes its outcome to a fresh
 * StateHolder, stores only a result of the expected type as the value and returns that value or a
 * default.
 */
package app.category3;

import android.content.Context;
import androidx.lifecycle.Lifecycle;
import app.log.Logger;
import app.ui.base.ProgressListener;
import app.recycle.callbacks.ActionDoneCallback;
import app.recycle.callbacks.ActivityInterceptor;
import app.recycle.callbacks.ChainableConfig;
import app.selection2.BaseFileBean;
import app.selection2.BaseListState;
import app.selection2.SelectionViewModel;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.List;
import kotlin.Lazy;
import kotlin.LazyKt;
import component.ClassResolver;
import component.InstanceProvider;
import interceptor.InterceptorChain;
import app.stitch.ActionInvoker;
import app.router.action.ActionRequest;
import app.router.action.StateHolder;
import kotlin.jvm.internal.Intrinsics;

public final class RecycleBinBridge {
    /**
     * Holds the availability check from RecycleBinEnabledProvider. Kotlin's lazy runs it on the
     * first getValue and returns the cached Boolean after that, so a component that becomes
     * resolvable later is not noticed.
     */
    public static final Lazy enabled;

    /**
     * Shared instance. The methods keep no per-instance state; the only shared state is the static
     * enabled flag.
     */
    public static final RecycleBinBridge INSTANCE = new RecycleBinBridge();

    static {
        enabled = LazyKt.lazy(RecycleBinEnabledProvider.INSTANCE);
    }

    /**
     * Fills in defaults for omitted arguments and then delegates to deleteSelectedFiles on the
     * given bridge.
     */
    public static ChainableConfig deleteSelectedFilesWithDefaults(RecycleBinBridge bridge, List selectFiles, boolean flag, int firstOption, int secondOption, int thirdOption, int mask, Object marker) {
        // Each set bit in mask replaces one argument with its default: 2 clears flag, and 4, 8 and
        // 16 zero firstOption, secondOption and thirdOption. For mask 6, flag becomes false and
        // firstOption becomes 0, while secondOption and thirdOption pass through unchanged.
        // selectFiles has no default and is always forwarded as given.
        if ((mask & 2) != 0) {
            flag = false;
        }
        if ((mask & 4) != 0) {
            firstOption = 0;
        }
        if ((mask & 8) != 0) {
            secondOption = 0;
        }
        if ((mask & 16) != 0) {
            thirdOption = 0;
        }
        return bridge.deleteSelectedFiles(selectFiles, flag, firstOption, secondOption, thirdOption);
    }

    /**
     * The first call triggers the resolvability check, which is why every bridge method tests this
     * before building a request.
     */
    public final boolean isEnabled() {
        return ((Boolean) enabled.getValue()).booleanValue();
    }

    /**
     * Asks the component for an ActivityInterceptor bound to the given lifecycle and selection
     * view model. Both arguments must be non-null.
     */
    public final ActivityInterceptor getOperatorController(Lifecycle lifecycle, SelectionViewModel<? extends BaseFileBean, ? extends BaseListState<? extends BaseFileBean>> viewModel) {
        // Stays null when the component is disabled, so callers must handle a null controller.
        ActivityInterceptor activityInterceptor = null;
        Intrinsics.checkNotNullParameter(lifecycle, "lifecycle");
        Intrinsics.checkNotNullParameter(viewModel, "viewModel");
        if (isEnabled()) {
            // The component name and action name select the target, and lifecycle and viewModel
            // travel as the request's parameters in that order.
            ActionRequest actionRequestBuild = new ActionRequest.ActionRequestBuilder("RecycleBin", "getRecycleFileOperatorController").withParams(lifecycle, viewModel).build();
            ActionInvoker actionInvoker = ActionInvoker.INSTANCE;
            // The class is resolved before the interceptors run, so the lookup happens even when
            // an interceptor then handles the request.
            Class<?> cls = ClassResolver.resolveClass(actionRequestBuild.getComponentName());
            // A new holder per call keeps the outcomes of repeated calls apart. Interceptors and
            // the reflective path both write into it.
            StateHolder<Object> stateHolder = new StateHolder<>();
            // Invoke the component action by reflection unless an interceptor already handled it
            dispatch: {
                if (!InterceptorChain.Companion.execute(actionRequestBuild, stateHolder)) {
                    // Looks up the method by action name on the resolved class. A null here means
                    // the class has no method for this action.
                    Method method = ActionInvoker.findActionMethod(cls, actionRequestBuild.getActionName());
                    if (method == null) {
                        Logger.debug("StitchManager", "actionMethod is null " + actionRequestBuild.getComponentName() + ",action = " + actionRequestBuild.getActionName());
                        // Only a status is recorded, so no value is set on this path and the
                        // caller gets no controller from it.
                        stateHolder.setStatus(-100);
                    } else {
                        Object instance;
                        // Static actions are called without a component instance
                        if (!Modifier.isStatic(method.getModifiers())) {
                            // An instance method needs an object of the component class, which
                            // InstanceProvider supplies for this component name.
                            instance = InstanceProvider.getInstance(actionRequestBuild.getComponentName(), cls);
                            if (instance == null) {
                                stateHolder.setStatus(-2);
                                Logger.warn("StitchManager", "instance is null execptoin, return");
                                // Leaves the labeled block rather than returning, so the method
                                // still reaches the common read of the holder's value below.
                                break dispatch;
                            }
                        } else {
                            instance = null;
                        }
                        try {
                            Object result;
                            // With parameters, the call goes through ActionInvoker with the
                            // request's parameter list. Without any, the method is invoked with no
                            // arguments.
                            if (actionRequestBuild.getParams() != null) {
                                result = actionInvoker.invokeAction(method, instance, actionRequestBuild.getParams(), null);
                            } else {
                                result = method.invoke(instance);
                            }
                            // Only an ActivityInterceptor is stored as the value. Any other
                            // result, including null, just sets a negative status and is dropped.
                            if (result instanceof ActivityInterceptor) {
                                stateHolder.setValue(result);
                                stateHolder.setStatus(0);
                            } else {
                                stateHolder.setStatus(-3);
                            }
                        } catch (IllegalAccessException e) {
                            // Exceptions are not rethrown. Each kind gets its own negative status
                            // and a log entry, and the method then returns as if no result came
                            // back.
                            stateHolder.setStatus(-101);
                            Logger.error("StitchManager", "execute", e);
                        } catch (InvocationTargetException e) {
                            // The action itself threw. Reflection wraps that exception, and it is
                            // logged here instead of reaching the caller.
                            stateHolder.setStatus(-102);
                            Logger.error("StitchManager", "execute", e);
                        } catch (Exception e) {
                            // Catches any other failure, for example an IllegalArgumentException
                            // from Method.invoke when the arguments do not fit the method.
                            stateHolder.setStatus(-999);
                            Logger.error("StitchManager", "execute", e);
                        }
                    }
                }
            }
            // Reads whatever value the interceptor or the reflective call stored. The status set
            // above is not consulted.
            activityInterceptor = (ActivityInterceptor) stateHolder.getValue();
        }
        return activityInterceptor;
    }

    /**
     * Asks the component to open its screen with the given context. Nothing is returned, so
     * failures show only in the log.
     */
    public final void startRecycleBinActivity(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        if (isEnabled()) {
            // The context is the only parameter carried by this request.
            ActionRequest actionRequestBuild = new ActionRequest.ActionRequestBuilder("RecycleBin", "startRecycleBinActivity").withParams(context).build();
            ActionInvoker actionInvoker = ActionInvoker.INSTANCE;
            Class<?> cls = ClassResolver.resolveClass(actionRequestBuild.getComponentName());
            StateHolder<Object> stateHolder = new StateHolder<>();
            if (!InterceptorChain.Companion.execute(actionRequestBuild, stateHolder)) {
                Method method = ActionInvoker.findActionMethod(cls, actionRequestBuild.getActionName());
                if (method == null) {
                    Logger.debug("StitchManager", "actionMethod is null " + actionRequestBuild.getComponentName() + ",action = " + actionRequestBuild.getActionName());
                    stateHolder.setStatus(-100);
                } else {
                    Object instance;
                    if (!Modifier.isStatic(method.getModifiers())) {
                        instance = InstanceProvider.getInstance(actionRequestBuild.getComponentName(), cls);
                        if (instance == null) {
                            stateHolder.setStatus(-2);
                            Logger.warn("StitchManager", "instance is null execptoin, return");
                            // Returns straight away because no result is read afterward in this
                            // method.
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
                        // A null or String result counts as success, but the stored value is
                        // discarded when the method ends.
                        if (result != null ? result instanceof String : true) {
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

    /**
     * Returns false both when the component is unavailable and when the action yields no Boolean,
     * so a false result does not tell these cases apart. fragment is forwarded without a null
     * check.
     */
    public final boolean isRecycleBinFragment(Object fragment) {
        if (!isEnabled()) {
            return false;
        }
        ActionRequest actionRequestBuild = new ActionRequest.ActionRequestBuilder("RecycleBin", "isRecycleBinFragment").withParams(fragment).build();
        ActionInvoker actionInvoker = ActionInvoker.INSTANCE;
        Class<?> cls = ClassResolver.resolveClass(actionRequestBuild.getComponentName());
        StateHolder<Object> stateHolder = new StateHolder<>();
        dispatch: {
            if (!InterceptorChain.Companion.execute(actionRequestBuild, stateHolder)) {
                Method method = ActionInvoker.findActionMethod(cls, actionRequestBuild.getActionName());
                if (method == null) {
                    Logger.debug("StitchManager", "actionMethod is null " + actionRequestBuild.getComponentName() + ",action = " + actionRequestBuild.getActionName());
                    stateHolder.setStatus(-100);
                } else {
                    Object instance;
                    if (!Modifier.isStatic(method.getModifiers())) {
                        instance = InstanceProvider.getInstance(actionRequestBuild.getComponentName(), cls);
                        if (instance == null) {
                            stateHolder.setStatus(-2);
                            Logger.warn("StitchManager", "instance is null execptoin, return");
                            // Jumps to the read below, which then finds no Boolean and yields
                            // false.
                            break dispatch;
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
                        // Only a Boolean result is kept as the value.
                        if (result instanceof Boolean) {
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
        // When no value was stored, the method returns false.
        Boolean bool = (Boolean) stateHolder.getValue();
        if (bool != null) {
            return bool.booleanValue();
        }
        return false;
    }

    /**
     * Obtains from the component a configurable delete action for selectFiles. The returned
     * ChainableConfig is null when the component is disabled or when no config was stored.
     */
    public final ChainableConfig<ActionDoneCallback> deleteSelectedFiles(List<? extends BaseFileBean> selectFiles, boolean flag, int firstOption, int secondOption, int thirdOption) {
        ChainableConfig<ActionDoneCallback> chainableConfig = null;
        Intrinsics.checkNotNullParameter(selectFiles, "selectFiles");
        if (isEnabled()) {
            // The primitive arguments are boxed so they can travel in the request's parameter
            // list, in the order selectFiles, flag, firstOption, secondOption, thirdOption.
            ActionRequest actionRequestBuild = new ActionRequest.ActionRequestBuilder("RecycleBin", "getFileActionDelete").withParams(selectFiles, Boolean.valueOf(flag), Integer.valueOf(firstOption), Integer.valueOf(secondOption), Integer.valueOf(thirdOption)).build();
            ActionInvoker actionInvoker = ActionInvoker.INSTANCE;
            Class<?> cls = ClassResolver.resolveClass(actionRequestBuild.getComponentName());
            StateHolder<Object> stateHolder = new StateHolder<>();
            dispatch: {
                if (!InterceptorChain.Companion.execute(actionRequestBuild, stateHolder)) {
                    Method method = ActionInvoker.findActionMethod(cls, actionRequestBuild.getActionName());
                    if (method == null) {
                        Logger.debug("StitchManager", "actionMethod is null " + actionRequestBuild.getComponentName() + ",action = " + actionRequestBuild.getActionName());
                        stateHolder.setStatus(-100);
                    } else {
                        Object instance;
                        if (!Modifier.isStatic(method.getModifiers())) {
                            instance = InstanceProvider.getInstance(actionRequestBuild.getComponentName(), cls);
                            if (instance == null) {
                                stateHolder.setStatus(-2);
                                Logger.warn("StitchManager", "instance is null execptoin, return");
                                break dispatch;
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
                            // The generic type argument cannot be checked at runtime, so any
                            // ChainableConfig is accepted here and the cast below is unchecked.
                            if (result instanceof ChainableConfig) {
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
            // Reads the stored config, if any, so the caller can chain further settings onto it.
            chainableConfig = (ChainableConfig<ActionDoneCallback>) stateHolder.getValue();
        }
        return chainableConfig;
    }

    /**
     * Requests the bin's size from the component and passes callback along with requestTag and
     * option. Returns null when the component is disabled, when the action yields null, or when
     * the call fails.
     */
    public final String loadRecycleBinSize(String requestTag, String option, ProgressListener callback) {
        // requestTag and callback must be non-null, while option is forwarded even when it is
        // null.
        Intrinsics.checkNotNullParameter(requestTag, "requestTag");
        Intrinsics.checkNotNullParameter(callback, "callback");
        if (!isEnabled()) {
            return null;
        }
        ActionRequest actionRequestBuild = new ActionRequest.ActionRequestBuilder("RecycleBin", "loadRecycleBinSize").withParams(requestTag, option, callback).build();
        ActionInvoker actionInvoker = ActionInvoker.INSTANCE;
        Class<?> cls = ClassResolver.resolveClass(actionRequestBuild.getComponentName());
        StateHolder<Object> stateHolder = new StateHolder<>();
        dispatch: {
            if (!InterceptorChain.Companion.execute(actionRequestBuild, stateHolder)) {
                Method method = ActionInvoker.findActionMethod(cls, actionRequestBuild.getActionName());
                if (method == null) {
                    Logger.debug("StitchManager", "actionMethod is null " + actionRequestBuild.getComponentName() + ",action = " + actionRequestBuild.getActionName());
                    stateHolder.setStatus(-100);
                } else {
                    Object instance;
                    if (!Modifier.isStatic(method.getModifiers())) {
                        instance = InstanceProvider.getInstance(actionRequestBuild.getComponentName(), cls);
                        if (instance == null) {
                            stateHolder.setStatus(-2);
                            Logger.warn("StitchManager", "instance is null execptoin, return");
                            break dispatch;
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
                        // A null result is accepted as well as a String
                        if (result != null ? result instanceof String : true) {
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
        // The cast holds on the reflective path because only a String or null is stored there.
        return (String) stateHolder.getValue();
    }

    /**
     * Triggers the component's automatic cleanup for the context. Any Boolean result is stored in
     * the holder but not returned.
     */
    public final void doAutoClean(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        if (isEnabled()) {
            ActionRequest actionRequestBuild = new ActionRequest.ActionRequestBuilder("RecycleBin", "doAutoClean").withParams(context).build();
            ActionInvoker actionInvoker = ActionInvoker.INSTANCE;
            Class<?> cls = ClassResolver.resolveClass(actionRequestBuild.getComponentName());
            StateHolder<Object> stateHolder = new StateHolder<>();
            if (!InterceptorChain.Companion.execute(actionRequestBuild, stateHolder)) {
                Method method = ActionInvoker.findActionMethod(cls, actionRequestBuild.getActionName());
                if (method == null) {
                    Logger.debug("StitchManager", "actionMethod is null " + actionRequestBuild.getComponentName() + ",action = " + actionRequestBuild.getActionName());
                    stateHolder.setStatus(-100);
                } else {
                    Object instance;
                    if (!Modifier.isStatic(method.getModifiers())) {
                        instance = InstanceProvider.getInstance(actionRequestBuild.getComponentName(), cls);
                        if (instance == null) {
                            stateHolder.setStatus(-2);
                            Logger.warn("StitchManager", "instance is null execptoin, return");
                            // Returns early because nothing after the dispatch reads a result.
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
                        // Only a Boolean result counts as success, and the value is discarded when
                        // the method ends.
                        if (result instanceof Boolean) {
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
