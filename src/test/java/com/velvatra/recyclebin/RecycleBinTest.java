/*
 * Runs recycle-bin jobs under Robolectric against real files in a temp folder that acts as the
 * internal storage root. setUp wipes that root and then sets up the host, app context, storage
 * statistics and a fresh activity. recycle and the delete test each start a job whose callback,
 * done, stores its result, and await idles the main looper until that result arrives. The checks
 * then read the file system and, through row, the bin provider's record for the file's original
 * path.
 */
package com.velvatra.recyclebin;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;

import androidx.activity.ComponentActivity;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import org.apache.commons.io.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import app.recyclebin.OperationArgs;
import com.coloros.filemanager.BuildConfig;
import com.velvatra.recyclebin.db.RecycleProvider;
import kotlin.Pair;
import loader.SizeLoader;
import app.resources.AppContext;
import app.resources.RecycleStore;
import app.start.Host;
import com.velvatra.recyclebin.operation.BaseOperation;
import recyclebin.RecycleBinUtils;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The recycle bin on real files in a temp folder: each test runs one job through the app's own
 * operations and checks the files and the bin's rows in RecycleProvider.
 */
@RunWith(RobolectricTestRunner.class)
public class RecycleBinTest {

    /** One folder for the class: the app caches the storage and bin roots per process. */
    @ClassRule
    public static TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Storage root for the current test; Host.setUp points the app at it, and every test file is
     * created beneath it.
     */
    private File internal;
    private ComponentActivity activity;
    /**
     * Written by done when a job reports and polled by await; null means the running job has not
     * reported yet.
     */
    private final AtomicReference<BaseOperation.OperationResult> result = new AtomicReference<>();

    @Before
    public void setUp() throws Exception {
        internal = new File(tmp.getRoot(), "internal");
        // The temp folder lives for the whole class, so files and bin entries left by the previous
        // test are removed before the root is reused.
        FileUtils.deleteQuietly(internal);
        Host.setUp(internal, null, null);
        RecycleStore.recycleRoot = null; // the bin root of an earlier test class's storage
        AppContext.setApplicationContext(RuntimeEnvironment.getApplication(), "export", "oneplus");
        // Robolectric's StatFs shadow counts 4096-byte blocks, so 1<<20 available blocks give 4
        // GiB free, well above the bin's space check.
        ShadowStatFs.registerStats(internal, 1 << 20, 1 << 20, 1 << 20);
        // setup() drives the activity through create, start and resume, giving the jobs a live
        // activity and its content resolver.
        activity = Robolectric.buildActivity(ComponentActivity.class).setup().get();
    }

    @Test
    public void deleteToBinMovesTheFileAndRecordsIt() throws Exception {
        File file = file("Download/a.txt");
        recycle(file);
        assertFalse(file.exists());
        ContentValues row = row(file);
        assertEquals(0, result.get().getStatusCode());
        File stored = new File(row.getAsString("recycle_path"));
        assertTrue(stored.isFile());
        // The moved copy sits directly in the bin folder at the storage root, and the row's
        // recycle_path column points to it.
        assertEquals(new File(internal, ".FileManagerRecycler"), stored.getParentFile());
    }

    @Test
    public void deleteToBinNeedsTenMebibytesFree() throws Exception {
        // 2000 free blocks of 4096 bytes are 8,192,000 bytes, below the 10,485,760 bytes (2560
        // blocks) that ten mebibytes need.
        ShadowStatFs.registerStats(internal, 1 << 20, 2000, 2000);
        File file = file("Download/a.txt");
        recycle(file);
        // The job reports -2 and leaves the file where it was instead of moving it.
        assertEquals(-2, result.get().getStatusCode());
        assertTrue(file.exists());
    }

    @Test
    public void deleteForGoodRemovesTheFile() throws Exception {
        File file = file("Download/a.txt");
        result.set(null);
        // innerDelete removes the file without moving it into the bin and reports through the same
        // done callback as recycle.
        RecycleBinUtils.INSTANCE.innerDelete(activity, new OperationArgs(null, paths(file), null, false), this::done, false);
        await(() -> result.get() != null);
        assertFalse(file.exists());
        assertEquals(null, row(file));
    }

    @Test
    public void binSizeCountsTheItems() throws Exception {
        recycle(file("Download/a.txt"), file("DCIM/b.jpg"));
        AtomicReference<Pair<Long, Long>> size = new AtomicReference<>();
        SizeLoader loader = new SizeLoader(activity);
        loader.setProgressListener(size::set);
        // The listener's pair is read right after run() returns, with no wait.
        loader.run();
        assertEquals(2L, (long) size.get().getSecond());
        // Each file holds its own relative name as bytes, so the bin's size is 14 + 10 = 24 bytes,
        // and the pair's second value counts the 2 items.
        assertEquals((long) ("Download/a.txt".length() + "DCIM/b.jpg".length()), (long) size.get().getFirst());
    }

    @Test
    public void providerServesTheAuthorityItsClientsBuild() {
        String authority = RecycleStore.instance.getAuthorityUri().getAuthority();
        assertEquals(RecycleProvider.authority, authority);
        assertEquals(BuildConfig.APPLICATION_ID + ".recycleprovider", authority);
        assertTrue(activity.getContentResolver().acquireContentProviderClient(authority) != null);
    }

    private File file(String name) throws Exception {
        File file = new File(internal, name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Writing the relative name gives each file a known size, equal to the name's length.
            out.write(name.getBytes());
        }
        return file;
    }

    private void recycle(File... files) {
        // Cleared first, so that await waits for this job's callback rather than seeing the
        // previous result.
        result.set(null);
        RecycleBinUtils.INSTANCE.innerRecycle(activity, new OperationArgs(null, paths(files), null, false),
                this::done, false, false);
        await(() -> result.get() != null);
    }

    private void done(int code, BaseOperation.OperationResult r) {
        result.set(r);
    }

    private static ArrayList<String> paths(File... files) {
        ArrayList<String> paths = new ArrayList<>();
        for (File file : files) {
            paths.add(file.getAbsolutePath());
        }
        return paths;
    }

    private void run(BaseOperation<?> operation) {
        result.set(null);
        operation.execute();
        await(() -> result.get() != null);
    }

    /** The bin's row for a file's origin path, or null. */
    private ContentValues row(File origin) {
        ContentResolver resolver = activity.getContentResolver();
        // Filters the bin's internal-file table by origin_path, the absolute path the file had
        // before it was recycled.
        try (Cursor cursor = resolver.query(RecycleStore.RecycleUris.instance.getInternalFileUri(),
                null, "origin_path=?", new String[]{origin.getAbsolutePath()}, null)) {
            // A null cursor and an empty one both mean the bin holds no record for that path.
            if (cursor == null || !cursor.moveToFirst()) {
                return null;
            }
            ContentValues values = new ContentValues();
            // Copies the first matching row's columns so they are still available after the cursor
            // is closed.
            android.database.DatabaseUtils.cursorRowToContentValues(cursor, values);
            return values;
        }
    }

    /** Runs the main looper until the condition holds (10 s at most); the bin's tests share it. */
    static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // Each round runs everything queued on the main looper, then sleeps 10 ms before
            // checking again.
            shadowOf(getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
