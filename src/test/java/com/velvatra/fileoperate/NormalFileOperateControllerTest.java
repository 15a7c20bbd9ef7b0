package com.velvatra.fileoperate;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import app.recycle.callbacks.ActivityInterceptor;
import app.resources.ViewIds;
import app.selection2.BaseFileBean;
import app.selection2.BaseListState;
import app.selection2.LoadStateHolder;
import lifecycle.ext.MutableLiveDataCompat;
import app.selection2.SelectionViewModel;
import app.selection4.SelectionTracker;
import app.start.Host;
import mediafile.PathFileWrapper;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Each job as the list screens start it: bottom bar or More menu, then the controller, then the action. */
@RunWith(RobolectricTestRunner.class)
public class NormalFileOperateControllerTest {
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    private File internal;
    private AppCompatActivity screen;
    private NormalFileOperateController controller;
    private final Map<Integer, Boolean> done = new HashMap<>();

    /** The selection of a list screen: the given files, all selected, in selection mode. */
    static final class Selection extends SelectionViewModel<BaseFileBean, BaseListState<BaseFileBean>> {
        Selection(File... files) {
            ArrayList<BaseFileBean> beans = new ArrayList<>();
            HashMap<Integer, BaseFileBean> keys = new HashMap<>();
            ArrayList<Integer> selected = new ArrayList<>();
            for (File file : files) {
                PathFileWrapper bean = new PathFileWrapper(file.getPath());
                keys.put(beans.size(), bean);
                selected.add(beans.size());
                beans.add(bean);
            }
            MutableLiveDataCompat<Integer> mode = new MutableLiveDataCompat<>();
            mode.setValue(2);
            getListLiveData().setValue(new BaseListState<>(beans, new LoadStateHolder(mode), selected, keys));
        }

        @Override
        public int getLayoutId() {
            return 0;
        }

        @Override
        public SelectionTracker.LayoutType getLayoutType() {
            return SelectionTracker.LayoutType.LIST;
        }

        @Override
        public void loadData() {
        }
    }

    private void open(File... selected) {
        screen = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        controller = new NormalFileOperateController(screen.getLifecycle(), 1, new Selection(selected), null);
        controller.addListener(new ActivityInterceptor.OperationListener() {
            public void onActionStart(int actionType) {
            }

            public void onActionDone(int actionType, boolean result, Object data) {
                done.put(actionType, result);
            }

            public void onCancelled(int actionType) {
            }

            public void onRelease(int actionType) {
            }
        });
    }

    private File file(String path, String text) throws Exception {
        File file = new File(internal, path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    private static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    private File setUp() throws Exception {
        internal = Host.setUp(temp.newFolder("internal"), null, null);
        return internal;
    }

    /** Lets the worker threads and the main looper run until the condition holds (10 s at most). */
    private static void runUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(getMainLooper()).idle();
    }

    private void runUntilDone(int code) throws InterruptedException {
        runUntil(() -> done.containsKey(code));
        assertEquals("action " + code, Boolean.TRUE, done.get(code));
    }

    private static EditText editText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = editText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Types a name into the name dialog on screen and presses its positive button. */
    private static void enterName(String name) throws InterruptedException {
        runUntil(() -> ShadowDialog.getLatestDialog() != null && editText(ShadowDialog.getLatestDialog().getWindow().getDecorView()) != null);
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        editText(dialog.getWindow().getDecorView()).setText(name);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    /** Chooses a row of the list dialog on screen (the compress and decompress destination dialogs). */
    private static void chooseRow(int row) throws InterruptedException {
        runUntil(() -> ShadowDialog.getLatestDialog() != null);
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getListView().performItemClick(null, row, row);
    }

    @Test
    public void copyFromTheBottomBar() throws Exception {
        setUp();
        File source = file("Documents/notes.txt", "twelve bytes");
        File dest = new File(internal, "Backup");
        assertTrue(dest.mkdirs());
        open(source);

        controller.onMenuItemSelected(screen, new RoboMenuItem(ViewIds.navigation_copy), false);
        controller.onPermissionResult(screen, 12, dest.getPath());
        runUntilDone(10);

        assertEquals("twelve bytes", read(new File(dest, "notes.txt")));
        assertTrue(source.exists());
    }

    @Test
    public void moveFromTheBottomBar() throws Exception {
        setUp();
        File source = file("Documents/notes.txt", "moved");
        File dest = new File(internal, "Archive");
        assertTrue(dest.mkdirs());
        open(source);

        controller.onMenuItemSelected(screen, new RoboMenuItem(ViewIds.navigation_cut), false);
        controller.onPermissionResult(screen, 13, dest.getPath());
        runUntilDone(11);

        assertEquals("moved", read(new File(dest, "notes.txt")));
        assertFalse(source.exists());
    }
}
