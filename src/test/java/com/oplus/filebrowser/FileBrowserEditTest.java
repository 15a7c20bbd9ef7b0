/*
 * Tests the browser's toolbar and selection work on a root holding Docs, apple.txt and banana.txt.
 * Toolbar items are run through performIdentifierAction on the toolbar menu, and popups and
 * dialogs are found through Robolectric's shadows. Touches go through the window by way of hold,
 * so long press and drag start as they would from a finger. Before each click the helpers push
 * CommonUtils.lastClickTime101 far back so the app takes the event. Results are polled with
 * waitFor, because listing and file work finish off the main thread.
 */
package com.oplus.filebrowser;

import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.coui.appcompat.bottomnavigation.COUINavigationView;
import com.coui.appcompat.toolbar.COUIToolbar;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerGlobal;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.List;

import app.resources2.ViewIds;
import app.resources4.StringRes;
import app.start.Host;
import app.start.StartApp;

import static android.os.Looper.getMainLooper;
import static com.oplus.filebrowser.FileBrowserActivityTest.open;
import static com.oplus.filebrowser.FileBrowserActivityTest.texts;
import static com.oplus.filebrowser.FileBrowserActivityTest.waitFor;
import static com.oplus.filebrowser.FileBrowserActivityTest.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The file browser's toolbar and selection jobs: new folder, sort, list/grid, multi-select with its bottom bar, drag out. */
@RunWith(RobolectricTestRunner.class)
public class FileBrowserEditTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private File root;

    @Before
    public void setUp() throws IOException {
        root = Host.setUp(tmp.newFolder("internal"), null, null);
        new File(root, "Docs").mkdirs();
        write(new File(root, "apple.txt"));
        write(new File(root, "banana.txt"));
        // apple.txt gets a modified time near the epoch, so banana.txt, written just now, is the
        // newer file when sorting by time.
        new File(root, "apple.txt").setLastModified(1_000_000_000L);
    }

    @Test
    public void newFolderAsksANameAndMakesTheFolder() {
        FileBrowserActivity activity = opened();
        AlertDialog dialog = newFolderDialog(activity);
        // Types the name and presses OK; the folder must then appear both on disk and on the list.
        answer(dialog, "Trips");
        assertTrue(waitFor(() -> new File(root, "Trips").isDirectory()));
        assertTrue(String.valueOf(texts(activity)), waitFor(() -> texts(activity).contains("Trips")));
    }

    @Test
    public void newFolderRefusesAnEmptyName() {
        FileBrowserActivity activity = opened();
        AlertDialog dialog = newFolderDialog(activity);
        // A single space counts as an empty name: the empty-name toast shows and the dialog stays
        // open for another try.
        answer(dialog, " ");
        String message = activity.getString(StringRes.toast_file_name_empty);
        assertTrue(waitFor(() -> message.equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(dialog.isShowing());
    }

    @Test
    public void newFolderRefusesATakenName() {
        FileBrowserActivity activity = opened();
        AlertDialog dialog = newFolderDialog(activity);
        // Docs already exists, so the name is refused with the folder-exists toast and the dialog
        // stays open.
        answer(dialog, "Docs");
        String message = activity.getString(StringRes.toast_folder_exist);
        assertTrue(waitFor(() -> message.equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(dialog.isShowing());
    }

    @Test
    public void sortAndListOrGridFromTheToolbar() {
        FileBrowserActivity activity = opened();
        // The default order is by name, so apple.txt comes before banana.txt.
        assertTrue(names(activity).indexOf("apple.txt") < names(activity).indexOf("banana.txt"));
        menu(activity, filebrowser.R.id.navigation_sort);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ListView sorts = (ListView) popup.getContentView();
        // The popup's rows are type, name, size and time; time puts the newest first.
        sorts.performItemClick(sorts.getChildAt(3), 3, 3);
        assertTrue(String.valueOf(names(activity)),
                waitFor(() -> names(activity).indexOf("banana.txt") < names(activity).indexOf("apple.txt")));

        // The list keeps a GridLayoutManager in both modes, so a change in span count shows the
        // switch between list and grid.
        GridLayoutManager layout = (GridLayoutManager) activity.fragment.getRecyclerView().getLayoutManager();
        int before = layout.getSpanCount();
        menu(activity, filebrowser.R.id.actionbar_scan_mode);
        // The switch waits for the list's layout animation, which runs as the list is drawn.
        Canvas canvas = new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888));
        RecyclerView list = activity.fragment.getRecyclerView();
        assertTrue(waitFor(() -> {
            // A frame: the renderer's clock, then the draw.
            ReflectionHelpers.setField(ReflectionHelpers.getField(list, "mAttachInfo"), "mDrawingTime", SystemClock.uptimeMillis());
            list.draw(canvas);
            return layout.getSpanCount() != before;
        }));
    }

    @Test
    public void longPressSelectsAndTheBottomBarSendsTheSelection() {
        FileBrowserActivity activity = opened();
        // The long press enters selection mode with apple.txt selected, which shows the bottom
        // bar.
        longPress(activity, "apple.txt");
        COUINavigationView bar = activity.findViewById(ViewIds.navigation_tool);
        assertTrue(waitFor(() -> bar.getVisibility() == View.VISIBLE));
        COUIToolbar toolbar = activity.findViewById(filebrowser.R.id.toolbar);
        assertTrue(waitFor(() -> toolbar.getMenu().findItem(filebrowser.R.id.action_select_all) != null));
        toolbar.getMenu().findItem(filebrowser.R.id.action_select_all).getActionView().performClick();
        // The rows are Docs, apple.txt and banana.txt, so select all must show a count of 3.
        String three = activity.getResources().getQuantityString(filebrowser.R.plurals.mark_selected_items_new, 3, 3);
        assertTrue(String.valueOf(toolbar.getTitle()), waitFor(() -> three.contentEquals(toolbar.getTitle())));

        // The last-click time is pushed well back so the send is not dropped as a repeat.
        com.velvatra.common.utils.CommonUtils.lastClickTime101 = -100_000;
        bar.getMenu().performIdentifierAction(ViewIds.navigation_send, 0);
        Intent[] started = new Intent[1];
        assertTrue(waitFor(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null));
        // The share arrives wrapped in a chooser, so the send intent is read from EXTRA_INTENT.
        Intent send = started[0].getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        // Three rows are selected but only two streams go out: the two files, without the Docs
        // folder.
        assertEquals(2, send.<Uri>getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());
    }

    @Test
    public void moreOffersOtherAppsToOpenOnlyWhenTwoAppsViewTheFile() throws Exception {
        // With this single viewer for text/plain, More must not yet offer the other-apps row.
        Host.addViewer("com.example.notes", "text/plain");
        FileBrowserActivity activity = opened();
        longPress(activity, "apple.txt");
        COUINavigationView bar = activity.findViewById(ViewIds.navigation_tool);
        assertTrue(waitFor(() -> bar.getVisibility() == View.VISIBLE));
        String openWith = activity.getString(resources.R.string.string_other_apps_to_open);
        ListView rows = more(bar);
        assertFalse(StartApp.texts(rows).toString(), StartApp.texts(rows).contains(openWith));
        // The popup is dismissed so More can open it afresh after the second viewer is added.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();

        // A second text/plain viewer must make the other-apps row appear.
        Host.addViewer("com.example.reader", "text/plain");
        rows = more(bar);
        int row = StartApp.texts(rows).indexOf(openWith);
        assertTrue(StartApp.texts(rows).toString(), row >= 0);
        com.velvatra.common.utils.CommonUtils.lastClickTime101 = -100_000;
        rows.performItemClick(rows.getChildAt(row), row, row);
        Intent[] started = new Intent[1];
        assertTrue(waitFor(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null));
        assertEquals(Intent.ACTION_VIEW, started[0].getAction());
        assertEquals("text/plain", started[0].getType());
        // The view intent carries the app's open-flag extra set to true.
        assertTrue(started[0].getBooleanExtra("oplus_filemanager_openflag", false));
    }

    @Test
    public void dragOutCarriesTheSelectedFilesAsContentUris() {
        FileBrowserActivity activity = opened();
        longPress(activity, "apple.txt");
        // Held on another row's check box in selection mode, that row joins the selection and, past the
        // drag-press time, the selection is dragged.
        hold(activity, row(activity, "banana.txt").findViewById(ViewIds.listview_scrollchoice_checkbox),
                ViewConfiguration.getLongPressTimeout() + 800);
        // The window manager shadow keeps the last drag's clip, which holds one content URI per
        // dragged file.
        assertTrue(waitFor(() -> ShadowWindowManagerGlobal.getLastDragClipData() != null));
        ClipData clip = ShadowWindowManagerGlobal.getLastDragClipData();
        // apple.txt came from the long press and banana.txt joined through the hold, so the clip
        // has 2 items.
        assertEquals(2, clip.getItemCount());
        for (int i = 0; i < 2; i++) {
            // Each item is a content URI rather than a file path.
            assertEquals("content", clip.getItemAt(i).getUri().getScheme());
        }
    }

    @Test
    public void tapOnASelectedRowUnselectsIt() {
        FileBrowserActivity activity = opened();
        longPress(activity, "apple.txt");
        COUIToolbar toolbar = activity.findViewById(filebrowser.R.id.toolbar);
        assertTrue(waitFor(() -> toolbar.getMenu().findItem(filebrowser.R.id.action_select_all) != null));
        toolbar.getMenu().findItem(filebrowser.R.id.action_select_all).getActionView().performClick();
        String three = activity.getResources().getQuantityString(filebrowser.R.plurals.mark_selected_items_new, 3, 3);
        assertTrue(String.valueOf(toolbar.getTitle()), waitFor(() -> three.contentEquals(toolbar.getTitle())));
        // In selection mode a tap on a selected row unselects it, so the count goes from 3 to 2.
        FileBrowserActivityTest.tap(activity, "banana.txt");
        String two = activity.getResources().getQuantityString(filebrowser.R.plurals.mark_selected_items_new, 2, 2);
        assertTrue(String.valueOf(toolbar.getTitle()), waitFor(() -> two.contentEquals(toolbar.getTitle())));
    }

    @Test
    public void dragFromASelectedRowKeepsThatRow() {
        FileBrowserActivity activity = opened();
        longPress(activity, "apple.txt");
        // Holding the check box of the row that is already selected keeps it selected, so the drag
        // carries apple.txt alone.
        hold(activity, row(activity, "apple.txt").findViewById(ViewIds.listview_scrollchoice_checkbox),
                ViewConfiguration.getLongPressTimeout() + 800);
        assertTrue(waitFor(() -> ShadowWindowManagerGlobal.getLastDragClipData() != null));
        ClipData clip = ShadowWindowManagerGlobal.getLastDragClipData();
        assertEquals(1, clip.getItemCount());
        assertTrue(clip.getItemAt(0).getUri().getPath().endsWith("apple.txt"));
    }

    @Test
    public void theBottomBarStaysWhenSelectionComesBackDuringItsHide() {
        FileBrowserActivity activity = opened();
        longPress(activity, "apple.txt");
        COUINavigationView bar = activity.findViewById(ViewIds.navigation_tool);
        assertTrue(waitFor(() -> bar.getVisibility() == View.VISIBLE));
        // A simulated second lets the bar's show finish before selection is toggled.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Selection ends and at once starts again, while the bar's 230 ms hide runs.
        com.velvatra.common.utils.CommonUtils.lastModelChangeTime = -100_000;
        activity.fragment.getViewModel().setSelectionMode(1);
        com.velvatra.common.utils.CommonUtils.lastModelChangeTime = -100_000;
        activity.fragment.getViewModel().enterSelectionMode(EncryptToSafeTest.key(new File(root, "apple.txt")));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        // A second later selection mode holds, and the bar, whose hide was cut short, is still
        // visible.
        assertTrue(activity.fragment.getViewModel().isInSelectionMode());
        assertEquals(View.VISIBLE, bar.getVisibility());
    }

    private FileBrowserActivity opened() {
        // Waits for banana.txt, so every test starts from a loaded list.
        FileBrowserActivity activity = open(root.getPath());
        assertTrue(String.valueOf(texts(activity)), waitFor(() -> texts(activity).contains("banana.txt")));
        return activity;
    }

    private static List<String> names(FileBrowserActivity activity) {
        // Only the list's texts are taken, so indexOf compares the order of the rows.
        return StartApp.texts(activity.fragment.getRecyclerView());
    }

    private static void menu(FileBrowserActivity activity, int id) {
        com.velvatra.common.utils.CommonUtils.lastClickTime101 = -100_000;
        COUIToolbar toolbar = activity.findViewById(filebrowser.R.id.toolbar);
        // performIdentifierAction returns false when no item has the id, so the assert fails if
        // the toolbar lacks that item.
        assertTrue(toolbar.getMenu().performIdentifierAction(id, 0));
        shadowOf(getMainLooper()).idle();
    }

    /** Taps the bottom bar's More and returns the rows of the menu it shows. */
    private static ListView more(COUINavigationView bar) {
        com.velvatra.common.utils.CommonUtils.lastClickTime101 = -100_000;
        bar.getMenu().performIdentifierAction(ViewIds.navigation_more, 0);
        PopupWindow[] popup = new PopupWindow[1];
        // Waits until the newest popup is showing and its list has laid out rows, because callers
        // read the rows by child index.
        assertTrue(waitFor(() -> (popup[0] = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()) != null
                && popup[0].isShowing() && ((ListView) popup[0].getContentView()).getChildCount() > 0));
        return (ListView) popup[0].getContentView();
    }

    private static AlertDialog newFolderDialog(FileBrowserActivity activity) {
        menu(activity, filebrowser.R.id.navigation_new_folder);
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()));
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void answer(AlertDialog dialog, String name) {
        // The name field is the first EditText in a depth-first walk of the dialog's views.
        EditText input = find(dialog.getWindow().getDecorView(), EditText.class);
        input.setText(name);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
    }

    private static <T extends View> T find(View view, Class<T> type) {
        // A depth-first search that returns the first view of the type, or null when none is
        // found.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void longPress(FileBrowserActivity activity, String name) {
        // The hold lasts 100 ms past the long-press timeout, so a long click fires.
        hold(activity, row(activity, name), ViewConfiguration.getLongPressTimeout() + 100);
    }

    private static View row(FileBrowserActivity activity, String name) {
        RecyclerView list = activity.fragment.getRecyclerView();
        // Only rows that are laid out are searched, so the row has to be on screen.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (StartApp.texts(list.getChildAt(i)).contains(name)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError(name + " not on the list: " + StartApp.texts(list));
    }

    /** Holds a finger on the middle of the view for the given time, through the window. */
    private static void hold(FileBrowserActivity activity, View view, long millis) {
        com.velvatra.common.utils.CommonUtils.lastModelChangeTime = -100_000;
        Rect rect = new Rect();
        // The global visible rect gives window coordinates, which match events dispatched to the
        // decor view.
        view.getGlobalVisibleRect(rect);
        View window = activity.getWindow().getDecorView();
        long down = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, rect.exactCenterX(), rect.exactCenterY(), 0));
        // With the finger still down, the clock is advanced by millis so the long-press and drag
        // timers run.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
        // The up event keeps the down time, so both events form one gesture.
        window.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, rect.exactCenterX(), rect.exactCenterY(), 0));
        shadowOf(getMainLooper()).idle();
    }
}
