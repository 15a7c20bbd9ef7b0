/*
 * Routes two void actions to the "Questionnaire" component through the same sequence OapsBridge
 * uses. First comes a lazily cached resolvability check, then an ActionRequest passed to
 * InterceptorChain. If no interceptor takes the request, the named action is looked up by
 * reflection and invoked, with an instance from InstanceProvider unless the method is static. Each
 * outcome is recorded as a status in a StateHolder created for that call, and failures are logged.
 * Neither method returns anything, so callers get no signal about whether the action ran.
 */
package app.category3;

import androidx.activity.ComponentActivity;

import app.router.action.ActionRequest;
import app.router.action.StateHolder;
import component.ClassResolver;
import component.InstanceProvider;
import interceptor.InterceptorChain;
import app.stitch.ActionInvoker;
import app.log.Logger;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public final class QuestionnaireBridge {
    public static final QuestionnaireBridge INSTANCE = new QuestionnaireBridge();
    /**
     * This is computed once, on the first isEnabled call, through QuestionnaireEnabledCheck, and
     * kept for the life of the class.
     */
    public static final Lazy<Boolean> enabled = LazyKt.lazy(QuestionnaireEnabledCheck.INSTANCE);

    public final boolean isEnabled() {
        return enabled.getValue().booleanValue();
    }

    /**
     * A null for any of the three strings throws before the enabled check. Otherwise they are
     * passed in the order id, name, code as the action's parameter array.
     */
    public final void initQuestionnaire(String appId, String appName, String appCode) {
        Intrinsics.checkNotNullParameter(appId, "appId");
        Intrinsics.checkNotNullParameter(appName, "appName");
        Intrinsics.checkNotNullParameter(appCode, "appCode");
        if (isEnabled()) {
            ActionRequest build = new ActionRequest.ActionRequestBuilder("Questionnaire", "InitQuestionnaire").withParams(appId, appName, appCode).build();
            ActionInvoker invoker = ActionInvoker.INSTANCE;
            String componentName = build.getComponentName();
            Class<?> cls = ClassResolver.resolveClass(componentName);
            StateHolder<Object> stateHolder = new StateHolder<>();
            // A true result means an interceptor handled the request, and no reflective call is
            // made.
            boolean runChain = InterceptorChain.Companion.execute(build, stateHolder);
            if (!runChain) {
                // A missing action is recorded as status -100 and logged as a warning; the method
                // then simply ends.
                Method actionMethod = ActionInvoker.findActionMethod(cls, build.getActionName());
                if (actionMethod == null) {
                    Logger.warn("StitchManager", "actionMethod is null " + build.getComponentName() + ",action = " + build.getActionName());
                    stateHolder.setStatus(-100);
                } else {
                    Object obj = null;
                    // Static action methods are invoked without an instance
                    if ((actionMethod.getModifiers() & Modifier.STATIC) == 0) {
                        // This throws outside the try block if no class was resolved, so that
                        // failure reaches the caller instead of becoming a status.
                        Intrinsics.checkNotNull(cls);
                        obj = InstanceProvider.getInstance(componentName, cls);
                        if (obj == null) {
                            stateHolder.setStatus(-2);
                            Logger.infoWithTag("StitchManager", "instance is null execptoin, return");
                            // A non-static action cannot run without an instance, so status -2 is
                            // recorded, logged, and the method returns.
                            return;
                        }
                    }
                    try {
                        Object result;
                        if (build.getParams() != null) {
                            Object[] params = build.getParams();
                            Intrinsics.checkNotNull(params);
                            result = invoker.invokeAction(actionMethod, obj, params, null);
                        } else {
                            result = actionMethod.invoke(obj, new Object[0]);
                        }
                        // A reflective call of a void method returns null, which is why null
                        // counts as success with status 0. A non-null result sets status -3.
                        if (result == null || result instanceof Void) {
                            stateHolder.setValue(result);
                            stateHolder.setStatus(0);
                        } else {
                            stateHolder.setStatus(-3);
                        }
                    } catch (IllegalAccessException e) {
                        // The specific catches must stay ahead of the Exception catch for Java to
                        // accept them. Each records its own status, -101, -102 or -999, and logs
                        // the exception.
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
     * The activity arrives already wrapped in a WeakReference and is passed on unchanged, so this
     * bridge never holds a strong reference to it. The int is boxed to fit the Object parameter
     * array.
     */
    public final void injectQuestionnaire(WeakReference<ComponentActivity> activity, int injectType) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        if (isEnabled()) {
            ActionRequest build = new ActionRequest.ActionRequestBuilder("Questionnaire", "InjectQuestionnaire").withParams(activity, Integer.valueOf(injectType)).build();
            ActionInvoker invoker = ActionInvoker.INSTANCE;
            String componentName = build.getComponentName();
            Class<?> cls = ClassResolver.resolveClass(componentName);
            StateHolder<Object> stateHolder = new StateHolder<>();
            boolean runChain = InterceptorChain.Companion.execute(build, stateHolder);
            if (!runChain) {
                Method actionMethod = ActionInvoker.findActionMethod(cls, build.getActionName());
                if (actionMethod == null) {
                    Logger.warn("StitchManager", "actionMethod is null " + build.getComponentName() + ",action = " + build.getActionName());
                    stateHolder.setStatus(-100);
                } else {
                    Object obj = null;
                    // Static action methods are invoked without an instance
                    if ((actionMethod.getModifiers() & Modifier.STATIC) == 0) {
                        Intrinsics.checkNotNull(cls);
                        obj = InstanceProvider.getInstance(componentName, cls);
                        if (obj == null) {
                            stateHolder.setStatus(-2);
                            Logger.infoWithTag("StitchManager", "instance is null execptoin, return");
                            // The early return leaves status -2 in the holder, and the action is
                            // not run on this path.
                            return;
                        }
                    }
                    try {
                        Object result;
                        if (build.getParams() != null) {
                            Object[] params = build.getParams();
                            Intrinsics.checkNotNull(params);
                            result = invoker.invokeAction(actionMethod, obj, params, null);
                        } else {
                            result = actionMethod.invoke(obj, new Object[0]);
                        }
                        // Only a null or Void result counts as success here; any other returned
                        // object sets status -3 and is discarded.
                        if (result == null || result instanceof Void) {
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
