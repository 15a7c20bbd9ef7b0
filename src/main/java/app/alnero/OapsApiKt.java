/*
 * Exposes the store-related helpers of OapsUtils as @ActionMethod entry points: capability checks,
 * a background config fetch and two launchers. initOapsData measures the screen on the caller's
 * thread and hands only a ScreenParam and a weakly held callback to a ThreadManager worker, which
 * runs runInitOapsData. The two launchers differ in the entry id they pass to
 * OapsUtils.buildOapsUrl ("59571" for the apk entry, "59570" for the home entry) and in the event
 * keys they report. In both, a LaunchListener code of 1 counts as success and every other code as
 * failure.
 */
package app.alnero;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;

import action.ActionMethod;
import app.executor.NamedRunnable;
import app.launchcallback.LaunchListener;
import app.res.CommonStrings;
import app.resources.AppContext;
import base.BooleanCallback;
import app.util2.ActionLogger;
import app.util2.FileLogger;
import app.util2.ToastUtils;
import app.util2.ViewUtils;

import com.velvatra.common.thread.ThreadManager;
import com.velvatra.common.utils.HttpUtils;

import java.lang.ref.WeakReference;

import kotlin.jvm.internal.Intrinsics;

public final class OapsApiKt {
   public static final OapsApiKt instance = new OapsApiKt();

   /**
    * Runs on the worker thread. The callback is answered true before the config request is made,
    * so it reports that the work started, not what the server answered. requestOapsConfig gets a
    * null listener, so the HTTP outcome never reaches the callback. Only an exception thrown
    * synchronously by the request leads to a second call, with false. Each get() may return null
    * once the caller's callback has been collected, and then that call is skipped.
    */
   public static final void runInitOapsData(WeakReference weakCallback, OapsUtils.ScreenParam screenParam) {
      Intrinsics.checkNotNullParameter(weakCallback, "$weakCallback");
      Intrinsics.checkNotNullParameter(screenParam, "$screenParam");
      FileLogger.verboseWithTag("OapsApi", "initOapsData");
      BooleanCallback callback = (BooleanCallback)weakCallback.get();
      if(callback != null) {
         callback.onResult(true);
      }

      // When isOapsAvailable is false (not an overseas build, no regional URL, or no enabled
      // market package), no request is sent and the callback only sees the earlier true.
      if(OapsUtils.isOapsAvailable()) {
         try {
            OapsUtils.requestOapsConfig(screenParam, (HttpUtils.StateListener)null);
         } catch (Exception e) {
            FileLogger.errorWithTag("OapsApi", e.getMessage());
            BooleanCallback errorCallback = (BooleanCallback)weakCallback.get();
            if(errorCallback != null) {
               errorCallback.onResult(false);
            }
         }
      }

   }

   @ActionMethod("checkAppStoreEnabledWithDialog")
   public static final boolean checkAppStoreEnabledWithDialog(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      return OapsUtils.isAppStoreEnabledWithDialog(context);
   }

   @ActionMethod("initOapsData")
   public static final void initOapsData(Activity activity, BooleanCallback callback) {
      Intrinsics.checkNotNullParameter(activity, "activity");
      Intrinsics.checkNotNullParameter(callback, "callback");
      ViewUtils viewUtils = ViewUtils.instance;
      // ScreenParam takes (density, height, width), so the point's y goes in as height and x as
      // width; a 1080x2400 screen gives height 2400 and width 1080.
      Point screenSize = viewUtils.getScreenSize(activity);
      final OapsUtils.ScreenParam screenParam = new OapsUtils.ScreenParam(viewUtils.getDensityScale(activity), screenSize.y, screenSize.x);
      // The lambda captures only the weak reference and screenParam, so the queued task holds
      // neither the activity nor a strong link to the callback.
      final WeakReference weakCallback = new WeakReference(callback);
      ThreadManager.Companion.getInstance().submit2(new NamedRunnable(() -> runInitOapsData(weakCallback, screenParam), "OapsApi", null));
   }

   @ActionMethod("isShowApkEntrance")
   public static final boolean isShowApkEntrance() {
      return OapsUtils.isApkEntryEnabled();
   }

   @ActionMethod("isShowHomeEntrance")
   public static final boolean isShowHomeEntrance() {
      return OapsUtils.isHomeEntryEnabled();
   }

   @ActionMethod("openAppStoreDetail")
   public static final void openAppStoreDetail(Context context, final boolean isUninstall) {
      Intrinsics.checkNotNullParameter(context, "context");
      // The pkg argument here is the localized recommended-apps text; buildOapsUrl only appends it
      // when the stored URL ends with "&t=".
      OapsUtils.openOapsEntry(context, OapsUtils.buildOapsUrl("59571", context.getString(CommonStrings.recommended_apps)), (LaunchListener)(new LaunchListener() {
         @Override
         public void onResponse(LaunchListener.LaunchResponse response) {
            Intrinsics.checkNotNullParameter(response, "response");
            int state = response.getCode();
            FileLogger.infoWithTag("OapsApi", Intrinsics.stringPlus("Oaps Callback onResponse:", Integer.valueOf(state)));
            // -99 is the code OapsUtils.openOapsEntry itself reports when it cannot launch. It
            // shares the failure branch with every other non-1 code but is the one code that shows
            // no toast.
            switch(state) {
            case -99:
            default:
               FileLogger.warnWithTag("OapsApi", "Oaps Callback failed");
               if(state != -99) {
                  ToastUtils.showShortRes(CommonStrings.temporarily_unable_to_jump_please_try_again_later);
               }

               ActionLogger.reportEventKey(context, isUninstall?"move_to_appstore_from_apk_uninstall_fail_count":"move_to_appstore_from_apk_install_fail_count");
               break;
            case 1:
               FileLogger.infoWithTag("OapsApi", "Oaps Callback success");
               ActionLogger.reportEventKey(context, isUninstall?"move_to_appstore_from_apk_uninstall_success_count":"move_to_appstore_from_apk_install_success_count");
            }

         }
      }));
   }

   @ActionMethod("startOaps")
   public static final void startOaps(Activity activity) {
      Intrinsics.checkNotNullParameter(activity, "activity");
      // The string is read through the application context, while the launch itself uses the
      // activity.
      Context ctx = AppContext.instance.getContext();
      String content = ctx.getResources().getString(CommonStrings.recommended_apps);
      OapsUtils.openOapsEntry(activity, OapsUtils.buildOapsUrl("59570", content), (LaunchListener)(new LaunchListener() {
         @Override
         public void onResponse(LaunchListener.LaunchResponse response) {
            Intrinsics.checkNotNullParameter(response, "response");
            int state = response.getCode();
            FileLogger.infoWithTag("OapsApi", Intrinsics.stringPlus("Oaps Callback onResponse:", Integer.valueOf(state)));
            switch(state) {
            case -99:
            default:
               if(state != -99) {
                  ToastUtils.showShortRes(CommonStrings.temporarily_unable_to_jump_please_try_again_later);
               }

               ActionLogger.reportEventKey(AppContext.instance.getContext(), "move_to_appstore_from_home_fail_count");
               break;
            case 1:
               ActionLogger.reportEventKey(AppContext.instance.getContext(), "move_to_appstore_from_home_success_count");
            }

         }
      }));
   }
}
