package com.oplus.filemanager.category.globalsearch;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oneplus.filemanager.R;
import com.oplus.filemanager.category.globalsearch.ui.GlobalSearchActivity;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.drawable.GlobalSearchKt;
import app.start.Host;

import static org.robolectric.Shadows.shadowOf;

/** Files on the host's internal storage, the search screen opened as the toolbar does, its rows. */
final class SearchFiles {
    private SearchFiles() {
    }

    static File setUp(File root, String... paths) throws Exception {
        File internal = Host.setUp(new File(root, "internal"), null, null);
        for (String path : paths) {
            File file = new File(internal, path);
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(new byte[4096]);
            }
        }
        return internal;
    }

    /** Opens the search screen through the GlobalSearch component, as the toolbar search does. */
    static GlobalSearchActivity open(int category) throws InterruptedException {
        // A tap within moments of the last one is dropped; the clock starts again in each test.
        com.velvatra.common.utils.CommonUtils.lastClickTime = -300;
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        GlobalSearchKt.startGlobalSearchActivity(home, category, null);
        Intent intent = shadowOf(home).getNextStartedActivity();
        GlobalSearchActivity search = Robolectric.buildActivity(GlobalSearchActivity.class, intent).setup().get();
        idle(10);
        return search;
    }

    /** Types the word and presses search, then lets the 500 ms reload and the loader run. */
    static void search(GlobalSearchActivity search, String word) throws InterruptedException {
        search.getSearchController().getSearchView().setQuery(word, true);
        idle(30);
    }

    static void idle(int rounds) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    /** The title views of the rows of the shown tab page. */
    static List<TextView> rows(GlobalSearchActivity search) {
        RecyclerView list = search.getCurrentFragment().getRecyclerView();
        layout(list);
        List<TextView> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(list.getChildAt(i).findViewById(R.id.file_list_item_title));
        }
        return titles;
    }

    static List<String> names(GlobalSearchActivity search) {
        List<String> names = new ArrayList<>();
        for (TextView title : rows(search)) {
            names.add(title.getText().toString());
        }
        return names;
    }

    static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /** The texts of the chips under a group. */
    static List<String> chips(ViewGroup group) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextView) {
                texts.add(((TextView) child).getText().toString());
            } else if (child instanceof ViewGroup) {
                texts.addAll(chips((ViewGroup) child));
            }
        }
        return texts;
    }
}
