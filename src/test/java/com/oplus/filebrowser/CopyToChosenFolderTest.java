package com.oplus.filebrowser;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.oneplus.filemanager.R;
import com.velvatra.fileoperate.NormalFileOperateControllerTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import app.start.Host;
import app.start.StartApp;
import selectdir.SelectDirPathPanelFragment;
import selectpath.SelectPathDialogFragment;

import static android.os.Looper.getMainLooper;
import static com.oplus.filebrowser.FileBrowserActivityTest.open;
import static com.oplus.filebrowser.FileBrowserActivityTest.texts;
import static com.oplus.filebrowser.FileBrowserActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Copy in the file browser: a long press selects a file, the bottom bar's copy opens the destination
 * chooser, a folder is chosen there and the file is copied into it.
 */
@RunWith(RobolectricTestRunner.class)
public class CopyToChosenFolderTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private static View row(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (StartApp.texts(list.getChildAt(i)).contains(name)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError(name + " not on the list: " + StartApp.texts(list));
    }

    /**
     * Opens the folder, holds a finger on readme.txt's row to select it and chooses copy on the
     * bottom bar; gives the folder chooser once it shows.
     */
    static SelectPathDialogFragment copySheet(File root) throws Exception {
        // The tap and mode guards' clocks start again in each test.
        com.velvatra.common.utils.CommonUtils.lastClickTime101 = -100_000;
        com.velvatra.common.utils.CommonUtils.lastModelChangeTime = -100_000;
        FileBrowserActivityTest.write(new File(root, "readme.txt"));
        FileBrowserActivity activity = open(root.getPath());
        assertTrue(waitFor(() -> texts(activity).contains("readme.txt")));

        // A finger held on the row selects it.
        RecyclerView list = activity.fragment.getRecyclerView();
        View file = row(list, "readme.txt");
        float x = file.getX() + file.getWidth() / 2f;
        float y = file.getY() + file.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        list.dispatchTouchEvent(MotionEvent.obtain(now, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));

        BottomNavigationView bar = activity.findViewById(R.id.navigation_tool);
        bar.getMenu().performIdentifierAction(R.id.navigation_copy, 0);
        SelectPathDialogFragment[] sheet = new SelectPathDialogFragment[1];
        assertTrue(waitFor(() -> (sheet[0] = (SelectPathDialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("SELECT_DIALOG_FRAGMENT_TAG")) != null && sheet[0].getView() != null));
        return sheet[0];
    }

    @Test
    @Config(qualifiers = "night")
    public void atNightTheChoosersPathBarKeepsEachGradientOnItsSide() throws Exception {
        SelectPathDialogFragment sheet = copySheet(Host.setUp(tmp.newFolder("internal"), null, null));
        View left = sheet.getView().findViewById(R.id.path_bar_left_gradient_img);
        View right = sheet.getView().findViewById(R.id.path_bar_right_gradient_img);
        assertNotNull(left);
        assertEquals(R.drawable.path_bar_left_gradient_pop_night, shadowOf(left.getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.path_bar_right_gradient_pop_night, shadowOf(right.getBackground()).getCreatedFromResId());
    }

    @Test
    public void copyChoosesAFolderAndCopiesThere() throws Exception {
        File root = Host.setUp(tmp.newFolder("internal"), null, null);
        new File(root, "Backup").mkdirs();
        SelectPathDialogFragment sheet = copySheet(root);
        SelectDirPathPanelFragment[] panel = new SelectDirPathPanelFragment[1];
        assertTrue(waitFor(() -> (panel[0] = (SelectDirPathPanelFragment) sheet.getChildFragmentManager()
                .findFragmentById(R.id.select_path_panel)) != null && panel[0].getRecyclerView() != null
                && StartApp.texts(panel[0].getRecyclerView()).contains("Backup")));

        // A tap follows the last one only after a moment, or the chooser drops it. After the tap
        // the clock only runs with real time: the folder is checked on a worker thread within 1 s.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        row(panel[0].getRecyclerView(), "Backup").performClick();
        assertTrue(waitFor(() -> !StartApp.texts(panel[0].getRecyclerView()).contains("Backup")));

        // new folder on the chooser's toolbar asks a name and makes that folder where the chooser is
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        Toolbar top = panel[0].getView().findViewById(R.id.toolbar);
        top.getMenu().performIdentifierAction(R.id.action_new_folder, 0);
        shadowOf(getMainLooper()).idle();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        NormalFileOperateControllerTest.editText(ask.getWindow().getDecorView()).setText("Old");
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(new File(root, "Backup/Old").isDirectory());
        assertTrue(waitFor(() -> StartApp.texts(panel[0].getRecyclerView()).contains("Old")));
        panel[0].getView().findViewById(R.id.select_button).performClick();

        File copy = new File(root, "Backup/readme.txt");
        assertTrue(waitFor(copy::exists));
        assertEquals("text of readme.txt", new String(Files.readAllBytes(copy.toPath()), StandardCharsets.UTF_8));
    }
}
