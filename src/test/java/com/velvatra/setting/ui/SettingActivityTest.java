package com.velvatra.setting.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import app.resources2.ViewIds;
import com.velvatra.common.utils.CommonUtils;
import app.start.Host;
import app.start.StartApp;
import app.file.util.HiddenFileUtils;
import app.selection2.BaseFileBean;
import filebrowser2.FilePickerPresenter;
import com.velvatra.setting.ui.function.SettingFunctionActivity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The settings list: opened by the toolbar gear; hidden files, version and the function switches entry. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** Taps the home screen's toolbar gear, starts the settings screen and returns its preference fragment. */
    public static PreferenceFragmentCompat openSettings(File root) throws Exception {
        Host.setUp(root, null, null);
        Activity home = StartApp.launch("", "");
        // The home screen drops a tap too soon after the last; the clock restarts each test but that static stays.
        CommonUtils.lastClickTime100 = -300;
        assertTrue(home.onOptionsItemSelected(new RoboMenuItem(ViewIds.action_setting)));
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), intent.getComponent().getClassName());
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
        shadowOf(getMainLooper()).idle();
        return (PreferenceFragmentCompat) activity.getSupportFragmentManager().findFragmentByTag("SettingActivity");
    }

    @Test
    public void gearOpensSettingsWithTheVersion() throws Exception {
        PreferenceFragmentCompat fragment = openSettings(new File(tmp.getRoot(), "internal"));
        List<String> texts = StartApp.texts(fragment.requireActivity().getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("Hidden file switch"));
        assertEquals("1.0", fragment.findPreference("setting_pref_app_version").getSummary().toString());
        assertTrue(texts.toString(), texts.contains("1.0"));
        // No FeedBack component is registered, so help & feedback stays hidden.
        assertFalse(fragment.findPreference("setting_pref_help_feedback").isVisible());
    }

    @Test
    public void hiddenFilesSwitchShowsDotFilesInTheBrowser() throws Exception {
        File internal = new File(tmp.getRoot(), "internal");
        File dir = new File(internal, "Docs");
        dir.mkdirs();
        Files.write(new File(dir, "plain.txt").toPath(), new byte[16]);
        Files.write(new File(dir, ".secret").toPath(), new byte[16]);
        // An earlier test may have left the switch cached; read it from the preferences again.
        HiddenFileUtils.setNeedShowHiddenFiles(null);
        PreferenceFragmentCompat fragment = openSettings(internal);
        fragment.findPreference("setting_pref_hidden_files").performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("filemanager_preferences", Context.MODE_PRIVATE)
                .getBoolean("need_show_hidden_files", false));

        // The file browser's list loader now keeps the dot-file.
        List<String> names = new ArrayList<>();
        for (BaseFileBean bean : new FilePickerPresenter(RuntimeEnvironment.getApplication(), dir.getPath()).loadInBackground2().getResultList()) {
            names.add(bean.getDisplayName());
        }
        assertTrue(names.toString(), names.contains(".secret"));
        assertTrue(names.toString(), names.contains("plain.txt"));
        // The cached switch outlives this test; the next one reads the preferences again.
        HiddenFileUtils.setNeedShowHiddenFiles(null);
    }

    @Test
    public void functionSwitchesOpen() throws Exception {
        // The cloud-disk module says it is supported, so the cloud switch is enabled.
        Settings.Global.putInt(RuntimeEnvironment.getApplication().getContentResolver(), "cloud_disk.key_module_support", 1);
        PreferenceFragmentCompat fragment = openSettings(new File(tmp.getRoot(), "internal"));
        // MainApplication makes an export build, on which the settings list hides the entry.
        assertFalse(fragment.findPreference("setting_pref_function").isVisible());
        SettingFunctionActivity.start(fragment.requireActivity());
        Intent intent = shadowOf(fragment.requireActivity()).getNextStartedActivity();
        SettingFunctionActivity functions = Robolectric.buildActivity(SettingFunctionActivity.class, intent).setup().get();
        shadowOf(getMainLooper()).idle();
        List<String> texts = StartApp.texts(functions.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("Function menu cloud"));
        assertTrue(texts.toString(), texts.contains("Function menu cleanup"));
    }
}
