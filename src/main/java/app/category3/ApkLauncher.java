/*
 * Forwards an APK-screen launch to the CategoryApk component by reflection. It runs only when a
 * cached check finds the component resolvable. It builds a request with the component and action
 * names, and offers it to the interceptor chain. If the chain declines, it finds the action
 * method, obtains an instance for non-static actions, and invokes the method. The outcome is
 * recorded as a status in a StateHolder that is local to the call and not returned.
 */
package app.category3;

import android.app.Activity;

import app.router.action.ActionRequest;
import app.router.action.StateHolder;
import component.ClassResolver;
import component.InstanceProvider;
import interceptor.InterceptorChain;
import app.log.Logger;
import app.stitch.ActionInvoker;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public final class ApkLauncher {
   public static final ApkLauncher INSTANCE = new ApkLauncher();
   /**
    * Kotlin's lazy runs ApkEnabled once on first access and caches the answer for all later calls.
    */
   public static final Lazy enabled = LazyKt.lazy(ApkEnabled.INSTANCE);

   public final boolean isEnabled() {
      return (Boolean)enabled.getValue();
   }

   /**
    * The component's action is named startCategoryApkActivity, not startApkActivity, so the string
    * below must track the component, not this method. albumSetId is passed through even when it is
    * null.
    */
   public final void startApkActivity(Activity activity, String albumSetId) {
      Intrinsics.checkNotNullParameter(activity, "activity");
      if (this.isEnabled()) {
         // The array is passed positionally to the reflective call, so its order must match the
         // action's parameters.
         Object[] params = new Object[]{activity, albumSetId};
         ActionRequest.ActionRequestBuilder builder = new ActionRequest.ActionRequestBuilder("CategoryApk", "startCategoryApkActivity");
         ActionRequest request = builder.withParams(params).build();
         ActionInvoker invoker = ActionInvoker.INSTANCE;
         Class componentClass = ClassResolver.resolveClass(request.getComponentName());
         StateHolder stateHolder = new StateHolder<>();
         // A true result means the chain handled the launch, and reflection is skipped.
         if (!InterceptorChain.Companion.execute(request, stateHolder)) {
            Method method = ActionInvoker.findActionMethod(componentClass, request.getActionName());
            if (method == null) {
               Logger.infoWithTag("StitchManager", "actionMethod is null " + request.getComponentName() + ",action = " + request.getActionName());
               stateHolder.setStatus(-100);
            } else {
               Object target;
               // Non-static actions need a component instance
               if ((method.getModifiers() & Modifier.STATIC) == 0) {
                  String componentName = request.getComponentName();
                  Intrinsics.checkNotNull(componentClass);
                  // A static action runs with a null target. An instance action without an
                  // instance stops here with status -2.
                  target = InstanceProvider.getInstance(componentName, componentClass);
                  if (target == null) {
                     stateHolder.setStatus(-2);
                     Logger.warn("StitchManager", "instance is null execptoin, return");
                     return;
                  }
               } else {
                  target = null;
               }

               try {
                  Object obj;
                  // With params present, the call goes through invokeAction; otherwise the method
                  // is invoked with an empty argument array.
                  if (request.getParams() != null) {
                     Object[] args = request.getParams();
                     Intrinsics.checkNotNull(args);
                     obj = invoker.invokeAction(method, target, args, null);
                  } else {
                     obj = method.invoke(target, new Object[0]);
                  }

                  // The action is expected to return nothing. A null or Void result gives status
                  // 0, and any other value gives status -3.
                  if (obj == null || obj instanceof Void) {
                     stateHolder.setValue(obj);
                     stateHolder.setStatus(0);
                  } else {
                     stateHolder.setStatus(-3);
                  }
               } catch (IllegalAccessException e) {
                  stateHolder.setStatus(-101);
                  Logger.error("StitchManager", "execute", (Throwable)e);
               } catch (InvocationTargetException e) {
                  stateHolder.setStatus(-102);
                  Logger.error("StitchManager", "execute", (Throwable)e);
               } catch (Exception e) {
                  stateHolder.setStatus(-999);
                  Logger.error("StitchManager", "execute", (Throwable)e);
               }
            }
         }
      }

   }
}
