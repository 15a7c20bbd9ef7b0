/*
 * Offers one static action, tagged with ActionMethod under the name startSettingActivity, that
 * writes a tagged debug log line and then asks SettingActivity's companion to start that screen
 * from the given activity.
 */
package app.resource4;

import android.app.Activity;

import com.velvatra.setting.ui.SettingActivity;

import app.util2.FileLogger;
import action.ActionMethod;

public final class SettingApi {
   public static final SettingApi INSTANCE = new SettingApi();

   @ActionMethod("startSettingActivity")
   public static final void startSettingActivity(Activity activity) {
      FileLogger.debugWithTag("SettingApi", "startSettingActivity");
      SettingActivity.Companion.start(activity);
   }
}
