/*
 * Hosts the album set screen. initViews reads the title from the intent (a resource id first, then
 * a plain string), obtains AlbumSetBaseViewModel and places a single AlbumSetFragment under a
 * fixed tag. Permission grants, refresh requests, config changes, scroll-to-top, back presses and
 * menu events are then forwarded to that fragment. initData may create an AdRequestLogger, which
 * AlbumSetAdapter fetches through getPageHelper to fill ad slots. The refresh paths read viewModel
 * without a null check, so they assume initViews has already set it.
 */
package com.oplus.filemanager.category.albumset.ui;

import android.content.Intent;
import android.content.res.Resources;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;

import res.LayoutIds;
import app.albumset.ViewIds;
import app.albumset3.AlbumSetBaseViewModel;
import app.resources.AppContext;
import app.ui.base.ReadyChecker;
import app.util2.FileLogger;
import app.util2.IntentUtils;

import ads.AdManager;
import ads.AdRequestLogger;

import com.velvatra.common.base.BaseVMActivity;
import com.velvatra.common.view.FileManagerRecyclerView;

import config.ConfigItem;

import java.util.Collection;
import java.util.LinkedHashMap;

import androidx.lifecycle.ViewModelProvider;

public final class AlbumSetActivity extends BaseVMActivity {
   public String title;
   public AlbumSetFragment albumSetFragment;
   public AlbumSetBaseViewModel viewModel;
   /**
    * Null unless ads are enabled and native ads are not hidden when initData runs; while null, the
    * adapter leaves ad slots empty.
    */
   public AdRequestLogger pageHelper;
   public ViewGroup coordinatorLayout;

   static {
      new AlbumSetActivity.Companion();
   }

   public AlbumSetActivity() {
      new LinkedHashMap<>();
      this.title = "";
   }

   /**
    * Static entry point for the runnable posted in onPermissionGranted. It re-initialises the
    * fragment's observers with the view model's helper, the same as refreshCurrentPage.
    */
   public static final void refreshAlbumSet(AlbumSetActivity activity) {
      AlbumSetFragment fragment = activity.albumSetFragment;
      if (fragment != null) {
         AlbumSetBaseViewModel model = activity.viewModel;
         fragment.initObservers(model.getHelper());
      }

   }

   @Override
   public void refreshCurrentPage(String tabSource, String type) {
      AlbumSetFragment fragment = this.albumSetFragment;
      if (fragment != null) {
         AlbumSetBaseViewModel model = this.viewModel;
         fragment.initObservers(model.getHelper());
      }

   }

   public final AdRequestLogger getPageHelper() {
      return this.pageHelper;
   }

   @Override
   public int getLayoutId() {
      return LayoutIds.album_set_activity;
   }

   @Override
   public void initData() {
      if (AdManager.Defaults.isAdEnabled() && !AdRequestLogger.Defaults.shouldHideNative(AppContext.Companion.getContext())) {
         Lifecycle lifecycle = this.getLifecycle();
         this.pageHelper = new AdRequestLogger(lifecycle);
      }

   }

   @Override
   public void initObservers() {
   }

   @Override
   public void initViews() {
      this.registerVmChangedReceiver(null);
      Intent intent = this.getIntent();
      // A missing intent finishes the screen without creating the view model or the fragment, so
      // the fields used later stay null.
      if (intent == null) {
         FileLogger.verboseWithTag("AlbumActivity", "intent null");
         this.finish();
      } else {
         // Defaults to -1; only positive ids are looked up as string resources.
         int titleResId = IntentUtils.getInt(intent, "TITLE_RES_ID", -1);

         try {
            this.title = titleResId > 0 ? this.getString(titleResId) : "";
         } catch (Resources.NotFoundException e) {
            // On a failed lookup, title keeps its earlier value ("" from the constructor), so the
            // TITLE extra below is used instead.
            FileLogger.errorWithTag("AlbumActivity", "Resources.NotFoundException resId = " + titleResId);
         }

         CharSequence currentTitle = this.title;
         if (currentTitle == null || currentTitle.length() == 0) {
            this.title = IntentUtils.getString(intent, "TITLE");
         }

         this.viewModel = new ViewModelProvider(this).get(AlbumSetBaseViewModel.class);
         this.coordinatorLayout = (ViewGroup)this.findViewById(ViewIds.coordinator_layout);
         // Runs after coordinatorLayout is found, which onPermissionGranted needs in order to post
         // its refresh.
         this.showAlbumSetFragment();
      }

   }

