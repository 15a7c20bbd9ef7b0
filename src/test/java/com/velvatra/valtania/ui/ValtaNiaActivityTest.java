/*
 * Opens a zip through a VIEW intent on ValtaNiaActivity and drives its archive preview under
 * Robolectric. preview writes a two-entry zip under a temp storage root, resets the tap and
 * mode-change times and starts the activity. It then polls with waitFor until a
 * CompressPreviewFragment has a list, keeping the root and the activity in fields. The tests tap
 * rows, toolbar and bottom-bar actions, pass the folder chooser's answer to the activity, and
 * check the extracted files on disk. A file that is not an archive is checked through the finished
 * activity's result code.
 */
package com.velvatra.valtania.ui;

import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import app.start.Host;
import app.start.StartApp;
import com.oplus.filebrowser.FileBrowserActivityTest;
import decompress.BaseDecompressFile;
import valtania.fragment.CompressPreviewFragment;
import valtania.fragment.CompressPreviewViewModel;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * An archive opened with a VIEW intent: its entries are listed and browsed, one is opened, all or a
 * selected folder are extracted.
 */
@RunWith(RobolectricTestRunner.class)
public class ValtaNiaActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Polls up to 500 rounds, each advancing the main looper 50 ms and sleeping 20 ms; the final
     * assertion checks the condition once more, so a success in the last round still passes.
     */
    static void waitFor(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertTrue("the screen never got there", done.getAsBoolean());
    }

    /**
     * The view model's list must already hold a value; callers wait for that first.
     */
    static List<String> names(CompressPreviewViewModel vm) {
        List<String> names = new ArrayList<>();
        for (BaseDecompressFile file : vm.getListLiveData().getValue().getFileList()) {
            names.add(file.getDisplayName());
        }
        // Sorted in natural order so that comparisons do not depend on the screen's row order; the
        // top level reads [b.txt, docs].
        names.sort(null);
        return names;
    }

    /**
     * Set by preview or by the test itself, and used afterwards to build extraction paths and to
     * find the activity's views.
     */
    File internal;
    ValtaNiaActivity activity;

    /** The zip opened by a VIEW intent, as another app sends it; gives the preview once it lists the entries. */
    CompressPreviewFragment preview() throws Exception {
        // Uri.fromFile gives the zip a file: uri.
        return preview(Uri::fromFile);
    }

    /** As above, the zip's uri made by toUri. */
    CompressPreviewFragment preview(java.util.function.Function<File, Uri> toUri) throws Exception {
        // A tap or mode change within moments of the last one is dropped; the clock starts again in each test.
        com.velvatra.common.utils.CommonUtils.lastClickTime101 = -300;
        com.velvatra.common.utils.CommonUtils.lastModelChangeTime = -300;
        // Host.setUp returns the storage root, which is kept in the field for later paths.
        internal = Host.setUp(new File(tmp.getRoot(), "internal"), null, null);
        File zip = new File(internal, "Documents/photos.zip");
        zip.getParentFile().mkdirs();
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            // b.txt first: extracting everything writes it before docs/a.txt
            out.putNextEntry(new ZipEntry("b.txt"));
            out.write("bravo".getBytes(StandardCharsets.UTF_8));
            // No entry names docs on its own, yet the preview lists a docs folder at the top level
            // next to b.txt.
            out.putNextEntry(new ZipEntry("docs/a.txt"));
            out.write("alpha".getBytes(StandardCharsets.UTF_8));
        }
        // The uri comes from toUri, so a test can replace the file uri with a content uri.
        Intent intent = new Intent(Intent.ACTION_VIEW, toUri.apply(zip));
        activity = Robolectric.buildActivity(ValtaNiaActivity.class, intent).setup().get();
        shadowOf(getMainLooper()).idle();
        // A one-slot array lets the lambda pass out the fragment it finds.
        CompressPreviewFragment[] fragment = new CompressPreviewFragment[1];
        waitFor(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                // The fragment counts as ready only once its view model exists and its list has a
                // value, which names needs.
                if (f instanceof CompressPreviewFragment && ((CompressPreviewFragment) f).getViewModel() != null
                        && ((CompressPreviewFragment) f).getViewModel().getListLiveData().getValue() != null) {
                    fragment[0] = (CompressPreviewFragment) f;
                }
            }
            return fragment[0] != null;
        });
        return fragment[0];
    }

    @Test
    public void entriesAreListedBrowsedAndOpened() throws Exception {
        CompressPreviewFragment fragment = preview();
        CompressPreviewViewModel vm = fragment.getViewModel();
        assertEquals(List.of("b.txt", "docs"), names(vm));
        // the folder's row counts the entries it holds
        String oneItem = activity.getResources().getQuantityString(previewres.StringRes.text_x_items, 1, 1);
        waitFor(() -> StartApp.texts(fragment.getRecyclerView()).stream().anyMatch(text -> text.startsWith(oneItem)));

        FileBrowserActivityTest.tap(fragment.getRecyclerView(), "docs");
        // Tapping the folder row replaces the list with the folder's contents.
        waitFor(() -> names(vm).equals(List.of("a.txt")));
        // Advancing the clock by a second puts the next tap outside the window in which a tap is
        // dropped.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(() -> StartApp.texts(fragment.getRecyclerView()).contains("a.txt"));
        FileBrowserActivityTest.tap(fragment.getRecyclerView(), "a.txt");
        Intent[] opened = new Intent[1];
        // peek leaves the intent queued; the assignment inside the lambda keeps it for the checks.
        waitFor(() -> (opened[0] = shadowOf(activity).peekNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, opened[0].getAction());
        // the provider's "cache" root is the app's cache folder, where the entry was extracted
        File extracted = new File(activity.getCacheDir(), opened[0].getData().getPath().substring("/cache/".length()));
        // The extracted copy holds alpha, the content written for docs/a.txt.
        assertEquals("alpha", new String(java.nio.file.Files.readAllBytes(extracted.toPath()), StandardCharsets.UTF_8));

        // edit on the toolbar starts selection
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        androidx.appcompat.widget.Toolbar bar = activity.findViewById(com.oneplus.filemanager.R.id.toolbar);
        bar.getMenu().performIdentifierAction(com.oneplus.filemanager.R.id.actionbar_edit, 0);
        // After the edit action the mode live data reads 2, the value that the selection test also
        // waits for.
        assertEquals(Integer.valueOf(2), vm.getStateModel().getModeLiveData().getValue());
    }

    /**
     * Another app's provider; its file is read as a stream, and it gives no descriptor (the size is
     * unknown), as Robolectric makes none on this JDK.
     */
    public static class SharedFiles extends android.content.ContentProvider {
        public android.os.ParcelFileDescriptor openFile(Uri uri, String mode) { return null; }
        /**
         * Returns true so that the provider counts as created.
         */
        public boolean onCreate() { return true; }
        public android.database.Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, android.content.ContentValues values) { return null; }
        public int delete(Uri uri, String s, String[] a) { return 0; }
        public int update(Uri uri, android.content.ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void aZipSentAsContentIsListedUnderItsName() throws Exception {
        CompressPreviewFragment fragment = preview(zip -> {
            Uri uri = Uri.parse("content://sender.files/shared/" + zip.getName());
            // Creates the stub provider under the uri's authority so the resolver finds a provider
            // for it.
            Robolectric.buildContentProvider(SharedFiles.class).create("sender.files");
            // The resolver's shadow serves the uri's content from this supplier, which opens a new
            // stream on the zip each time it is called.
            shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStreamSupplier(uri, () -> {
                try {
                    return new java.io.FileInputStream(zip);
                } catch (java.io.FileNotFoundException e) {
                    throw new AssertionError(e);
                }
            });
            return uri;
        });
        // The same two top-level entries appear as for the file uri.
        assertEquals(List.of("b.txt", "docs"), names(fragment.getViewModel()));
        // The window shows the zip's file name, which is here the last path segment of the content
        // uri.
        waitFor(() -> StartApp.texts(activity.getWindow().getDecorView()).contains("photos.zip"));
    }

    @Test
    public void extractAllAsksAFolderAndExtractsThere() throws Exception {
        CompressPreviewFragment fragment = preview();
        fragment.requireView().findViewById(com.oneplus.filemanager.R.id.decompress_button).performClick();
        shadowOf(getMainLooper()).idle();
        // The click opens the folder chooser, found by its fragment tag.
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("SELECT_DIALOG_FRAGMENT_TAG") != null);
        File dest = new File(internal, "Backup");
        dest.mkdirs();
        // the folder chooser's answer, as the path dialog hands it back
        activity.showResultMessage(10, dest.getPath());
        // Extraction writes into a folder named after the archive without .zip, photos, and keeps
        // docs/a.txt's path inside it.
        waitFor(() -> new File(dest, "photos/docs/a.txt").exists() && new File(dest, "photos/b.txt").exists());
        assertEquals("bravo", new String(java.nio.file.Files.readAllBytes(new File(dest, "photos/b.txt").toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void aSelectedFolderIsExtracted() throws Exception {
        CompressPreviewFragment fragment = preview();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        androidx.appcompat.widget.Toolbar bar = activity.findViewById(com.oneplus.filemanager.R.id.toolbar);
        bar.getMenu().performIdentifierAction(com.oneplus.filemanager.R.id.actionbar_edit, 0);
        // Waits for selection mode before tapping, so that the tap selects the docs row instead of
        // opening it.
        waitFor(() -> Integer.valueOf(2).equals(fragment.getViewModel().getStateModel().getModeLiveData().getValue()));
        FileBrowserActivityTest.tap(fragment.getRecyclerView(), "docs");
        // One selected item: the docs folder.
        waitFor(() -> fragment.getViewModel().getSelectItems2().size() == 1);
        android.view.Menu tools = ((com.coui.appcompat.bottomnavigation.COUINavigationView)
                activity.findViewById(app.dimen.ViewIds.navigation_tool)).getMenu();
        // The bottom bar's decompress action opens the same chooser as the extract-all button.
        tools.performIdentifierAction(app.dimen.ViewIds.navigation_decompress, 0);
        shadowOf(getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("SELECT_DIALOG_FRAGMENT_TAG") != null);
        File dest = new File(internal, "Backup");
        dest.mkdirs();
        activity.showResultMessage(10, dest.getPath());
        waitFor(() -> new File(dest, "photos/docs/a.txt").exists());
        // Only the selected folder is extracted; the top-level b.txt is not written.
        assertFalse(new File(dest, "photos/b.txt").exists());
    }

    @Test
    public void aFileThatIsNoArchiveEndsTheScreen() throws Exception {
        internal = Host.setUp(new File(tmp.getRoot(), "internal"), null, null);
        File text = new File(internal, "notes.txt");
        java.nio.file.Files.write(text.toPath(), "plain".getBytes(StandardCharsets.UTF_8));
        activity = Robolectric.buildActivity(ValtaNiaActivity.class, new Intent(Intent.ACTION_VIEW, Uri.fromFile(text))).setup().get();
        shadowOf(getMainLooper()).idle();
        // The screen ends itself after failing to read the text file as an archive, with result
        // code 5.
        waitFor(activity::isFinishing);
        assertEquals(5, shadowOf(activity).getResultCode());
    }
}
