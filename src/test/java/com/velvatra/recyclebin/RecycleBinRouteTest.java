package com.velvatra.recyclebin;

import android.app.Application;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import org.apache.commons.io.FileUtils;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import app.recycle.callbacks.ActivityInterceptor;
import app.recycle2.RecycleBinLoader;
import app.res2.ViewIds;
import app.resources.AppContext;
import app.resources.RecycleStore;
import app.selection2.BaseFileBean;
import app.selection2.BaseListState;
import app.selection2.LoadStateHolder;
import app.selection2.SelectionViewModel;
import app.selection4.SelectionTracker;
import app.start.Host;
import com.velvatra.recyclebin.controller.RecycleFileOperatorController;
import com.velvatra.recyclebin.operation.action.FileActionDelete;
import fileaction.BaseFileActionObserver;
import lifecycle.ext.MutableLiveDataCompat;
import mediafile.PathFileWrapper;
import mediafile.RecycleFileWrapper;
import uriloader.UriLoadResult;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The bin's list, restore, delete forever and empty on real files, through the bin's operator
 * controller and its navigation items (as the bin screen calls them) on the list as the bin's
 * loader reads it; RecycleBinScreenTest runs the same jobs on the screen itself.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RecycleBinRouteTest {

    /** One folder for the class: the app keeps the storage and bin roots per process. */
    @ClassRule
    public static TemporaryFolder tmp = new TemporaryFolder();

    private File internal;
    private File sd;
    private AppCompatActivity activity;
    private Boolean done;

    @Before
    public void setUp() {
        internal = new File(tmp.getRoot(), "internal");
        sd = new File(tmp.getRoot(), "sd");
        FileUtils.deleteQuietly(internal);
        Host.setUp(internal, sd, null);
        RecycleStore.recycleRoot = null; // the bin root of an earlier test class's storage
        AppContext.setApplicationContext(RuntimeEnvironment.getApplication(), "export", "oneplus");
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @Test
    public void binListsItemsWithOriginAndDate() throws Exception {
        long before = System.currentTimeMillis();
        File a = file(internal, "Download/a.txt");
        delete(a);
        confirm(DialogInterface.BUTTON_NEUTRAL);
        ArrayList<RecycleFileWrapper> bin = bin();
        assertEquals(1, bin.size());
        assertEquals(a.getAbsolutePath(), bin.get(0).getOriginPath());
        assertEquals("a.txt", bin.get(0).getDisplayName());
        assertTrue(bin.get(0).getRecycleDate() >= before);
    }

    @Test
    public void restorePutsTheSelectedFileBack() throws Exception {
        File a = file(internal, "Download/a.txt");
        File b = file(internal, "DCIM/b.jpg");
        delete(a, b);
        confirm(DialogInterface.BUTTON_NEUTRAL);
        binScreen(a).onMenuItemSelected(activity, new RoboMenuItem(ViewIds.recycle_bin_navigation_restore), false);
        confirm(DialogInterface.BUTTON_NEUTRAL);
        assertTrue(a.isFile());
        assertFalse(b.exists());
        assertEquals(1, bin().size());
    }

    @Test
    public void deleteForeverErasesTheSelectedItem() throws Exception {
        File a = file(internal, "Download/a.txt");
        File b = file(internal, "DCIM/b.jpg");
        delete(a, b);
        confirm(DialogInterface.BUTTON_NEUTRAL);
        File stored = new File(item(a).getRecyclePath());
        binScreen(a).onMenuItemSelected(activity, new RoboMenuItem(ViewIds.recycle_bin_navigation_delete_forever), false);
        confirm(DialogInterface.BUTTON_NEUTRAL);
        assertFalse(stored.exists());
        assertEquals(1, bin().size());
    }

    @Test
    public void emptyErasesEveryItem() throws Exception {
        delete(file(internal, "Download/a.txt"), file(internal, "DCIM/b.jpg"));
        confirm(DialogInterface.BUTTON_NEUTRAL);
        ArrayList<RecycleFileWrapper> before = bin();
        binScreen().onMenuItemSelected(activity, new RoboMenuItem(ViewIds.recycle_bin_navigation_delete_all), false);
        confirm(DialogInterface.BUTTON_NEUTRAL);
        assertTrue(bin().isEmpty());
        for (RecycleFileWrapper item : before) {
            assertFalse(new File(item.getRecyclePath()).exists());
        }
    }

    /** Deletes the files as a file list does: the bin's delete action on the selection. */
    private void delete(File... files) {
        ArrayList<BaseFileBean> selection = new ArrayList<>();
        for (File file : files) {
            selection.add(new PathFileWrapper(file.getAbsolutePath()));
        }
        new FileActionDelete(selection, false, 0, 0, 0).configure(observer());
    }

    private BaseFileActionObserver observer() {
        done = null;
        return new BaseFileActionObserver(activity) {
            @Override
            public void onActionDone(boolean success, Object result) {
                done = success;
            }
        };
    }

    /** Waits for the operation's dialog, presses the button and waits for the result. */
    private void confirm(int button) {
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog.getButton(button));
        dialog.getButton(button).performClick();
        await(() -> done != null);
        ShadowDialog.reset();
    }

    /** The bin screen's controller on the bin's list, with the items of the given origins selected. */
    private ActivityInterceptor binScreen(File... selected) {
        BinList list = new BinList();
        UriLoadResult<Integer, RecycleFileWrapper> result = new RecycleBinLoader(activity).loadInBackground2();
        ArrayList<Integer> keys = new ArrayList<>();
        for (File origin : selected) {
            keys.add(item(origin).getId());
        }
        list.listLiveData.setValue(new BaseListState<>(result.getItems(), new LoadStateHolder(new MutableLiveDataCompat<>(2)),
                keys, result.getItemsByKey()));
        RecycleFileOperatorController controller = new RecycleFileOperatorController(activity.getLifecycle(), list);
        controller.addListener(new ActivityInterceptor.OperationListener() {
            public void onActionStart(int actionType) {
            }

            public void onActionDone(int actionType, boolean result, Object data) {
                done = result;
            }

            public void onCancelled(int actionType) {
            }

            public void onRelease(int actionType) {
            }
        });
        done = null;
        return controller;
    }

    /** The bin's items, as the bin's loader reads them (without its tips row). */
    private ArrayList<RecycleFileWrapper> bin() {
        ArrayList<RecycleFileWrapper> items = new ArrayList<>();
        for (RecycleFileWrapper item : new RecycleBinLoader(activity).loadInBackground2().getItems()) {
            if (item.getFileWrapperLabel() == null) {
                items.add(item);
            }
        }
        return items;
    }

    private RecycleFileWrapper item(File origin) {
        for (RecycleFileWrapper item : bin()) {
            if (origin.getAbsolutePath().equals(item.getOriginPath())) {
                return item;
            }
        }
        throw new AssertionError("not in the bin: " + origin);
    }

    private static File file(File root, String name) throws Exception {
        File file = new File(root, name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(name.getBytes());
        }
        return file;
    }

    private static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The bin screen's list state: the selection the controller acts on. */
    public static final class BinList extends SelectionViewModel<RecycleFileWrapper, BaseListState<RecycleFileWrapper>> {
        @Override
        public int getLayoutId() {
            BaseListState<RecycleFileWrapper> state = listLiveData.getValue();
            int count = 0;
            for (RecycleFileWrapper item : state.getFileList()) {
                count += item.getFileWrapperLabel() == null ? 1 : 0;
            }
            return count;
        }

        @Override
        public SelectionTracker.LayoutType getLayoutType() {
            return SelectionTracker.LayoutType.LIST;
        }

        @Override
        public void loadData() {
        }
    }
}
