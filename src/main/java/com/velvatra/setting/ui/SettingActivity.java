/*
 * Shows the settings screen, with a SettingFragment placed below the status bar and toolbar.
 * initViews makes the toolbar the action bar and pads the app bar right away. It then posts a task
 * that measures the toolbar, pads the fragment container using computeContentTopOffset, and only
 * then calls showFragment. The receiver registered in initViews is released in onDestroy.
 * Companion.start opens the screen with a custom enter and exit animation.
 */
package com.velvatra.setting.ui;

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

import app.resources.AppContext;
import app.resource4.AnimationResIds;
import app.resource4.DimenRes;
import app.resource4.LayoutRes;
import app.resource4.ResourceIds;
import app.resource4.StringResources;
import app.filemanager.settings.SettingFragment;
import app.util2.FileLogger;
import app.util2.StatusBarUtil;

public final class SettingActivity extends BaseVMActivity {
    /**
     * Used both as the log tag and as the fragment tag that showFragment looks up.
     */
    private static final String TAG = "SettingActivity";

    public static final Companion Companion = new Companion();

    @Override
    public int getLayoutId() {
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
        toolbar.setTitle(getResources().getString(StringResources.set_button_text));
        toolbar.setIsTitleCenterStyle(false);
        setSupportActionBar(toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
        View containerView = findViewById(ResourceIds.fragment_container);
        // The app bar's top padding covers only the status bar plus the margin. The container gets
        // the toolbar height on top of that later.
        appBarLayout.setPadding(0, StatusBarUtil.instance.getStatusBarHeight() + AppContext.Companion.getContext().getResources().getDimensionPixelOffset(DimenRes.tab_searchview_margin_top), 0, 0);
        // The toolbar height is only known after layout, so the content padding is applied later
        toolbar.post(() -> {
            applyTopPadding(containerView, SettingActivity.this, toolbar);
        });
    }

    /**
     * Called only from the posted task, so the fragment is attached after its container has room
     * for the toolbar. Left and right padding are kept and bottom padding is reset to 0.
     */
    public static final void applyTopPadding(View containerView, SettingActivity activity, COUIToolbar toolbar) {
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
    }

    @Override
    public void initObservers() {
    }

    @Override
    public void refreshCurrentPage(String targetVMName, String activityName) {
    }

    /**
     * Reuses the fragment stored under TAG if it is a SettingFragment, such as one restored after
     * recreation; otherwise creates a new one. The replace removes anything else in the container,
     * and commit only schedules the change.
     */
    public final void showFragment() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(TAG);
        if (fragment == null || !(fragment instanceof SettingFragment)) {
            fragment = new SettingFragment();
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
        // The up arrow enabled in initViews closes the screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * A null activity is ignored. If starting fails, the error is logged rather than thrown,
         * and the transition is skipped because it follows startActivity in the same try.
         */
        public final void start(Activity activity) {
            if (activity != null) {
                try {
                    activity.startActivity(new Intent(activity, SettingActivity.class));
                    activity.overridePendingTransition(AnimationResIds.setting_activity_in, AnimationResIds.setting_activity_out);
                } catch (Exception e) {
                    FileLogger.warnWithTag(SettingActivity.TAG, "start: " + e.getMessage());
                }
            }
        }
    }
}
