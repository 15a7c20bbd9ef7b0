package com.oplus.selectdir;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

import com.velvatra.common.controller.BaseLifeController;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import selectpath.SelectPathDialogFragment;
import app.util2.FileLogger;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Tracks the single SelectPathDialogFragment kept under "SELECT_DIALOG_FRAGMENT_TAG" and drops the
 * reference when the lifecycle is destroyed.
 */
public final class SelectPathController implements BaseLifeController {
    private static final String TAG = "SelectPathController";
    public SelectPathDialogFragment dialogFragment;

    static {
        new Companion(null);
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public SelectPathController(Lifecycle lifecycle) {
        lifecycle.addObserver(this);
    }

    /**
     * Uses dismissAllowingStateLoss so dismissing after the state is saved does not throw. Any
     * exception is logged, and the held reference is cleared either way.
     */
    public final void hideSelectPathFragmentDialog(FragmentManager manager) {
        BottomSheetDialogFragment bottomSheetDialogFragment;
        Fragment findFragmentByTag = manager.findFragmentByTag("SELECT_DIALOG_FRAGMENT_TAG");
        if (findFragmentByTag instanceof SelectPathDialogFragment) {
            bottomSheetDialogFragment = (SelectPathDialogFragment) findFragmentByTag;
        } else {
            bottomSheetDialogFragment = null;
        }
        if (bottomSheetDialogFragment != null) {
            FileLogger.debugWithTag(TAG, "hideSelectPathFragmentDialog");
            try {
                bottomSheetDialogFragment.dismissAllowingStateLoss();
            } catch (Exception e) {
                FileLogger.errorWithTag(TAG, Intrinsics.stringPlus("hideSelectPathFragmentDialog: ", e.getMessage()));
            }
        }
        this.dialogFragment = null;
    }

    /**
     * An existing fragment under the tag is removed first so showDialog does not add a second one
     * with the same tag. The removed instance is then reused, and a new fragment is created only
     * when none was found.
     */
    public final void showSelectPathFragmentDialog(FragmentManager manager, int initPathType) {
        Fragment findFragmentByTag = manager.findFragmentByTag("SELECT_DIALOG_FRAGMENT_TAG");
        SelectPathDialogFragment selectPathFragmentDialog = findFragmentByTag instanceof SelectPathDialogFragment ? (SelectPathDialogFragment) findFragmentByTag : null;
        if (selectPathFragmentDialog != null) {
            FileLogger.debugWithTag(TAG, "showSelectPathFragmentDialog remove fragment");
            try {
                manager.beginTransaction().remove(selectPathFragmentDialog).commit();
            } catch (Exception e) {
                FileLogger.errorWithTag(TAG, e.getMessage());
            }
        }
        this.dialogFragment = selectPathFragmentDialog;
        if (selectPathFragmentDialog == null) {
            this.dialogFragment = new SelectPathDialogFragment();
        }
        try {
            SelectPathDialogFragment selectPathDialogFragment = this.dialogFragment;
            if (selectPathDialogFragment != null) {
                selectPathDialogFragment.showDialog(manager, "SELECT_DIALOG_FRAGMENT_TAG", initPathType);
            }
        } catch (Exception e) {
            FileLogger.errorWithTag(TAG, Intrinsics.stringPlus("Failed to show dialog:error=", e.getMessage()));
        }
    }

    /**
     * Does nothing when no dialog is held, for example after hide or onDestroy.
     */
    public final void updateDialogText(FragmentManager manager, String path) {
        SelectPathDialogFragment selectPathDialogFragment = this.dialogFragment;
        if (selectPathDialogFragment != null) {
            selectPathDialogFragment.updateText(manager, "SELECT_DIALOG_FRAGMENT_TAG", path);
        }
    }

    /**
     * When no dialog is held, it looks the fragment up by tag to recover the reference. A null
     * manager simply means no lookup.
     */
    public final void updateDialogHeightIfNeed(FragmentManager manager) {
        Fragment fragment;
        if (this.dialogFragment == null) {
            SelectPathDialogFragment selectPathDialogFragment = null;
            if (manager == null) {
                fragment = null;
            } else {
                fragment = manager.findFragmentByTag("SELECT_DIALOG_FRAGMENT_TAG");
            }
            if (fragment instanceof SelectPathDialogFragment) {
                selectPathDialogFragment = (SelectPathDialogFragment) fragment;
            }
            if (selectPathDialogFragment != null) {
                this.dialogFragment = selectPathDialogFragment;
            }
        }
        FileLogger.verboseWithTag(TAG, "updateDialogHeightIfNeed  " + this.dialogFragment + " ");
        SelectPathDialogFragment dialogFragment = this.dialogFragment;
        if (dialogFragment != null) {
            dialogFragment.updateHeight();
        }
    }

    @Override
    public void onDestroy() {
        this.dialogFragment = null;
    }
}
