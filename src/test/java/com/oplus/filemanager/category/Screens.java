package com.oplus.filemanager.category;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Helpers for the category screen tests: files to list, waiting on the loaders, reading rows. */
final class Screens {

    private static View screen;

    private Screens() {
    }

    static void write(File root, String... paths) throws Exception {
        for (String path : paths) {
            File file = new File(root, path);
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(new byte[4096]);
            }
        }
    }

    /**
     * Runs the posted permission check: with the grant Host holds, BaseVMActivity reports it and
     * the screen starts loading.
     */
    static void granted(com.velvatra.common.base.BaseVMActivity activity) {
        screen = activity.getWindow().getDecorView();
        shadowOf(getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (the loaders work on background threads). */
    static void waitFor(BooleanSupplier condition) throws Exception {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(50);
            shadowOf(getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            if (screen != null && screen.getWidth() > 0) {
                // Layout animations (the list/grid switch) advance only as the views are drawn.
                screen.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(
                        screen.getWidth(), screen.getHeight(), android.graphics.Bitmap.Config.ARGB_8888)));
            }
        }
        assertTrue("screen never reached the expected state", condition.getAsBoolean());
    }

    /** For each row of the list: the row's first text, mapped to the text of the view with detailId. */
    static Map<String, String> texts(RecyclerView list, int detailId) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        Map<String, String> rows = new LinkedHashMap<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView detail = row.findViewById(detailId);
            rows.put(firstText(row, detail), detail == null ? "" : detail.getText().toString());
        }
        return rows;
    }

    private static String firstText(View view, View skip) {
        if (view instanceof TextView && view != skip) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                String text = firstText(group.getChildAt(i), skip);
                if (!text.isEmpty()) {
                    return text;
                }
            }
        }
        return "";
    }
}