   public final void showAlbumSetFragment() {
      String tag = "album_fragment_tag";
      // Reusing a fragment already registered under the tag, for example after the activity is
      // recreated, avoids stacking a second one.
      Fragment fragment = this.getSupportFragmentManager().findFragmentByTag(tag);
      if (fragment == null) {
         fragment = new AlbumSetFragment();
      }

      FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
      transaction.replace(ViewIds.main_frame, fragment, tag);
      transaction.show(fragment);
      // commit() only schedules the transaction, so the title is set and the field assigned before
      // the fragment is necessarily attached.
      transaction.commit();
      if (fragment instanceof AlbumSetFragment) {
         ((AlbumSetFragment)fragment).setTitle(this.title);
         this.albumSetFragment = (AlbumSetFragment)fragment;
      }

   }

   @Override
   public void onPermissionGranted() {
      super.onPermissionGranted();
      ViewGroup group = this.coordinatorLayout;
      if (group != null) {
         // Posting defers the refresh to the view's message queue. It is skipped when
         // coordinatorLayout was never found, as on the null-intent path.
         group.post(new Runnable() {
            public void run() {
               refreshAlbumSet(AlbumSetActivity.this);
            }
         });
      }

   }

   @Override
   public void onConfigChanged(Collection<? extends ConfigItem> configList) {
      super.onConfigChanged(configList);
      AlbumSetFragment fragment = this.albumSetFragment;
      if (fragment != null) {
         fragment.onConfigChanged(configList);
      }

   }

   @Override
   public void scrollToTop() {
      super.scrollToTop();
      AlbumSetFragment fragment = this.albumSetFragment;
      if (fragment != null) {
         FileManagerRecyclerView recyclerView = fragment.getRecyclerView();
         if (recyclerView != null) {
            recyclerView.scrollToTop();
         }
      }

   }

   @Override
   public void onBackPressed() {
      AlbumSetFragment fragment = this.albumSetFragment;
      ReadyChecker checker;
      if (fragment instanceof ReadyChecker) {
         checker = (ReadyChecker)fragment;
      } else {
         checker = null;
      }

      boolean handled;
      if (checker != null) {
         // The fragment gets the first chance to handle back; true means it consumed the press and
         // the default back behaviour is skipped.
         handled = checker.onCleared();
      } else {
         handled = false;
      }

      if (!handled) {
         super.onBackPressed();
      }

   }

   @Override
   public boolean onCreateOptionsMenu(Menu menu) {
      AlbumSetFragment fragment = this.albumSetFragment;
      if (fragment != null) {
         MenuInflater inflater = this.getMenuInflater();
         fragment.onCreateOptionsMenu(menu, inflater);
      }

      // Always returns true, so the menu is shown even before a fragment exists.
      return true;
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      // Pairs with the registerVmChangedReceiver call in initViews.
      this.unregisterVmChangedReceiver();
   }

   @Override
   public boolean onOptionsItemSelected(MenuItem item) {
      // The home/up button closes the screen directly instead of going to the fragment.
      if (item.getItemId() == android.R.id.home) {
         this.finish();
         return true;
      } else {
         boolean handled;
         AlbumSetFragment fragment = this.albumSetFragment;
         if (fragment != null) {
            handled = fragment.handleMenuItem(item);
         } else {
            handled = super.onOptionsItemSelected(item);
         }

         return handled;
      }
   }

   public static final class Companion {
      public Companion() {
      }
   }
}
