package app.category3;

import android.app.Activity;
import android.net.Uri;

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

public final class AlbumLauncher {
   public static final AlbumLauncher INSTANCE = new AlbumLauncher();
   /**
    * Kotlin's lazy runs AlbumEnabled on first access and caches the Boolean, so the resolvability
    * check happens once per process and a later change is not seen.
    */
   public static final Lazy enabled = LazyKt.lazy(AlbumEnabled.INSTANCE);

   public final boolean isEnabled() {
      return (Boolean)enabled.getValue();
   }

   public final void startAlbumActivity(Activity activity, Uri mediaUri, String albumSetId, String albumName) {
      Intrinsics.checkNotNullParameter(activity, "activity");
      if (this.isEnabled()) {
         // The array is passed positionally to the reflective call, so its order must match the
         // action's parameter list. Only activity is null-checked here; mediaUri, albumSetId and
         // albumName go through as given.
         Object[] params = new Object[]{activity, mediaUri, albumSetId, albumName};
         ActionRequest.ActionRequestBuilder builder = new ActionRequest.ActionRequestBuilder("CategoryAlbum", "startAlbumActivity");
         ActionRequest request = builder.withParams(params).build();
         ActionInvoker invoker = ActionInvoker.INSTANCE;
         // The class is resolved before interception so that the method lookup below has a class
         // to search once the chain declines the request.
         Class componentClass = ClassResolver.resolveClass(request.getComponentName());
         StateHolder stateHolder = new StateHolder<>();
         // A true result means the chain handled the request, and all reflection is skipped.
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
                  // A static action is called with a null target, so only instance actions need
                  // this lookup. Without an instance the launch stops here with status -2.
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
                  // is invoked directly with an empty argument array.
                  if (request.getParams() != null) {
                     Object[] args = request.getParams();
                     Intrinsics.checkNotNull(args);
                     obj = invoker.invokeAction(method, target, args, null);
                  } else {
                     obj = method.invoke(target, new Object[0]);
                  }

                  // A launch action should return nothing. A null or Void result counts as success
                  // (status 0), and any other returned object gives status -3.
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
