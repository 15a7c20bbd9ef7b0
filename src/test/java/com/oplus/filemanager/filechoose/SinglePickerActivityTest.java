/*
 * Runs SinglePickerActivity from a GET_CONTENT intent over a temporary internal volume that holds
 * Documents/a.txt, and checks the result it hands back. start() writes the file, builds the
 * activity and settles. click() then finds list rows by their title text and taps them, settling
 * after each tap so the next folder's rows exist before the next lookup. The pick is confirmed
 * through the OK action of the bottom bar's menu, and the result intent is read from the
 * activity's shadow.
 */
package com.oplus.filemanager.filechoose;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.oneplus.filemanager.R;
import com.oplus.filemanager.filechoose.ui.singlepicker.SinglePickerActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

import app.start.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Another app asks for one file: it walks into Documents, picks a.txt and gets its content Uri
 * with grants; backing out at the top returns RESULT_CANCELED.
 */
@RunWith(RobolectricTestRunner.class)
public class SinglePickerActivityTest {

    /**
     * A per-test directory holds the internal volume and is deleted after each test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Unlike plain idle(), idleFor moves the main looper clock on by 25 ms each round, about one
     * second in all, so delayed posts also run, not just those already due.
     */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(25));
        }
    }

    /**
     * Only rows attached to the RecyclerView are searched, so a row scrolled out of view is not
     * found. The match is by substring of the title, so the first row whose title contains the
     * name wins, and an AssertionError is thrown if none does.
     */
    static void click(RecyclerView list, String name) throws InterruptedException {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (rowTitle(row).contains(name)) {
                row.performClick();
                settle();
                return;
            }
        }
        throw new AssertionError("no row " + name);
    }

    /**
     * A row without a TextView of that id gives an empty string, so it never matches a non-empty
     * name.
     */
    static String rowTitle(View row) {
        View title = row.findViewById(R.id.mark_file_list_item_title);
        return title instanceof android.widget.TextView ? ((android.widget.TextView) title).getText().toString() : "";
    }

    private SinglePickerActivity start() throws Exception {
        // Host.setUp returns the internal root; the file is written below it with five bytes, so
        // it is a non-empty regular file.
        File internal = Host.setUp(new File(tmp.getRoot(), "internal"), null, null);
        File doc = new File(internal, "Documents/a.txt");
        doc.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(doc)) {
            out.write("hello".getBytes());
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("*/*");
        SinglePickerActivity activity = Robolectric.buildActivity(SinglePickerActivity.class, intent).setup().get();
        settle();
        return activity;
    }

    @Test
    public void pickReturnsTheFileUri() throws Exception {
        SinglePickerActivity activity = start();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // The picker opens at the internal root, where only the Documents folder is listed, so the
        // test enters it before it can reach the file.
        click(list, "Documents");
        click(list, "a.txt");
        BottomNavigationView bar = activity.findViewById(R.id.navigation_tool);
        // performIdentifierAction runs the OK item as if it were tapped in the bar, and the result
        // is set before the assertions read it.
        bar.getMenu().performIdentifierAction(R.id.actionbar_ok, 0);

        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        Intent result = shadow.getResultIntent();
        // The picked file comes back as a content Uri in EXTRA_STREAM, and its path comes back in
        // SELECT_PATH.
        Uri uri = result.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertTrue(result.getStringExtra("SELECT_PATH").endsWith("/Documents/a.txt"));
        // Both grant flags must be set on the result so the caller can read and write through the
        // returned Uri.
        assertTrue((result.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertTrue((result.getFlags() & Intent.FLAG_GRANT_WRITE_URI_PERMISSION) != 0);
    }

    @Test
    public void backAtTopCancels() throws Exception {
        SinglePickerActivity activity = start();
        // At the top folder back has nowhere to go up to, so the activity finishes with
        // RESULT_CANCELED.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }
}
