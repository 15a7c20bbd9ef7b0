/*
 * Gives the app reflective access to the "FileBrowser" component. It can ask whether an Activity
 * is one of the component's browsers, start the file or the OTG browser, and route a path to the
 * right one of the two. Each action builds an ActionRequest and first offers it to
 * InterceptorChain. Otherwise it finds the action method on the resolved class, obtains a receiver
 * for non-static methods and invokes it, recording a status code and, on success, the value in a
 * per-call StateHolder. Every action is skipped when the lazily cached availability check is
 * false, and the static helpers substitute a default for mainButtonVisible when bit value 4 of the
 * mask is set.
 */
package app.category3;

import android.app.Activity;

import androidx.annotation.NonNull;

import app.media2.VolumeEnvironment;
import app.resources.AppContext;
import app.router.action.ActionRequest;
import app.router.action.StateHolder;
import app.stitch.ActionInvoker;
import app.util2.FileHelper;
import app.util2.ToastUtils;
import component.ClassResolver;
import component.InstanceProvider;
import interceptor.InterceptorChain;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import kotlin.Lazy;
import kotlin.LazyKt;
import app.log.Logger;

/**
 * FileBrowser 组件 App 侧 launcher。
 */
public final class FileBrowserLauncher {

    public static final FileBrowserLauncher instance = new FileBrowserLauncher();

    /**
     * The component check runs on the first read and the lazy keeps the answer for the life of the
     * process.
     */
    public static final Lazy enabled = LazyKt.lazy(FileBrowserEnabled.instance);

    private FileBrowserLauncher() {}

    /** mask 第 3 位置位时 mainButtonVisible 取默认值 false。 */
    public static void startFileBrowserActivityDefault(FileBrowserLauncher launcher, Activity activity, String path, boolean mainButtonVisible, int mask, Object marker) {
        // Example: with mask 4 and mainButtonVisible true, 4 & 4 is non-zero, so false is passed;
        // with mask 0 the caller's true goes through unchanged.
        launcher.startFileBrowserActivity(activity, path, (mask & 4) != 0 ? false : mainButtonVisible);
    }

    /** mask 第 3 位置位时 mainButtonVisible 取默认值 false。 */
    public static void startOtgBrowserActivityDefault(FileBrowserLauncher launcher, Activity activity, List paths, boolean mainButtonVisible, int mask, Object marker) {
        // Same rule as the helper above. For example, mask 5 has the 4 bit set (5 & 4 = 4), so the
        // OTG browser starts with the button hidden whatever the caller passed.
        launcher.startOtgBrowserActivity(activity, paths, (mask & 4) != 0 ? false : mainButtonVisible);
    }

    /** mask 第 3 位置位时 mainButtonVisible 取默认值 true。 */
    public static void openPathDefault(FileBrowserLauncher launcher, Activity activity, String path, boolean mainButtonVisible, int mask, Object marker) {
        // Here the default flips to true: with mask 4 the button is shown even if false was
        // passed, while mask 2 (2 & 4 = 0) keeps the caller's value.
        launcher.openPath(activity, path, (mask & 4) != 0 ? true : mainButtonVisible);
    }

    public boolean isEnabled() {
        // The raw Lazy holds the Boolean from FileBrowserEnabled, so this cast unboxes it; the
        // first call triggers the router lookup.
        return (Boolean) enabled.getValue();
    }

