package com.oplus.filemanager.favorite;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.oplus.filebrowser.FileBrowserActivity;
import com.oplus.filemanager.favorite.ui.CategoryFavoriteActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import app.resource3.ViewIds;
import app.selection.ItemDetailsLookup;
import app.start.Host;
import app.ui.detail.FileFavoriteTask;
import app.ui.favorite.FavoritePresenter;
import favorite.FavoriteBridge;
import mediafile.PathFileWrapper;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A folder and a file marked favourite show in the favourites screen; tapping the folder browses it. */
@RunWith(RobolectricTestRunner.class)
public class CategoryFavoriteActivityTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void markedItemsListedAndFolderOpens() throws Exception {
        File internal = Host.setUp(new File(tmp.getRoot(), "internal"), null, null);
        File folder = new File(internal, "Music");
        File note = new File(internal, "Documents/note.txt");
        File other = new File(internal, "Documents/other.txt");
        for (File file : new File[] {new File(folder, "song.mp3"), note, other}) {
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(new byte[1024]);
            }
        }
        AppCompatActivity home = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        new FileFavoriteTask(home, Arrays.asList(new PathFileWrapper(folder.getAbsolutePath()),
                new PathFileWrapper(note.getAbsolutePath())), true).execute(new FavoritePresenter(home));

        FavoriteBridge.openFavorite(home, null);
        Intent intent = shadowOf(home).getNextStartedActivity();
        CategoryFavoriteActivity activity = Robolectric.buildActivity(CategoryFavoriteActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(ViewIds.recycler_view);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        assertEquals(2, list.getAdapter().getItemCount());

        int key = folder.getAbsolutePath().toLowerCase(Locale.getDefault()).hashCode();
        MotionEvent tap = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, 10, 0);
        activity.fileBrowserFragment.onItemEvent(new ItemDetailsLookup.ItemDetails<Integer>() {
            @Override
            public int getPosition() {
                return 0;
            }

            @Override
            public Integer getSelectionKey() {
                return key;
            }

            @Override
            public boolean inSelectionRegion(MotionEvent e) {
                return false;
            }

            @Override
            public boolean inDragRegion(MotionEvent e) {
                return false;
            }

            @Override
            public boolean inSelectionHotspot() {
                return false;
            }
        }, tap);
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(FileBrowserActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(folder.getAbsolutePath(), open.getStringExtra("CurrentDir"));
    }

    /** Runs the main looper until the condition holds (the loader works on a background thread). */
    private static void waitFor(BooleanSupplier condition) throws Exception {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
        }
        assertTrue("screen never reached the expected state", condition.getAsBoolean());
    }
}
