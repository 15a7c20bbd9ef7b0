/*
 * Shows the sort popup and keeps one SortPopup per controller. showSortPopup encodes the screen
 * mode, sort type and screen width into a Bundle. The first call creates the popup with that
 * bundle and the result listener; later calls restore the new bundle into the same popup and show
 * it at the menu view.
 */
package com.velvatra.common.controller;

import android.app.Activity;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;

import app.files.sort.ResultListener;
import app.files.sort.SortPopup;
import app.util2.ViewUtils;

/**
 * 排序弹窗
 */
public final class SortPopupController implements BaseLifeController {

    public SortPopupController(Lifecycle lifecycle) {
        lifecycle.addObserver(this);
    }

    /**
     * Reused across calls; its listener is the one passed when it was created.
     */
    public SortPopup sortPopup;

    public static final class Companion {
    }

    public final void dismiss() {
        if (sortPopup != null) {
            sortPopup.dismissPopUp();
        }
    }

    public final void showSortPopup(Activity mActivity, int sortType, int menuId, int mCategoryType, ResultListener selectItemListener) {
        int screenWidth = ViewUtils.INSTANCE.getScreenSize(mActivity).x;
        Bundle record_bundle = new Bundle();

        // Category type 0 means browser mode; 1001 gives "recycle_bin", types 512, 1024, 10, 11
        // and 12 give "particular_category", and others give "category". The sort type is stored
        // only for non-zero types; for example, 1024 sets record_mode "particular_category" and
        // the flag to true.
        if (mCategoryType != 0) {
            boolean isParticularCategory = false;
            if (512 == mCategoryType || 1024 == mCategoryType || 10 == mCategoryType || 11 == mCategoryType || 12 == mCategoryType) {
                isParticularCategory = true;
            }
            if (1001 == mCategoryType) {
                record_bundle.putString("record_mode", "recycle_bin");
            } else {
                record_bundle.putString("record_mode", isParticularCategory ? "particular_category" : "category");
            }
            record_bundle.putBoolean("particular_category", isParticularCategory);
            record_bundle.putInt("TEMP_SORT_TYPE", sortType);
        } else {
            record_bundle.putString("record_mode", "browser");
        }
        //当前屏幕宽度
        record_bundle.putInt("default_set", screenWidth);
        if (sortPopup == null) {
            sortPopup = new SortPopup(mActivity, record_bundle);
            sortPopup.setListener(selectItemListener);
            if (sortPopup != null) {
                sortPopup.show(mActivity.findViewById(menuId));
            }
        } else {
            if (sortPopup != null) {
                sortPopup.restoreState(record_bundle);
            }
            if (sortPopup != null) {
                sortPopup.show(mActivity.findViewById(menuId));
            }
        }
    }

    @Override
    public void onDestroy() {
        // Only drops the reference; dismiss() is what closes a showing popup, and the next
        // showSortPopup builds a new one.
        sortPopup = null;
    }
}
