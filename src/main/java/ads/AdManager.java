/*
 * Provides ad hooks whose bodies produce nothing: creating a layout yields null, ads report as
 * disabled, and the ad count for any file list is zero.
 */
package ads;

import android.content.Context;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import mediafile.MediaFileWrapper;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public class AdManager {
   /**
    * Shared companion instance; the marker argument is ignored and only routes to the no-argument
    * constructor.
    */
   public static final AdManager.AdDefaults Defaults = new AdManager.AdDefaults((DefaultConstructorMarker)null);

   public final RelativeLayout createAdLayout(String key) {
      return null;
   }

   public static final class AdDefaults {
      public AdDefaults() {
      }

      public AdDefaults(DefaultConstructorMarker marker) {
         this();
      }

      public void initAds(Context context) {
         Intrinsics.checkNotNullParameter(context, "context");
      }

      public boolean isAdEnabled() {
         return false;
      }

      public int countAds(ArrayList<MediaFileWrapper> filelist) {
         Intrinsics.checkNotNullParameter(filelist, "filelist");
         return 0;
      }
   }
}
