/*
 * Ties ad hooks to an activity lifecycle in name only: the constructor, the activity load and the
 * view bind each reject null arguments, and nothing is loaded or attached.
 */
package ads;

import android.app.Activity;
import android.view.View;

import androidx.lifecycle.Lifecycle;

import kotlin.jvm.internal.Intrinsics;

public final class LifecycleAdBinder extends AdManager {
   public LifecycleAdBinder(Lifecycle lifecycle) {
      super();
      Intrinsics.checkNotNullParameter(lifecycle, "lifecycle");
   }

   public void loadAdForActivity(Activity activity) {
      Intrinsics.checkNotNullParameter(activity, "activity");
   }

   public void bindAdView(View rootView, int index) {
      Intrinsics.checkNotNullParameter(rootView, "rootView");
   }
}
