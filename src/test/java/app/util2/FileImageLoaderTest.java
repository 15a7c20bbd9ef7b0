/*
 * Binds a thumbnail view to a PNG, then rebinds it to a two-byte archive before the PNG's
 * thumbnail can arrive. It checks that the archive's icon, set at once, is still there after the
 * PNG's thumbnail has been delivered to a second view. Loading the same PNG into the second view
 * marks when that file's thumbnails are done, so any stale result for the first view would have
 * landed before the final check.
 */
package app.util2;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import app.resources.AppContext;
import app.start.Host;
import mediafile.PathFileWrapper;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

/** A list row's thumbnail view, reused for another file while the first file's thumbnail loads. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FileImageLoaderTest {
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    @Test
    public void aReusedRowKeepsTheNewFilesIcon() throws Exception {
        File internal = temp.newFolder("internal");
        Host.setUp(internal, null, null);
        AppContext.setApplicationContext((Application) RuntimeEnvironment.getApplication(), "domestic", "oneplus");
        AppCompatActivity screen = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        File photo = new File(internal, "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // Native graphics mode makes compress write a real 2x2 PNG that the loader can decode.
            Bitmap.createBitmap(new int[] {Color.RED, Color.RED, Color.RED, Color.RED}, 2, 2, Bitmap.Config.ARGB_8888)
                    .compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        File archive = new File(internal, "pack.zip");
        try (FileOutputStream out = new FileOutputStream(archive)) {
            // The file holds two bytes only; the assertion below expects an icon on the row right
            // after the load call, with no waiting.
            out.write(new byte[] {'P', 'K'});
        }
        LinearLayout rows = new LinearLayout(screen);
        ImageView row = new ImageView(screen);
        ImageView other = new ImageView(screen);
        rows.addView(row, 40, 40);
        rows.addView(other, 40, 40);
        // Each view sits in a 40 by 40 slot in the activity's content, so it is laid out before
        // any load.
        screen.setContentView(rows);
        shadowOf(getMainLooper()).idle();

        FileImageLoader loader = FileImageLoader.companion.getInstance();
        loader.clearImage(screen, row);
        loader.loadFileThumbnail(new PathFileWrapper(photo.getPath()), row, 0, 0, 0, false, false, 0);
        // the row is bound to the archive before the photo's thumbnail has arrived
        loader.clearImage(screen, row);
        loader.loadFileThumbnail(new PathFileWrapper(archive.getPath()), row, 0, 0, 0, false, false, 0);
        Drawable icon = row.getDrawable();
        assertNotNull(icon);

        loader.loadFileThumbnail(new PathFileWrapper(photo.getPath()), other, 0, 0, 0, false, false, 0);
        for (int i = 0; i < 500 && other.getDrawable() == null; i++) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idle();
        }
        // An extra pause and idle give a late result aimed at row time to arrive, so that
        // assertSame would catch it.
        Thread.sleep(200);
        shadowOf(getMainLooper()).idle();
        assertNotNull(other.getDrawable());
        assertSame(icon, row.getDrawable());
    }
}
