/*
 * Launches the file manager's home the way the launcher does, over three temporary volumes, and
 * checks its storage cards, category tiles, tabs, toolbar and USB attach entry. setUp() writes two
 * camera images, a text note and an APK into the internal folder, then passes the three roots to
 * Host.setUp, so the tile counts and recent files have known values. Taps go through clickView()
 * or menu(), which reset the app's double-tap guard and then poll the activity shadow for the next
 * started intent. waitFor() drives the main looper until loaders on other threads have posted. The
 * Host.add calls make another app present where a test needs it.
 */
package com.oplus.filemanager.main.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.hardware.usb.UsbManager;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.coui.appcompat.bottomnavigation.COUINavigationView;
import com.coui.appcompat.toolbar.COUIToolbar;
import com.oplus.filebrowser.FileBrowserActivity;
import com.oplus.filebrowser.otg.OtgFileBrowserActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.function.BooleanSupplier;

import app.resources2.ViewIds;
import app.start.Host;
import app.start.StartApp;
import host.FileSafeActivity;
import mainres.R;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home screen from the launcher intent, on an internal volume, an SD card and a USB drive of real folders. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    /**
     * A fresh directory per test holds the internal, SD and USB roots.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * The three volume roots, recreated for each test by setUp().
     */
    private File internal;
    private File sd;
    private File usb;

    @Before
    public void setUp() throws IOException {
        internal = tmp.newFolder("internal");
        sd = tmp.newFolder("sd");
        usb = tmp.newFolder("usb");
        // Two images, one text file and one APK: tiles for Images, Documents and APKs are expected
        // to count 2, 1 and 1.
        write(new File(internal, "DCIM/Camera/one.jpg"));
        write(new File(internal, "DCIM/Camera/two.jpg"));
        write(new File(internal, "Download/notes.txt"));
        write(new File(internal, "game.apk"));
        // Internal, SD and USB roots are passed in that order, and each storage card is checked
        // against the matching one.
        Host.setUp(internal, sd, usb);
        Host.addPhoneManager();
    }

    @Test
    public void storageCardsShowTheirSpaceAndOpenTheirVolume() throws Exception {
        // The cloud app and the cloud_disk.key_module_support setting are both set up before
        // launch, so the cloud card can appear.
        Host.addCloudApp();
        Settings.Global.putInt(RuntimeEnvironment.getApplication().getContentResolver(), "cloud_disk.key_module_support", 1);
        Activity home = StartApp.launch("", "");
        TextView phone = home.findViewById(R.id.phone_storage_space_desc);
        // The pattern needs at least two digits anywhere in the text, so a size figure must have
        // been filled in.
        assertTrue(String.valueOf(phone.getText()), waitFor(() -> phone.getText().toString().matches(".*\\d.*\\d.*")));
        assertTrue(waitFor(() -> home.findViewById(R.id.sd_card_storage).getVisibility() == View.VISIBLE
                && home.findViewById(R.id.otg_storage).getVisibility() == View.VISIBLE));

        // The phone card and the file browser action both open FileBrowserActivity on the internal
        // root, and the SD card opens it on the SD root. The USB card instead opens
        // OtgFileBrowserActivity with a list of roots, whose first entry is the USB folder.
        Intent started = click(home, R.id.phone_storage);
        assertEquals(FileBrowserActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(internal.getPath(), started.getStringExtra("CurrentDir"));
        started = click(home, R.id.action_file_browser);
        assertEquals(FileBrowserActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(internal.getPath(), started.getStringExtra("CurrentDir"));
        started = click(home, R.id.sd_card_storage);
        assertEquals(FileBrowserActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(sd.getPath(), started.getStringExtra("CurrentDir"));
        started = click(home, R.id.otg_storage);
        assertEquals(OtgFileBrowserActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(usb.getPath(), started.getStringArrayListExtra("OTG_LIST_PATH").get(0));
        // The cloud card is awaited on its own before it is tapped.
        assertTrue(waitFor(() -> home.findViewById(R.id.cloud_disk_storage).getVisibility() == View.VISIBLE));
        started = click(home, R.id.cloud_disk_storage);
        // The cloud card sends an action intent restricted to this app's package rather than
        // naming a component.
        assertEquals("cloud.intent.action.clouddisk.home", started.getAction());
        assertEquals(RuntimeEnvironment.getApplication().getPackageName(), started.getPackage());
    }

    @Test
    public void sdCardShowsTheSpaceLeftToApps() throws Exception {
        // 1000 blocks free, of which 250 are left to apps and the rest reserved
        org.robolectric.shadows.ShadowStatFs.registerStats(sd, 1000, 1000, 250);
        Activity home = StartApp.launch("", "");
        TextView desc = home.findViewById(R.id.sd_card_storage_space_desc);
        // ShadowStatFs counts 4096-byte blocks, so the 250 blocks available to apps are 250 × 4096
        // = 1,024,000 bytes. The card must show that amount, formatted the way the app formats
        // sizes, not the 1000 free blocks.
        String available = com.velvatra.common.utils.CommonUtils.formatSizeAuto(250 * 4096L);
        assertTrue(String.valueOf(desc.getText()), waitFor(() -> desc.getText().toString().contains(available)));
    }

    @Test
    public void categoryTilesCountTheirFilesAndOpenTheirScreens() throws Exception {
        Activity home = StartApp.launch("", "");
        RecyclerView tiles = home.findViewById(R.id.main_category_recycler_view);
        // Tile counts fill in asynchronously, so APKs and Images are awaited; Documents is read
        // once the APKs count shows. The expected numbers come from game.apk, notes.txt and the
        // two camera JPEGs written in setUp().
        assertTrue(String.valueOf(StartApp.texts(tiles)), waitFor(() -> "1".equals(count(tile(tiles, "APKs")))));
        assertEquals("1", count(tile(tiles, "Documents")));
        assertTrue(String.valueOf(StartApp.texts(tiles)), waitFor(() -> "2".equals(count(tile(tiles, "Images")))));

        // Images opens the album set screen and APKs the APK screen; the class names are compared
        // as strings.
        Intent started = clickView(home, tile(tiles, "Images"));
        assertEquals("com.oplus.filemanager.category.albumset.ui.AlbumSetActivity", started.getComponent().getClassName());
        started = clickView(home, tile(tiles, "APKs"));
        assertEquals("com.oplus.filemanager.category.apk.ui.ApkActivity", started.getComponent().getClassName());
    }

    @Test
    public void utilityCardsAndToolbarOpenTheirScreens() throws Exception {
        Activity home = StartApp.launch("", "");
        TextView recycled = home.findViewById(R.id.recycle_bin_desc);
        // The recycle bin text is awaited before any action is tapped.
        assertTrue(waitFor(() -> recycled.getText().length() > 0));

        // Each action goes through click(), which clears the tap guard first, so taps in quick
        // succession are not dropped.
        assertEquals("com.oplus.filemanager.favorite.ui.CategoryFavoriteActivity",
                click(home, R.id.action_favorite).getComponent().getClassName());
        assertEquals("com.velvatra.recyclebin.ui.RecycleBinActivity",
                click(home, R.id.action_recycle_bin).getComponent().getClassName());
        // MainApplication's build flavour makes AppUtils.isOnePlus() true: the clean-up card stays hidden,
        // with no tap, though the phone manager is installed.
        View cleanup = home.findViewById(R.id.action_cleanup_garbage);
        assertEquals(View.GONE, cleanup.getVisibility());
        assertFalse(cleanup.hasOnClickListeners());

        // Toolbar actions go through menu(), which resets a different click timestamp from the one
        // clickView() uses.
        COUIToolbar toolbar = home.findViewById(R.id.toolbar);
        assertEquals("com.oplus.filemanager.category.globalsearch.ui.GlobalSearchActivity",
                menu(home, toolbar, ViewIds.actionbar_search).getComponent().getClassName());
        assertEquals("com.velvatra.setting.ui.SettingActivity",
                menu(home, toolbar, ViewIds.action_setting).getComponent().getClassName());
    }

    @Test
    public void recentCardWidgetOpensTheRecentTabWithFilesByDate() throws Exception {
        // A launcher intent with isFromRecentCardWidget set opens on the Recent page, index 0,
        // instead of Categories.
        Intent widget = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("isFromRecentCardWidget", true);
        MainActivity home = Robolectric.buildActivity(MainActivity.class, widget).setup().get();
        assertEquals(0, ((ViewPager2) home.findViewById(ViewIds.viewPager)).getCurrentItem());
        // The recent list's view is created after the page loads, so it is awaited before it is
        // looked up.
        assertTrue(waitFor(() -> home.findViewById(ViewIds.recent_recycle_view) != null));
        RecyclerView recent = home.findViewById(ViewIds.recent_recycle_view);
        // notes.txt from setUp() must appear under a Today header, because it was written during
        // this test.
        assertTrue(String.valueOf(StartApp.texts(recent)), waitFor(() -> StartApp.texts(recent).contains("notes.txt")));
        assertTrue(StartApp.texts(recent).toString(), StartApp.texts(recent).contains("Today"));
        // f0 is the tag ViewPager2's FragmentStateAdapter gives the fragment with item id 0, here
        // the Recent page; that page's own toolbar must carry the search item.
        COUIToolbar toolbar = home.getSupportFragmentManager().findFragmentByTag("f0").requireView().findViewById(R.id.toolbar);
        assertTrue(toolbar.getMenu().findItem(ViewIds.actionbar_search) != null);
    }

    @Test
    public void bottomTabsSwitchPagesAndLongPressOpensTheSafe() throws Exception {
        Activity home = StartApp.launch("", "");
        COUINavigationView tabs = home.findViewById(ViewIds.navigation_tab);
        ViewPager2 pager = home.findViewById(ViewIds.viewPager);
        // Selecting a tab moves the pager, Recent to page 0 and Categories to page 1; idling runs
        // the page change.
        tabs.setSelectedItemId(ViewIds.main_tab_recently);
        shadowOf(getMainLooper()).idle();
        assertEquals(0, pager.getCurrentItem());
        tabs.setSelectedItemId(ViewIds.main_tab_category);
        shadowOf(getMainLooper()).idle();
        assertEquals(1, pager.getCurrentItem());

        Host.addSafeApp();
        // Earlier starts are cleared, so the next started intent is the one from the long press.
        shadowOf(home).clearNextStartedActivities();
        // performLongClick returns true only when a listener consumed the press.
        assertTrue(tabs.findViewById(ViewIds.main_tab_category).performLongClick());
        Intent sent = shadowOf(home).getNextStartedActivity();
        assertEquals(FileSafeActivity.ACTION, sent.getAction());
        // The intent sent carries only an action; resolving it through the package manager shows
        // that it reaches FileSafeActivity.
        assertEquals(FileSafeActivity.class.getName(), home.getPackageManager().resolveActivity(sent, 0).activityInfo.name);
    }

    @Test
    public void shortcutRowsStayShownAfterATabSwitch() throws Exception {
        Activity home = StartApp.launch("", "");
        RecyclerView shortcuts = home.findViewById(R.id.main_category_super_recycler_view);
        // Waits until rows exist and every one of them is fully opaque.
        assertTrue(waitFor(() -> shortcuts.getChildCount() > 0 && shown(shortcuts)));
        boolean[] rebound = new boolean[1];
        // onChanged fires on notifyDataSetChanged, so the flag records that the adapter rebound
        // its rows after the tab switch.
        shortcuts.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                rebound[0] = true;
            }
        });
        COUINavigationView tabs = home.findViewById(ViewIds.navigation_tab);
        // The pager goes to Recent and back to Categories; the idle after the second switch is
        // left to waitFor().
        tabs.setSelectedItemId(ViewIds.main_tab_recently);
        shadowOf(getMainLooper()).idle();
        tabs.setSelectedItemId(ViewIds.main_tab_category);
        // The rows were bound again and laid out: each faded back in, none left at alpha 0.
        assertTrue(waitFor(() -> rebound[0] && !shortcuts.isLayoutRequested() && shown(shortcuts)));
    }

    @Test
    public void usbAttachForwardsToHomeOnlyWhenItIsNotOpen() {
        // The device is marked as provisioned before the attach intent is handled.
        Settings.Global.putInt(RuntimeEnvironment.getApplication().getContentResolver(), "device_provisioned", 1);
        // As on a device, unbinding a service calls no onServiceDisconnected.
        shadowOf(RuntimeEnvironment.getApplication()).setUnbindServiceCallsOnServiceDisconnected(false);
        // The system starts the activity that takes USB_DEVICE_ATTACHED and names a device filter.
        Intent attached = new Intent(UsbManager.ACTION_USB_DEVICE_ATTACHED);
        PackageManager packages = RuntimeEnvironment.getApplication().getPackageManager();
        // GET_META_DATA loads the meta-data that loadXmlMetaData reads under the
        // USB_DEVICE_ATTACHED key; the first match must be UsbAttachedActivity, and it must be
        // exported.
        ActivityInfo info = packages.queryIntentActivities(attached, PackageManager.GET_META_DATA).get(0).activityInfo;
        assertEquals(UsbAttachedActivity.class.getName(), info.name);
        assertTrue(info.exported);
        assertNotNull(info.loadXmlMetaData(packages, UsbManager.ACTION_USB_DEVICE_ATTACHED));
        // Setting the class name makes the intent explicit, as the system's own start of that
        // activity would be.
        attached.setClassName(info.packageName, info.name);
        // First case: the home is alive, so the attach activity starts nothing and just finishes.
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        UsbAttachedActivity usb = Robolectric.buildActivity(UsbAttachedActivity.class, attached).setup().get();
        assertNull(shadowOf(usb).getNextStartedActivity());
        assertTrue(usb.isFinishing());

        // Second case: with the home destroyed, the attach activity starts MainActivity with
        // CLEAR_TOP, then finishes.
        home.pause().stop().destroy();
        usb = Robolectric.buildActivity(UsbAttachedActivity.class, attached).setup().get();
        Intent started = shadowOf(usb).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(usb.isFinishing());
    }

    /**
     * Returns true only if every attached row has alpha 1; an empty list also counts as shown,
     * which is why the caller checks the child count too.
     */
    private static boolean shown(RecyclerView rows) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (rows.getChildAt(i).getAlpha() != 1f) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns the first attached tile whose texts contain the title, and throws with all the tile
     * texts listed when none does.
     */
    private static View tile(RecyclerView tiles, String title) {
        for (int i = 0; i < tiles.getChildCount(); i++) {
            View row = tiles.getChildAt(i);
            if (StartApp.texts(row).contains(title)) {
                return row;
            }
        }
        throw new AssertionError(title + " not among " + StartApp.texts(tiles));
    }

    /**
     * The count is read only while list_item_sub_desc is visible; a hidden count reads as empty,
     * so a wait for a number keeps polling.
     */
    private static String count(View tile) {
        TextView count = tile.findViewById(R.id.list_item_sub_desc);
        return count.getVisibility() == View.VISIBLE ? count.getText().toString() : "";
    }

    /** Taps the home's view of that id and returns the screen it starts. */
    public static Intent click(Activity activity, int id) {
        return clickView(activity, activity.findViewById(id));
    }

    /** Clicks as a finger does (the double-tap guard's clock starts again in each test) and returns the screen started. */
    private static Intent clickView(Activity activity, View view) {
        // The stored click time is set 100,000 below zero, far before any clock reading, so the
        // guard never takes this tap for a repeat.
        com.velvatra.common.utils.CommonUtils.lastClickTime101 = -100_000;
        view.performClick();
        Intent[] started = new Intent[1];
        // A lambda cannot assign a local variable, so the intent is captured in a one-element
        // array; the first non-null start ends the wait.
        assertTrue(waitFor(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null));
        return started[0];
    }

    /**
     * Works like clickView() for a toolbar menu item, but resets lastClickTime100, and
     * performIdentifierAction must report the item as handled.
     */
    private static Intent menu(Activity activity, COUIToolbar toolbar, int id) {
        com.velvatra.common.utils.CommonUtils.lastClickTime100 = -100_000;
        assertTrue(toolbar.getMenu().performIdentifierAction(id, 0));
        Intent[] started = new Intent[1];
        assertTrue(waitFor(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null));
        return started[0];
    }

    /** Runs the main looper until the condition holds; loaders work on their own threads. */
    private static boolean waitFor(BooleanSupplier condition) {
        // Up to 150 rounds. Each round idles the main looper and checks the condition, then calls
        // SystemClock.sleep, which under Robolectric moves the simulated clock on, and sleeps 20
        // ms of real time for other threads. That is about three seconds of wall time, and an
        // interrupt returns false.
        for (int i = 0; i < 150; i++) {
            shadowOf(getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            SystemClock.sleep(20);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return false;
            }
        }
        return false;
    }

    /**
     * Creates parent folders and writes a short text naming the file, which leaves each file
     * non-empty and distinct.
     */
    private static void write(File file) throws IOException {
        file.getParentFile().mkdirs();
        try (FileWriter out = new FileWriter(file)) {
            out.write("text of " + file.getName());
        }
    }
}
