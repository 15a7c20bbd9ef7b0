/*
 * Starts the app through StartApp.launch over a temporary storage root and checks the home's first
 * state: the tab bar, the Categories page, the toolbar title and search item, and the all-files
 * access flow. The permission test sets the MANAGE_EXTERNAL_STORAGE app-op through Robolectric's
 * ShadowAppOpsManager, first to ignored and then to allowed. It replays pause and resume so the
 * home checks access again. Screens are judged by their visible texts, collected from views with
 * StartApp.texts.
 */
package com.oplus.filemanager.main.ui;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Process;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.viewpager2.widget.ViewPager2;

import com.coui.appcompat.bottomnavigation.COUINavigationView;
import com.coui.appcompat.toolbar.COUIToolbar;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppOpsManager;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import app.resources2.ViewIds;
import app.start.Host;
import app.start.StartApp;
import mainres.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/** The launcher intent starts the real application and MainActivity on its Categories page. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityStartTest {
    /**
     * The per-test root serves as the internal volume and is deleted afterwards.
     */
    @Rule
    public TemporaryFolder storage = new TemporaryFolder();

    @Test
    public void launcherOpensHomeOnCategories() throws Exception {
        // The temporary root is the internal volume, and no SD or USB root is given.
        Host.setUp(storage.getRoot(), null, null);
        Activity activity = StartApp.launch("", "");
        assertTrue(activity instanceof MainActivity);
        Menu tabs = ((COUINavigationView) activity.findViewById(ViewIds.navigation_tab)).getMenu();
        assertNotNull(tabs.findItem(ViewIds.main_tab_recently));
        assertNotNull(tabs.findItem(ViewIds.main_tab_category));
        // Page 1 is Categories, while page 0 is Recent.
        assertEquals(1, ((ViewPager2) activity.findViewById(ViewIds.viewPager)).getCurrentItem());
    }

    @Test
    public void homeToolbarShowsTitleAndMenu() throws Exception {
        Host.setUp(storage.getRoot(), null, null);
        Activity activity = StartApp.launch("", "");
        // The toolbar is looked up inside the collapsing toolbar layout, not the whole window.
        COUIToolbar toolbar = ((ViewGroup) activity.findViewById(ViewIds.collapsingToolbarLayout)).findViewById(ViewIds.toolbar);
        TextView title = null;
        // The title is the TextView child whose text equals R.string.file; if several match, the
        // last one wins.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            if (child instanceof TextView && activity.getString(R.string.file).contentEquals(((TextView) child).getText())) {
                title = (TextView) child;
            }
        }
        // A width above zero shows the title was laid out, not merely present.
        assertTrue(title != null && title.getWidth() > 0);
        assertTrue(toolbar.findViewById(ViewIds.actionbar_search).getWidth() > 0);
    }

    /**
     * Without all-files access the home asks for it in a dialog; refused, it shows the permission
     * view, whose button opens the system's all-files access page; granted there, the home reloads.
     */
    @Test
    public void withoutStoragePermissionGuidesToSettingsThenLoadsHome() throws Exception {
        Host.setUp(storage.getRoot(), null, null);
        Application app = RuntimeEnvironment.getApplication();
        ShadowAppOpsManager appOps = shadowOf(app.getSystemService(AppOpsManager.class));
        // MODE_IGNORED denies all-files access for this app's uid and package before launch.
        appOps.setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_IGNORED);
        Activity activity = StartApp.launch("", "");
        String title = activity.getString(R.string.manage_files_permission_title);
        String grant = activity.getString(R.string.grant_permission);

        // The dialog opens during launch; getLatestDialog returns the most recently shown dialog.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(StartApp.texts(dialog.getWindow().getDecorView()).containsAll(Arrays.asList(title, grant)));
        // Refusing through the negative button leads to the in-page permission view.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();

        View permissionView = activity.findViewById(ViewIds.permission_setting_btn);
        // The permission view's parent must show the title, the description and the button text,
        // in that order.
        assertEquals(Arrays.asList(title, activity.getString(R.string.manage_files_permission_desc), grant),
                StartApp.texts((View) permissionView.getParent()));
        permissionView.performClick();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        // The button opens the system's all-files access page for this package, given as a
        // package: Uri.
        assertEquals("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION", settings.getAction());
        assertEquals(Uri.parse("package:" + app.getPackageName()), settings.getData());

        // Access is granted and a text file written, so the reload has one document to count.
        appOps.setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        Files.write(new File(storage.getRoot(), "notes.txt").toPath(), "notes".getBytes());
        // Pausing and then resuming through Instrumentation stands in for coming back from the
        // settings page, which makes the home check access again.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(activity);
        List<String> home = StartApp.texts(activity.getWindow().getDecorView());
        // Up to 150 rounds of 100 ms simulated time plus 20 ms real sleep. The text right after
        // the Documents label is its count, which must become 1 for notes.txt.
        for (int i = 0; i < 150 && !"1".equals(home.get(home.indexOf("Documents") + 1)); i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
            home = StartApp.texts(activity.getWindow().getDecorView());
        }
        // The permission view has gone from the layout once access is granted.
        assertNull(activity.findViewById(ViewIds.permission_setting_btn));
        assertEquals(home.toString(), "1", home.get(home.indexOf("Documents") + 1));
    }
}
