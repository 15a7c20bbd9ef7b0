/*
 * Shows the function settings page in a SettingsFragment, using its own layout. initViews sets up
 * the toolbar and app bar, then posts a task that pads the fragment container once the toolbar is
 * measured and attaches the fragment. The receiver registered there is released in onDestroy.
 * initData, initObservers and refreshCurrentPage only write debug log lines. Callers open the page
 * through the static start or Companion.start.
 */
package com.velvatra.setting.ui.function;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.coui.appcompat.toolbar.COUIToolbar;
import com.velvatra.common.base.BaseVMActivity;
import com.google.android.material.appbar.COUIDividerAppBarLayout;

import app.resources.AppContext;
import app.settings.SettingsFragment;
import app.resource4.DimenRes;
import app.resource4.LayoutRes;
import app.resource4.ResourceIds;
import app.resource4.StringResources;
import app.util2.FileLogger;
import app.util2.StatusBarUtil;

public final class SettingFunctionActivity extends BaseVMActivity {
    /**
     * Used both as the log tag and as the fragment tag that showFragment looks up.
     */
    private static final String TAG = "SettingFunctionActivity";

    public static final Companion Companion = new Companion();

    @Override
    public int getLayoutId() {
        // Uses a different layout from the other settings screens, but it must still contain the
        // appbar, toolbar and fragment_container ids cast below.
        return LayoutRes.activity_setting_function;
    }

    @Override
    public void initViews() {
        // Paired with unregisterVmChangedReceiver in onDestroy.
        registerVmChangedReceiver(null);
        View appBarView = findViewById(ResourceIds.appbar);
        COUIDividerAppBarLayout appBarLayout = (COUIDividerAppBarLayout) appBarView;
        View toolbarView = findViewById(ResourceIds.toolbar);
        COUIToolbar toolbar = (COUIToolbar) toolbarView;
        toolbar.setTitle(getResources().getString(StringResources.settings_function));
        toolbar.setIsTitleCenterStyle(false);
        setSupportActionBar(toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
        View containerView = findViewById(ResourceIds.fragment_container);
        // The app bar's top padding covers the status bar plus the margin. The container gets the
        // toolbar height added later.
        appBarLayout.setPadding(0, StatusBarUtil.instance.getStatusBarHeight() + AppContext.Companion.getContext().getResources().getDimensionPixelOffset(DimenRes.tab_searchview_margin_top), 0, 0);
        // The toolbar height is only known after layout, so the content padding is applied later
        toolbar.post(() -> {
            applyTopPadding(containerView, SettingFunctionActivity.this, toolbar);
        });
    }

    /**
     * Runs from the posted task, so the fragment is shown only after the container is padded. Left
     * and right padding are kept and bottom padding is reset to 0.
     */
    public static final void applyTopPadding(View containerView, SettingFunctionActivity activity, COUIToolbar toolbar) {
        containerView.setPadding(containerView.getPaddingLeft(), computeContentTopOffset(toolbar), containerView.getPaddingRight(), 0);
        activity.showFragment();
    }

    // Space taken by the status bar, the toolbar and the margin below it
    public static final int computeContentTopOffset(COUIToolbar toolbar) {
        // For example, a 96 px status bar, a 168 px toolbar and a 24 px margin give a top padding
        // of 288 px.
        int statusBarHeight = StatusBarUtil.instance.getStatusBarHeight();
        int height = toolbar.getHeight();
        int offset = AppContext.Companion.getContext().getResources().getDimensionPixelOffset(DimenRes.tab_searchview_margin_top);
        return statusBarHeight + height + offset;
    }

    @Override
    public void initData() {
        FileLogger.debugWithTag(TAG, "initData");
    }

    @Override
    public void refreshCurrentPage(String targetVMName, String activityName) {
        FileLogger.debugWithTag(TAG, "refreshCurrentPage");
    }

    @Override
    public void initObservers() {
        // The log text names startObserve although it runs from initObservers.
        FileLogger.debugWithTag(TAG, "startObserve");
    }

    public final void showFragment() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(TAG);
        // A SettingsFragment found under TAG, such as one restored after recreation, is
        // reused rather than duplicated.
        if (fragment == null || !(fragment instanceof SettingsFragment)) {
            fragment = new SettingsFragment();
        }
        // The replace removes any other fragment in fragment_container, and commit only schedules
        // the change.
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
         * A null activity is ignored. Only ActivityNotFoundException is caught and logged, so any
         * other exception from startActivity reaches the caller.
         */
        public final void start(Activity activity) {
            if (activity != null) {
                try {
                    activity.startActivity(new Intent(activity, SettingFunctionActivity.class));
                } catch (ActivityNotFoundException e) {
                    FileLogger.warnWithTag(SettingFunctionActivity.TAG, "start: " + e.getMessage());
                }
            }
        }
    }
}
