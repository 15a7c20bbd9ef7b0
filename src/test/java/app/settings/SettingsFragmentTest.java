/*
 * Checks that turning off the cloud switch first shows a dialog, and that confirming with its
 * neutral button turns the switch off and stores false under cloud_function_show in
 * filemanager_preferences. The test marks the cloud module as supported in global settings, hosts
 * SettingsFragment in an activity with the setting theme, and idles the main looper after each
 * step so that posted work runs before the checks.
 */
package app.settings;

import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.coui.appcompat.preference.COUISwitchPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.resources.AppContext;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Turning the cloud entry off asks first; confirming stores the choice the home screen reads. */
@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {

    @Test
    public void turningCloudOffAsksFirst() {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.setApplicationContext(app, "export", "");
        // The cloud-disk module says it is supported, so the switch is enabled.
        Settings.Global.putInt(app.getContentResolver(), "cloud_disk.key_module_support", 1);
        // The activity is created, started and resumed so that commitNow can attach the fragment
        // to a live activity.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).create().start().resume().get();
        // The theme is looked up by name at run time, because the test refers to no generated
        // resource id for it.
        activity.setTheme(app.getResources().getIdentifier("SettingTheme", "style", app.getPackageName()));
        SettingsFragment fragment = new SettingsFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(getMainLooper()).idle();

        // Before the click the switch must be enabled, because the module reports support, and on.
        COUISwitchPreference cloud = fragment.findPreference("setting_pref_cloud");
        assertTrue(cloud.isEnabled());
        assertTrue(cloud.isChecked());

        cloud.performClick();
        shadowOf(getMainLooper()).idle();
        // Still on: the notice dialog asks first.
        assertTrue(cloud.isChecked());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        // The neutral button is the one that confirms turning the entry off.
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(cloud.isChecked());
        // The default passed is true, so this passes only if false was actually stored.
        assertFalse(app.getSharedPreferences("filemanager_preferences", Context.MODE_PRIVATE).getBoolean("cloud_function_show", true));
    }
}
