package com.oplus.filemanager.main.ui;

import android.app.Activity;
import android.view.Menu;

import androidx.viewpager2.widget.ViewPager2;

import com.coui.appcompat.bottomnavigation.COUINavigationView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.resources2.ViewIds;
import app.start.Host;
import app.start.StartApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The launcher intent starts the real application and MainActivity on its Categories page. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityStartTest {
    @Rule
    public TemporaryFolder storage = new TemporaryFolder();

    @Test
    public void launcherOpensHomeOnCategories() throws Exception {
        Host.setUp(storage.getRoot(), null, null);
        Activity activity = StartApp.launch("", "");
        assertTrue(activity instanceof MainActivity);
        Menu tabs = ((COUINavigationView) activity.findViewById(ViewIds.navigation_tab)).getMenu();
        assertNotNull(tabs.findItem(ViewIds.main_tab_recently));
        assertNotNull(tabs.findItem(ViewIds.main_tab_category));
        assertEquals(1, ((ViewPager2) activity.findViewById(ViewIds.viewPager)).getCurrentItem());
    }
}
