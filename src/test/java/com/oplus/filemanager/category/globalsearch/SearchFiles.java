package com.oplus.filemanager.category.globalsearch;

import android.os.Looper;


import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import app.fileaction.GlobalSearchViewModel;
import app.fileaction.GlobalSearchViewModel2;
import app.selection2.BaseFileBean;
import app.start.Host;

import static org.robolectric.Shadows.shadowOf;

/** Files on the host's internal storage, and one tab page's list for a search result. */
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

    /** The names that the tab page of this category shows for the result. */
    static List<String> tab(GlobalSearchViewModel2 page, int category, GlobalSearchViewModel.GlobalSearchResult result)
            throws InterruptedException {
        page.setLoadData(() -> kotlin.Unit.INSTANCE, category);
        page.onSearchDataUpdate(result, result.getKeyword());
        return names(page);
    }

    static List<String> names(GlobalSearchViewModel2 page) throws InterruptedException {
        for (int i = 0; i < 200 && page.getListLiveData().getValue() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        List<String> names = new ArrayList<>();
        for (BaseFileBean bean : page.getListLiveData().getValue().getFileList()) {
            names.add(bean.getDisplayName());
        }
        return names;
    }
}
