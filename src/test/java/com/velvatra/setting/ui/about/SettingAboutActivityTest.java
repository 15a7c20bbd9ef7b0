/*
 * Walks from the settings list into About and on to the open-source statement. Each step clicks a
 * preference, takes the next started intent from the current activity and builds the next activity
 * from that intent.
 */
package com.velvatra.setting.ui.about;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.preference.PreferenceFragmentCompat;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.List;

import app.start.StartApp;
import com.velvatra.setting.ui.SettingActivityTest;
import com.velvatra.setting.ui.opensourcelicense.OpenSourceActivity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The settings list opens About, which shows the version and opens the open-source statement. */
@RunWith(RobolectricTestRunner.class)
public class SettingAboutActivityTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Builds on SettingActivityTest.openSettings, so the host setup, the home screen and the
     * settings fragment come from there; About is created from the intent that the click started.
     */
    private SettingAboutActivity openAbout() throws Exception {
        PreferenceFragmentCompat settings = SettingActivityTest.openSettings(new File(tmp.getRoot(), "internal"));
        settings.findPreference("setting_pref_about").performClick();
        Intent intent = shadowOf(settings.requireActivity()).getNextStartedActivity();
        SettingAboutActivity about = Robolectric.buildActivity(SettingAboutActivity.class, intent).setup().get();
        // Runs the activity's posted work so that its preference fragment and texts exist before
        // the tests read them.
        shadowOf(getMainLooper()).idle();
        return about;
    }

    @Test
    public void aboutShowsTheVersion() throws Exception {
        List<String> texts = StartApp.texts(openAbout().getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("Version 1.0"));
    }

    @Test
    public void openSourceListsTheLicences() throws Exception {
        SettingAboutActivity about = openAbout();
        // The About fragment is looked up by the tag the activity adds it under.
        PreferenceFragmentCompat fragment = (PreferenceFragmentCompat) about.getSupportFragmentManager().findFragmentByTag("SettingAboutActivity");
        fragment.findPreference("setting_pref_open_source").performClick();
        Intent intent = shadowOf(about).getNextStartedActivity();
        assertEquals(OpenSourceActivity.class.getName(), intent.getComponent().getClassName());
        Activity licences = Robolectric.buildActivity(OpenSourceActivity.class, intent).setup().get();
        String text = "";
        // The statement text fills in later, so this polls up to 100 times, idling the looper and
        // sleeping 50 ms each time, about five seconds in all, until the text is non-empty.
        for (int i = 0; i < 100 && text.isEmpty(); i++) {
            shadowOf(getMainLooper()).idle();
            text = ((TextView) licences.findViewById(resources.R.id.statement)).getText().toString();
            Thread.sleep(50);
        }
        // The failure message holds the whole text, so a failing run shows what the statement
        // actually said.
        assertTrue(text, text.contains("Kotlin standard library, kotlinx.coroutines - Apache License 2.0"));
    }
}
