/*
 * Extends the ad hooks with request, scan-mode and refresh callbacks that only write debug lines
 * through FileLogger and load nothing. Each entry point first rejects null arguments through
 * Kotlin's null checks, then logs the values it received in their string form. A shared
 * AdConditions instance answers every hide question with false, so no ad type is ever reported as
 * hidden. No state is kept between calls, so they can come in any order.
 */
package ads;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;

import app.selection2.SelectionRecycleAdapter;

import app.util2.FileLogger;

import mediafile.MediaFileWrapper;

import java.util.ArrayList;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AdRequestLogger extends AdManager {
   /**
    * Shared instance of the hide checks; the marker only selects the no-argument constructor.
    */
   public static final AdRequestLogger.AdConditions Defaults = new AdRequestLogger.AdConditions((DefaultConstructorMarker)null);

   /**
    * The lifecycle is checked for null but not stored.
    */
   public AdRequestLogger(Lifecycle lifecycle) {
      super();
      Intrinsics.checkNotNullParameter(lifecycle, "lifecycle");
   }

   public void logCommonAdRequest(FragmentActivity activity, SelectionRecycleAdapter<?, MediaFileWrapper> adapter, ArrayList<MediaFileWrapper> fileList) {
      Intrinsics.checkNotNullParameter(activity, "activity");
      Intrinsics.checkNotNullParameter(adapter, "adapter");
      Intrinsics.checkNotNullParameter(fileList, "fileList");
      // String concatenation calls toString on each argument, so the ArrayList is written out
      // element by element and a long file list gives a long log line.
      FileLogger.debug("requestCommonAd activity is " + activity + " adapter is " + adapter + " fileList is " + fileList);
   }

   public void logSubAdRequest(Activity activity, String name, SelectionRecycleAdapter<RecyclerView.ViewHolder, MediaFileWrapper> adapter, ArrayList<MediaFileWrapper> fileList, boolean downFeedBack) {
      Intrinsics.checkNotNullParameter(activity, "activity");
      Intrinsics.checkNotNullParameter(name, "name");
      Intrinsics.checkNotNullParameter(adapter, "adapter");
      Intrinsics.checkNotNullParameter(fileList, "fileList");
      // The downFeedBack flag is written under the label hideAD.
      FileLogger.debug("requestSubAd activity is " + activity + " name is  " + name + "   adapter is " + adapter + "  fileList is  " + fileList + " and hideAD is " + downFeedBack);
   }

   /**
    * Returns the given name unchanged once it has passed the null check.
    */
   public String passThroughName(String name) {
      Intrinsics.checkNotNullParameter(name, "name");
      return name;
   }

   public void logScanModeChange(String name, boolean bytypeAd) {
      Intrinsics.checkNotNullParameter(name, "name");
      // The flag is written under the label hideAD; no scan mode is recorded.
      FileLogger.debug("scanModeChange name is " + name + " hideAD is " + bytypeAd);
   }

   public void refreshIfListChanged() {
      FileLogger.debug("refreshIfListChanged");
   }

   public void refreshByScanModeChanged() {
      FileLogger.debug("refreshByScanModeChanged");
   }

   /**
    * Each hide check below throws on a null context and otherwise returns false, whatever the
    * context holds.
    */
   public static final class AdConditions {
      public AdConditions() {
      }

      public AdConditions(DefaultConstructorMarker marker) {
         this();
      }

      public boolean shouldHideSplash(Context context) {
         Intrinsics.checkNotNullParameter(context, "context");
         return false;
      }

      public boolean shouldHideBanner(Context context) {
         Intrinsics.checkNotNullParameter(context, "context");
         return false;
      }

      public boolean shouldHideNative(Context context) {
         Intrinsics.checkNotNullParameter(context, "context");
         return false;
      }

      public boolean shouldHideInterstitial(Context context) {
         Intrinsics.checkNotNullParameter(context, "context");
         return false;
      }

      public boolean shouldHideReward(Context context) {
         Intrinsics.checkNotNullParameter(context, "context");
         return false;
      }
   }
}
