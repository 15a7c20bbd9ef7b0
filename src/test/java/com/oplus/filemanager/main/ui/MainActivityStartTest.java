package com.oplus.filemanager.main.ui;

import android.app.Activity;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.coui.appcompat.bottomnavigation.COUINavigationView;
import com.coui.appcompat.toolbar.COUIToolbar;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.resources2.ViewIds;
import app.start.Host;
import app.start.StartApp;
import mainres.R;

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

    @Test
    public void homeToolbarShowsTitleAndMenu() throws Exception {
        Host.setUp(storage.getRoot(), null, null);
        Activity activity = StartApp.launch("", "");
        COUIToolbar toolbar = ((ViewGroup) activity.findViewById(ViewIds.collapsingToolbarLayout)).findViewById(ViewIds.toolbar);
        TextView title = null;
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            if (child instanceof TextView && activity.getString(R.string.file).contentEquals(((TextView) child).getText())) {
                title = (TextView) child;
            }
        }
        assertTrue(title != null && title.getWidth() > 0);
        assertTrue(toolbar.findViewById(ViewIds.actionbar_search).getWidth() > 0);
    }
}