    public boolean isFileBrowserActivity(@NonNull Activity activity) {
        boolean available = isEnabled();
        // The answer starts as false and changes only when the component is available and the
        // state ends up holding a Boolean value.
        boolean isBrowser = false;
        if (available) {
            // The Activity is the only parameter, which the component's action receives as its
            // first argument.
            ActionRequest request = new ActionRequest.ActionRequestBuilder("FileBrowser", "isFileBrowserActivity")
                    .withParams(activity).build();
            ActionInvoker invoker = ActionInvoker.INSTANCE;
            // The class is resolved before the interceptor check, so this also runs for requests
            // an interceptor takes.
            Class componentClass = ClassResolver.resolveClass(request.getComponentName());
            StateHolder state = new StateHolder<>();
            // 未被拦截时，反射调用组件中的 Action 方法
            execute: {
                // The execute label lets the missing-instance case leave the block with break
                // instead of return, so control still reaches the value read below and the method
                // returns false.
                if (!InterceptorChain.Companion.execute(request, state)) {
                    Method method = ActionInvoker.findActionMethod(componentClass, request.getActionName());
                    if (method == null) {
                        Logger.debug("StitchManager", "actionMethod is null " + request.getComponentName() + ",action = " + request.getActionName());
                        // A missing action method is logged and marked with status -100; no value
                        // is stored, so the answer stays false.
                        state.setStatus(-100);
                    } else {
                        Object target;
                        // 非静态方法需先获取组件实例
                        if (!Modifier.isStatic(method.getModifiers())) {
                            // A non-static action needs a receiver; a null one sets status -2 and
                            // jumps out of the block before invocation.
                            target = InstanceProvider.getInstance(request.getComponentName(), componentClass);
                            if (target == null) {
                                state.setStatus(-2);
                                Logger.warn("StitchManager", "instance is null execptoin, return");
                                break execute;
                            }
                        } else {
                            target = null;
                        }
                        try {
                            Object result;
                            if (request.getParams() != null) {
                                // With parameters, the method, receiver and parameter array go to
                                // ActionInvoker; with none, the method is invoked directly with no
                                // arguments.
                                result = invoker.invokeAction(method, target, request.getParams(), null);
                            } else {
                                result = method.invoke(target);
                            }
                            // Unlike the void actions, only a Boolean counts here. A Boolean
                            // result is stored with status 0, while null or any other type sets -3
                            // without writing the value.
                            if (result instanceof Boolean) {
                                state.setValue(result);
                                state.setStatus(0);
                            } else {
                                state.setStatus(-3);
                            }
                        } catch (IllegalAccessException e) {
                            // Catch order keeps the specific codes: -101 for access failures, -102
                            // for exceptions thrown by the action itself, and -999 for the rest.
                            // None of them store a value.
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
            // The value is read whether or not an interceptor took the request, so a Boolean left
            // in the state by an interceptor becomes the answer. A null value keeps the default of
            // false.
            Boolean result = (Boolean) state.getValue();
            if (result != null) {
                isBrowser = result;
            }
        }
        return isBrowser;
    }

    public boolean isOtgBrowserActivity(@NonNull Activity activity) {
        // This follows the same flow as isFileBrowserActivity but asks the "isOtgBrowserActivity"
        // action. It answers false when the component is unavailable, when no Boolean is stored,
        // or on any reflection failure.
        boolean available = isEnabled();
        boolean isOtg = false;
        if (available) {
            ActionRequest request = new ActionRequest.ActionRequestBuilder("FileBrowser", "isOtgBrowserActivity")
                    .withParams(activity).build();
            ActionInvoker invoker = ActionInvoker.INSTANCE;
            Class componentClass = ClassResolver.resolveClass(request.getComponentName());
            StateHolder state = new StateHolder<>();
            // 未被拦截时，反射调用组件中的 Action 方法
            execute: {
                // As above, the label block lets a null receiver skip the invocation but still
                // fall through to the value read.
                if (!InterceptorChain.Companion.execute(request, state)) {
                    Method method = ActionInvoker.findActionMethod(componentClass, request.getActionName());
                    if (method == null) {
                        Logger.debug("StitchManager", "actionMethod is null " + request.getComponentName() + ",action = " + request.getActionName());
                        state.setStatus(-100);
                    } else {
                        Object target;
                        // 非静态方法需先获取组件实例
                        if (!Modifier.isStatic(method.getModifiers())) {
                            target = InstanceProvider.getInstance(request.getComponentName(), componentClass);
                            if (target == null) {
                                state.setStatus(-2);
                                Logger.warn("StitchManager", "instance is null execptoin, return");
                                // break, not return, so the method still reaches the read below
                                // and returns false.
                                break execute;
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
                            // Only a Boolean result is kept; any other result sets -3 and leaves
                            // the answer false.
                            if (result instanceof Boolean) {
                                state.setValue(result);
                                state.setStatus(0);
                            } else {
                                state.setStatus(-3);
                            }
                        } catch (IllegalAccessException e) {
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
            // A null value, whatever the status code, leaves isOtg false.
            Boolean result = (Boolean) state.getValue();
            if (result != null) {
                isOtg = result;
            }
        }
        return isOtg;
    }

    /**
     * 启动文件浏览器 Activity。
     * @param activity 宿主 Activity（作为 @Action 第一参数）
     * @param path 初始路径
     */
    public void startFileBrowserActivity(@NonNull Activity activity, String path, boolean mainButtonVisible) {
        // When the component is unavailable the launch is a silent no-op.
        if (isEnabled()) {
            // Parameter order matters because the array is handed over as the action's arguments:
            // the Activity, the initial path, then mainButtonVisible boxed to Boolean.
            Object[] params = new Object[3];
            params[0] = activity;
            params[1] = path;
            params[2] = mainButtonVisible;
            ActionRequest request = new ActionRequest.ActionRequestBuilder("FileBrowser", "startFileBrowserActivity")
                    .withParams(params).build();
            ActionInvoker invoker = ActionInvoker.INSTANCE;
            Class componentClass = ClassResolver.resolveClass(request.getComponentName());
            StateHolder state = new StateHolder<>();
            // 未被拦截时，反射调用组件中的 Action 方法
            if (!InterceptorChain.Companion.execute(request, state)) {
                Method method = ActionInvoker.findActionMethod(componentClass, request.getActionName());
                if (method == null) {
                    Logger.debug("StitchManager", "actionMethod is null " + request.getComponentName() + ",action = " + request.getActionName());
                    state.setStatus(-100);
                } else {
                    Object target;
                    // 非静态方法需先获取组件实例
                    if (!Modifier.isStatic(method.getModifiers())) {
                        target = InstanceProvider.getInstance(request.getComponentName(), componentClass);
                        if (target == null) {
                            state.setStatus(-2);
                            Logger.warn("StitchManager", "instance is null execptoin, return");
                            // Here return ends the whole void method, so no label is needed to
                            // skip the invocation.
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
                        // The start action is treated as void: null or a Void means success
                        // (status 0), and any returned object gets -3.
                        if (result == null || result instanceof Void) {
                            state.setValue(result);
                            state.setStatus(0);
                        } else {
                            state.setStatus(-3);
                        }
                    } catch (IllegalAccessException e) {
                        // Failures are logged under the "StitchManager" tag and recorded only in
                        // the local state; the caller gets no signal.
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

    /**
     * 启动 OTG 存储浏览器 Activity。
     * @param activity 宿主 Activity（作为 @Action 第一参数）
     * @param paths 初始路径列表
     */
    public void startOtgBrowserActivity(@NonNull Activity activity, List<String> paths, boolean mainButtonVisible) {
        // When the component is unavailable, nothing is started and no error is reported.
        if (isEnabled()) {
            Object[] params = new Object[3];
            params[0] = activity;
            // The list is put into the parameter array as given, between the Activity and the
            // button flag.
            params[1] = paths;
            params[2] = mainButtonVisible;
            ActionRequest request = new ActionRequest.ActionRequestBuilder("FileBrowser", "startOtgBrowserActivity")
                    .withParams(params).build();
            ActionInvoker invoker = ActionInvoker.INSTANCE;
            Class componentClass = ClassResolver.resolveClass(request.getComponentName());
            StateHolder state = new StateHolder<>();
            // 未被拦截时，反射调用组件中的 Action 方法
            if (!InterceptorChain.Companion.execute(request, state)) {
                Method method = ActionInvoker.findActionMethod(componentClass, request.getActionName());
                if (method == null) {
                    Logger.debug("StitchManager", "actionMethod is null " + request.getComponentName() + ",action = " + request.getActionName());
                    state.setStatus(-100);
                } else {
                    Object target;
                    // 非静态方法需先获取组件实例
                    if (!Modifier.isStatic(method.getModifiers())) {
                        target = InstanceProvider.getInstance(request.getComponentName(), componentClass);
                        if (target == null) {
                            state.setStatus(-2);
                            Logger.warn("StitchManager", "instance is null execptoin, return");
                            // With no receiver for a non-static action, the call ends here with
                            // status -2.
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
                        // Success means the action returned null or a Void; any other result sets
                        // -3.
                        if (result == null || result instanceof Void) {
                            state.setValue(result);
                            state.setStatus(0);
                        } else {
                            state.setStatus(-3);
                        }
                    } catch (IllegalAccessException e) {
                        // The catches follow the same order and codes as in
                        // startFileBrowserActivity.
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

    /**
     * 打开指定路径（自动判断 FileBrowser / OTG）。
     * @param activity 当前 Activity
     * @param path 目标路径
     */
    public void openPath(@NonNull Activity activity, @NonNull String path, boolean mainButtonVisible) {
        // An unmounted path stops here with a short toast, and neither browser is started.
        if (!VolumeEnvironment.isPathMounted(activity, path)) {
            ToastUtils.showShortRes(StringResourceIds.toast_file_path_not_exist);
            return;
        }
        // Paths on external storage go to the OTG browser and all others to the file browser. The
        // check uses the application context from AppContext, not the Activity.
        boolean openOtg = FileHelper.INSTANCE.isExternalStorage(AppContext.instance.getContext(), path);
        if (openOtg) {
            ArrayList<String> paths = new ArrayList<>();
            // The OTG action takes a list, so the single path becomes a one-element list.
            paths.add(path);
            startOtgBrowserActivity(activity, paths, mainButtonVisible);
        } else {
            // For example, a mounted path that is not on external storage ends up here, with the
            // plain path and the caller's button flag.
            startFileBrowserActivity(activity, path, mainButtonVisible);
        }
        // After the start call, the current Activity is finished only when it is the other kind of
        // browser: a file browser that just opened an OTG path, or an OTG browser that just opened
        // an ordinary path. An Activity of the same kind, or of neither kind, stays open. Each
        // check is its own reflective round trip and answers false if the component is
        // unavailable.
        if (isFileBrowserActivity(activity) && openOtg) {
            activity.finish();
        } else if (isOtgBrowserActivity(activity) && !openOtg) {
            activity.finish();
        }
    }

}
