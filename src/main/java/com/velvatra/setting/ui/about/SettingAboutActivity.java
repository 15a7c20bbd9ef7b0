/*
 * Shows the "about" settings page in a SettingAboutFragment, reusing the layout of the main
 * settings screen. initViews sets up the toolbar and the app bar padding, then posts a task that
 * pads the fragment container once the toolbar has its height and attaches the fragment. The
 * content offset here adds the list padding dimension rather than the search-view margin the app
 * bar uses. Callers open the page through the static start or Companion.start, with no custom
 * transition.
 */
package com.velvatra.setting.ui.about;

import android.app.Activity;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.coui.appcompat.toolbar.COUIToolbar;
import com.velvatra.common.base.BaseVMActivity;
import com.google.android.material.appbar.COUIDividerAppBarLayout;

import about.SettingAboutFragment;
import app.resources.AppContext;
import app.resource4.DimenRes;
import app.resource4.LayoutRes;
import app.resource4.ResourceIds;
import app.resource4.StringResources;
import app.util2.FileLogger;
import app.util2.StatusBarUtil;

public final class SettingAboutActivity extends BaseVMActivity {
    /**
     * Used both as the log tag and as the fragment tag that showFragment looks up.
     */
    private static final String TAG = "SettingAboutActivity";

    public static final Companion Companion = new Companion();

    @Override
    public int getLayoutId() {
        // Same layout as the main settings screen, so it has the same appbar, toolbar and
        // fragment_container ids.
        return LayoutRes.activity_setting;
    }

    @Override
    public void initViews() {
        // Paired with unregisterVmChangedReceiver in onDestroy.
        registerVmChangedReceiver(null);
        View appBarView = findViewById(ResourceIds.appbar);
        COUIDividerAppBarLayout appBarLayout = (COUIDividerAppBarLayout) appBarView;
        View toolbarView = findViewById(ResourceIds.toolbar);
        COUIToolbar toolbar = (COUIToolbar) toolbarView;
        toolbar.setTitle(getResources().getString(StringResources.setting_about));
        toolbar.setIsTitleCenterStyle(false);
        setSupportActionBar(toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
        View containerView = findViewById(ResourceIds.fragment_container);
        // The app bar's top padding covers only the status bar and the search-view margin. The
        // container gets the toolbar height later.
        appBarLayout.setPadding(0, StatusBarUtil.instance.getStatusBarHeight() + AppContext.Companion.getContext().getResources().getDimensionPixelOffset(DimenRes.tab_searchview_margin_top), 0, 0);
        // The toolbar height is only known after layout, so the content padding is applied later
        toolbar.post(new Runnable() {
            @Override
            public final void run() {
                SettingAboutActivity.applyTopPadding(containerView, SettingAboutActivity.this, toolbar);
            }
        });
    }

    /**
     * Runs from the posted task, so the fragment appears only after the container is padded. Left
     * and right padding are kept and bottom padding is reset to 0.
     */
    public static final void applyTopPadding(View containerView, SettingAboutActivity activity, COUIToolbar toolbar) {
        containerView.setPadding(containerView.getPaddingLeft(), computeContentTopOffset(toolbar), containerView.getPaddingRight(), 0);
        activity.showFragment();
    }

    // Space taken by the status bar, the toolbar and the list padding below it
    public static final int computeContentTopOffset(COUIToolbar toolbar) {
        int statusBarHeight = StatusBarUtil.instance.getStatusBarHeight();
        int height = toolbar.getHeight();
        // getDimensionPixelSize rounds and gives at least one pixel for a non-zero size, while
        // getDimensionPixelOffset truncates. For example, a 96 px status bar, a 168 px toolbar and
        // 12 px of list padding give 276 px.
        int offset = AppContext.Companion.getContext().getResources().getDimensionPixelSize(DimenRes.sort_list_padding_top);
        return statusBarHeight + height + offset;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initObservers() {
    }

    @Override
    public void refreshCurrentPage(String lastVmName, String mainVmName) {
    }

    /**
     * Reuses an existing SettingAboutFragment stored under TAG, otherwise creates one. The replace
     * removes other fragments in the container, and commit only schedules the change.
     */
    public final void showFragment() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(TAG);
        if (fragment == null || !(fragment instanceof SettingAboutFragment)) {
            fragment = new SettingAboutFragment();
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(ResourceIds.fragment_container, fragment, TAG);
        transaction.show(fragment);
        transaction.commit();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterVmChangedReceiver();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled in initViews closes the page.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    // The form Kotlin callers use: Companion.start.
    public static void start(Activity activity) {
        Companion.start(activity);
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * A null activity is ignored. Any exception from startActivity is logged with its message
         * and not rethrown.
         */
        public final void start(Activity activity) {
            if (activity != null) {
                try {
                    activity.startActivity(new Intent(activity, SettingAboutActivity.class));
                } catch (Exception e) {
                    FileLogger.warnWithTag(SettingAboutActivity.TAG, "start: " + e.getMessage());
                }
            }
        }
    }
}
