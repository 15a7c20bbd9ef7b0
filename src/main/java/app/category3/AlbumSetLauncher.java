/*
 * Routes three calls to the CategoryAlbumSet component by reflection: a view-model type test, a
 * data load and an activity launch. Each method repeats one pipeline. It checks the cached
 * resolvability flag, builds a request with the component and action names, and lets the
 * interceptor chain claim it. If the chain does not, it finds the action method, gets an instance
 * for non-static actions, invokes it, and records a status in a per-call StateHolder. Only the
 * type test reads a value back from the holder. The other two ignore the outcome once it is
 * recorded.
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

public final class AlbumSetLauncher {
   public static final AlbumSetLauncher INSTANCE = new AlbumSetLauncher();
   /**
    * Evaluated once through AlbumSetEnabled on first isEnabled call and cached afterwards; all
    * three methods share this single check.
    */
   public static final Lazy enabled = LazyKt.lazy(AlbumSetEnabled.INSTANCE);

   public final boolean isEnabled() {
      return (Boolean)enabled.getValue();
   }

   /**
    * Asks the component whether the given object is its album-set view model, and returns false
    * whenever the answer cannot be obtained: the component is unresolvable, the method or instance
    * is missing, the call fails, or the result is not a Boolean.
    */
   public final boolean isAlbumSetViewModel(Object viewModel) {
      // This default is what callers see on every failure path, because no branch below throws.
      boolean result = false;
      if (this.isEnabled()) {
         Object[] params = new Object[]{viewModel};
         // The action name on the component differs from this method's name, so renaming either
         // side breaks the lookup.
         ActionRequest.ActionRequestBuilder builder = new ActionRequest.ActionRequestBuilder("CategoryAlbumSet", "isAlbumSetFragmentViewModel");
         ActionRequest request = builder.withParams(params).build();
         ActionInvoker invoker = ActionInvoker.INSTANCE;
         Class componentClass = ClassResolver.resolveClass(request.getComponentName());
         StateHolder stateHolder = new StateHolder<>();
         // The labeled block lets the missing-instance case jump past the invocation to the value
         // read below, instead of returning early as the void methods do.
         execute: {
            // When the chain claims the request, reflection is skipped, but the holder is still
            // read afterwards.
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
                     target = InstanceProvider.getInstance(componentName, componentClass);
                     if (target == null) {
                        stateHolder.setStatus(-2);
                        Logger.warn("StitchManager", "instance is null execptoin, return");
                        // Leaves the block with no value set, so the result stays false.
                        break execute;
                     }
                  } else {
                     target = null;
                  }

                  try {
                     Object obj;
                     if (request.getParams() != null) {
                        Object[] args = request.getParams();
                        Intrinsics.checkNotNull(args);
                        obj = invoker.invokeAction(method, target, args, null);
                     } else {
                        obj = method.invoke(target, new Object[0]);
                     }

                     // Only a Boolean result is stored. For example, Boolean.TRUE gives status 0
                     // and result true, while a String result gives status -3 and leaves the value
                     // unset.
                     if (obj instanceof Boolean) {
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

         // Whatever the holder carries at this point becomes the answer, including a value left by
         // the interceptor chain. A null value keeps the default false.
         Boolean res = (Boolean)stateHolder.getValue();
         if (res != null) {
            result = res;
         }
      }

      return result;
   }

   /**
    * Asks the component to load data into the given view model. isRefresh is boxed into the
    * argument array, and a non-null return from the action is recorded as status -3 rather than
    * success.
    */
   public final void loadData(Object viewModel, boolean isRefresh) {
      if (this.isEnabled()) {
         Object[] params = new Object[]{viewModel, isRefresh};
         ActionRequest.ActionRequestBuilder builder = new ActionRequest.ActionRequestBuilder("CategoryAlbumSet", "loadData");
         ActionRequest request = builder.withParams(params).build();
         ActionInvoker invoker = ActionInvoker.INSTANCE;
         Class componentClass = ClassResolver.resolveClass(request.getComponentName());
         StateHolder sh = new StateHolder<>();
         // A claimed request skips the reflective load, so no action method runs.
         if (!InterceptorChain.Companion.execute(request, sh)) {
            Method method = ActionInvoker.findActionMethod(componentClass, request.getActionName());
            if (method == null) {
               Logger.infoWithTag("StitchManager", "actionMethod is null " + request.getComponentName() + ",action = " + request.getActionName());
               sh.setStatus(-100);
            } else {
               Object target;
               // Non-static actions need a component instance
               if ((method.getModifiers() & Modifier.STATIC) == 0) {
                  String componentName = request.getComponentName();
                  Intrinsics.checkNotNull(componentClass);
                  // Without an instance the load is dropped with status -2 and the method returns
                  // without invoking anything.
                  target = InstanceProvider.getInstance(componentName, componentClass);
                  if (target == null) {
                     sh.setStatus(-2);
                     Logger.warn("StitchManager", "instance is null execptoin, return");
                     return;
                  }
               } else {
                  target = null;
               }

               try {
                  Object obj;
                  if (request.getParams() != null) {
                     Object[] args = request.getParams();
                     Intrinsics.checkNotNull(args);
                     obj = invoker.invokeAction(method, target, args, null);
                  } else {
                     obj = method.invoke(target, new Object[0]);
                  }

                  // A null or Void return is the only outcome treated as success (status 0).
                  if (obj == null || obj instanceof Void) {
                     sh.setValue(obj);
                     sh.setStatus(0);
                  } else {
                     sh.setStatus(-3);
                  }
               } catch (IllegalAccessException e) {
                  sh.setStatus(-101);
                  Logger.error("StitchManager", "execute", (Throwable)e);
               } catch (InvocationTargetException e) {
                  sh.setStatus(-102);
                  Logger.error("StitchManager", "execute", (Throwable)e);
               } catch (Exception e) {
                  sh.setStatus(-999);
                  Logger.error("StitchManager", "execute", (Throwable)e);
               }
            }
         }
      }

   }

   /**
    * Launches the album-set screen through the component's action of the same name. Only activity
    * is passed, and it must be non-null.
    */
   public final void startCategoryAlbumSetActivity(Activity activity) {
      Intrinsics.checkNotNullParameter(activity, "activity");
      if (this.isEnabled()) {
         Object[] params = new Object[]{activity};
         ActionRequest.ActionRequestBuilder builder = new ActionRequest.ActionRequestBuilder("CategoryAlbumSet", "startCategoryAlbumSetActivity");
         ActionRequest request = builder.withParams(params).build();
         ActionInvoker invoker = ActionInvoker.INSTANCE;
         Class componentClass = ClassResolver.resolveClass(request.getComponentName());
         StateHolder sh = new StateHolder<>();
         // The interceptor chain may handle the launch itself, and in that case the reflective
         // call never happens.
         if (!InterceptorChain.Companion.execute(request, sh)) {
            Method method = ActionInvoker.findActionMethod(componentClass, request.getActionName());
            if (method == null) {
               Logger.infoWithTag("StitchManager", "actionMethod is null " + request.getComponentName() + ",action = " + request.getActionName());
               sh.setStatus(-100);
            } else {
               Object target;
               // Non-static actions need a component instance
               if ((method.getModifiers() & Modifier.STATIC) == 0) {
                  String componentName = request.getComponentName();
                  Intrinsics.checkNotNull(componentClass);
                  // Needed only for non-static actions; a missing instance ends the launch with
                  // status -2.
                  target = InstanceProvider.getInstance(componentName, componentClass);
                  if (target == null) {
                     sh.setStatus(-2);
                     Logger.warn("StitchManager", "instance is null execptoin, return");
                     return;
                  }
               } else {
                  target = null;
               }

               try {
                  Object obj;
                  if (request.getParams() != null) {
                     Object[] args = request.getParams();
                     Intrinsics.checkNotNull(args);
                     obj = invoker.invokeAction(method, target, args, null);
                  } else {
                     obj = method.invoke(target, new Object[0]);
                  }

                  // Any returned object other than null or Void gives status -3, even though the
                  // launch has already run.
                  if (obj == null || obj instanceof Void) {
                     sh.setValue(obj);
                     sh.setStatus(0);
                  } else {
                     sh.setStatus(-3);
                  }
               } catch (IllegalAccessException e) {
                  sh.setStatus(-101);
                  Logger.error("StitchManager", "execute", (Throwable)e);
               } catch (InvocationTargetException e) {
                  sh.setStatus(-102);
                  Logger.error("StitchManager", "execute", (Throwable)e);
               } catch (Exception e) {
                  sh.setStatus(-999);
                  Logger.error("StitchManager", "execute", (Throwable)e);
               }
            }
         }
      }

   }
}
