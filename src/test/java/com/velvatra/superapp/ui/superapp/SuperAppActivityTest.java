/*
 * Checks a source app's screen, reached from the home screen's shortcut list, against files
 * written under a temp storage root. opened writes four files, taps the shortcut labelled
 * Bluetooth, builds SuperAppActivity from the started intent and polls until its current tab has a
 * list. shown reads the names in that list from the fragment's view model. The tests check the tab
 * labels, two sort orders, a shortcut built from a stored region config, and the toast for a
 * source path that matches nothing.
 */
package com.velvatra.superapp.ui.superapp;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import com.oplus.filebrowser.FileBrowserActivityTest;
import com.oplus.filemanager.category.document.ui.DocumentActivityTest;

import res.R;
import app.selection2.BaseFileBean;
import app.selection2.BaseListState;
import app.start.Host;
import app.start.StartApp;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A source app's shortcut opens its folders: the All tab lists the files in them, and not those elsewhere. */
@RunWith(RobolectricTestRunner.class)
public class SuperAppActivityTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void allTabListsTheSourceFolder() throws Exception {
        SuperAppActivity activity = opened();
        // Three of the four files sit in the two Bluetooth folders; Download/d.txt is outside them
        // and must not be listed.
        assertEquals(3, shown(activity).size());
        List<String> tabs = StartApp.texts(activity.findViewById(R.id.tab_layout));
        // All six tab labels, starting with the All tab, must appear among the tab layout's texts.
        for (int id : new int[] {R.string.total, R.string.string_photos, R.string.string_videos,
                R.string.string_audio, R.string.string_documents, R.string.string_other}) {
            assertTrue(tabs.toString(), tabs.contains(activity.getString(id)));
        }
    }

    @Test
    public void sortBySizeThenNameReordersTheList() throws Exception {
        SuperAppActivity activity = opened();
        // The popup's rows are type, name, size and time; size puts the largest first.
        for (int row : new int[] {2, 1}) {
            DocumentActivityTest.sortBy(activity, R.id.navigation_sort, row);
            // Size order from opened is b.pdf 6144, c.mp3 4096, a.jpg 2048, and name order is a,
            // b, c; sorting by size first makes the name sort visibly change the list.
            List<String> order = row == 2 ? List.of("b.pdf", "c.mp3", "a.jpg") : List.of("a.jpg", "b.pdf", "c.mp3");
            // The list reloads after a sort, so the test waits for the expected order instead of
            // reading it at once.
            assertTrue(String.valueOf(shown(activity)), FileBrowserActivityTest.waitFor(() -> order.equals(shown(activity))));
        }
    }

    @Test
    public void aRegionConfigOfOneAppShowsItsShortcut() throws Exception {
        Host.setUp(new File(tmp.getRoot(), "internal"), null, null);
        Application app = RuntimeEnvironment.getApplication();
        // The stored region config names one installed app, WhatsApp, and its folder.
        app.getSharedPreferences("filemanager_category_view_app_config", Context.MODE_PRIVATE).edit()
                .putString("ALL", "com.whatsapp").putString("com.whatsapp", "WhatsApp/Media").commit();
        // Installs the package named in the config, with a non-localized label that the test then
        // looks for among the shortcuts.
        PackageInfo info = new PackageInfo();
        info.packageName = "com.whatsapp";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = "com.whatsapp";
        info.applicationInfo.nonLocalizedLabel = "WhatsApp";
        shadowOf(app.getPackageManager()).installPackage(info);
        Activity home = StartApp.launch("", "");
        RecyclerView shortcuts = home.findViewById(mainres.R.id.main_category_super_recycler_view);
        assertTrue(String.valueOf(StartApp.texts(shortcuts)),
                FileBrowserActivityTest.waitFor(() -> StartApp.texts(shortcuts).contains("WhatsApp")));
    }

    /** The source app's screen from the home shortcut, once its All tab has loaded (sizes a < c < b). */
    private SuperAppActivity opened() throws Exception {
        // Host.setUp returns the storage root that the files are written under.
        File internal = Host.setUp(new File(tmp.getRoot(), "internal"), null, null);
        String[] paths = {"bluetooth/a.jpg", "Download/Bluetooth/b.pdf", "bluetooth/c.mp3", "Download/d.txt"};
        // Zero-filled files of these sizes give a clear order, 2048 < 4096 < 6144, with a.jpg and
        // d.txt equal.
        int[] sizes = {2048, 6144, 4096, 2048};
        for (int i = 0; i < paths.length; i++) {
            File file = new File(internal, paths[i]);
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(new byte[sizes[i]]);
            }
        }
        // The home screen's shortcut list shows Bluetooth; a tap on it starts the source app's screen.
        Activity home = StartApp.launch("", "");
        RecyclerView shortcuts = home.findViewById(mainres.R.id.main_category_super_recycler_view);
        View entry = null;
        // The shortcut list fills in over time: up to 150 rounds each advance the looper 50 ms and
        // sleep 20 ms, scanning the visible rows for the Bluetooth label.
        for (int i = 0; i < 150 && entry == null; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            for (int j = 0; j < shortcuts.getChildCount(); j++) {
                if (StartApp.texts(shortcuts.getChildAt(j)).contains("Bluetooth")) {
                    entry = shortcuts.getChildAt(j);
                }
            }
            Thread.sleep(20);
        }
        // The message lists the shortcut texts, so a missing entry shows what was shown instead.
        assertNotNull(String.valueOf(StartApp.texts(shortcuts)), entry);
        entry.performClick();
        shadowOf(getMainLooper()).idle();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(SuperAppActivity.class.getName(), intent.getComponent().getClassName());

        SuperAppActivity activity = Robolectric.buildActivity(SuperAppActivity.class, intent).setup().get();
        // Up to 500 rounds wait for the current tab's first list; if it never comes the method
        // still returns, and callers then get null from shown.
        for (int i = 0; i < 500 && shown(activity) == null; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        return activity;
    }

    /** The names the current tab lists, in its order; null before its first load. */
    private static List<String> shown(SuperAppActivity activity) {
        // Before the fragment or its view model exists there is no list to read, so null means not
        // loaded yet.
        if (activity.getCurrentFragment() == null || activity.getCurrentFragment().getViewModel() == null) {
            return null;
        }
        BaseListState<?> state = activity.getCurrentFragment().getViewModel().getListLiveData().getValue();
        if (state == null) {
            return null;
        }
        List<String> names = new ArrayList<>();
        // The state's element type is a wildcard, so each item is cast to BaseFileBean to get its
        // display name.
        for (Object file : state.getFileList()) {
            names.add(((BaseFileBean) file).getDisplayName());
        }
        return names;
    }

    @Test
    public void unknownSourceFromTheScannerSaysNoFiles() throws Exception {
        Host.setUp(new File(tmp.getRoot(), "internal"), null, null);
        // An intent of the scanner's kind whose sourcePath names a folder that does not exist
        // under the root.
        Intent intent = new Intent("oplus.intent.action.filemanager.SOURCES_DOC").putExtra("sourcePath", "Nowhere/");
        SuperAppActivity activity = Robolectric.buildActivity(SuperAppActivity.class, intent).setup().get();
        // With no files to show, the screen says so in a toast, read back here from Robolectric's
        // toast shadow.
        assertEquals(activity.getString(R.string.could_find_any_files), ShadowToast.getTextOfLatestToast());
    }
}
