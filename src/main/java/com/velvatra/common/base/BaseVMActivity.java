/*
 * Base activity that fixes the setup order for its subclasses and wires them to system events.
 * onCreate registers the config monitor and status-bar click receiver and applies styling and
 * theme. It then inflates getLayoutId and calls initViews, setupSystemBars, initObservers and
 * initData in that order, and finally may register the media mount receiver. onResume posts
 * checkPermissions, whose controller later drives onPermissionGranted or onPermissionRejected.
 * Media mount broadcasts become refreshCurrentPage calls, skin-change broadcasts queue a
 * cache-clearing task, and the main-dispatcher coroutine scope is cancelled in onDestroy.
 */
package com.velvatra.common.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;

import com.velvatra.common.controller.PermissionController;
import com.velvatra.common.helper.uiconfig.UIConfigMonitor;
import com.velvatra.common.thread.ThreadManager;
import com.velvatra.common.thread.ThreadPriority;
import com.velvatra.common.thread.ThreadType;
import com.velvatra.common.utils.AppPlatformController;

import config.ConfigItem;
import config.ConfigItemSelected;

import app.executor.NamedRunnable;
import app.executor.PriorityFutureTask;

import java.util.Collection;
import java.util.Iterator;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

import ui.loader.PrivacyPolicyController;

import app.resources.AppContext;
import app.resources.ViewIds;

import statusbar.StatusBarClickReceiver;

import app.thumbnail.ApplicationInfoLoader;

import tracker.OtrackConfigTracker;

import app.util2.FileLogger;
import app.util2.PcConnectManager;
import app.util2.StatusBarUtil;
import app.util2.ViewUtils;

public abstract class BaseVMActivity extends AppCompatActivity
        implements CoroutineScope,
        PermissionController.PermissionCallback,
        StatusBarClickReceiver.StatusBarClickListener,
        UIConfigMonitor.ConfigListener {

  private static final String TAG = "BaseVMActivity";
  /**
   * getCoroutineContext delegates here, so coroutines launched on this activity run on the main
   * thread until onDestroy cancels them.
   */
  public final CoroutineScope scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getMain());
  /**
   * Created in onCreate, re-armed in onResume and unregistered in onPause.
   */
  public StatusBarClickReceiver helper;
  /**
   * Created lazily by checkPermissions and cleared in onDestroy, so every use checks for null.
   */
  public PermissionController permissionController;

  public final Lazy mAppPlatformController =
      LazyKt.lazy(() -> new AppPlatformController(BaseVMActivity.this));

  /**
   * Lazy, so registerMountReceiver and onDestroy both get the same receiver instance, which
   * unregisterReceiver requires.
   */
  public final Lazy mountReceiver =
      LazyKt.lazy(
          new Function0<BroadcastReceiver>() {
            @Override
            public final BroadcastReceiver invoke() {
              return new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                  Intrinsics.checkNotNullParameter(context, "context");
                  Intrinsics.checkNotNullParameter(intent, "intent");
                  String action = intent.getAction();
                  FileLogger.debugWithTag(
                      BaseVMActivity.this.TAG, "onReceive action = " + action + " ");
                  // These are the same five actions registerMountReceiver subscribes to.
                  if (Intrinsics.areEqual(
                          action, android.content.Intent.ACTION_MEDIA_SCANNER_FINISHED)
                      || Intrinsics.areEqual(action, android.content.Intent.ACTION_MEDIA_BAD_REMOVAL)
                      || Intrinsics.areEqual(action, android.content.Intent.ACTION_MEDIA_REMOVED)
                      || Intrinsics.areEqual(action, android.content.Intent.ACTION_MEDIA_UNMOUNTED)
                      || Intrinsics.areEqual(action, android.content.Intent.ACTION_MEDIA_EJECT)) {
                    // Pages refresh only after the privacy policy is agreed; otherwise the event
                    // is just logged.
                    if (PrivacyPolicyController.isPolicyAgreed()) {
                      BaseVMActivity.this.refreshCurrentPage(action, intent.getDataString());
                    } else {
                      FileLogger.warnWithTag(
                          BaseVMActivity.this.TAG,
                          "onReceive "
                              + action
                              + " , refresh Page， but user not agree statement");
                    }
                  }
                }
              };
            }
          });

  /**
   * Every action reaches onVmChanged first; only the two skin-change actions also reach
   * onSkinChanged.
   */
  public final BroadcastReceiver vmChangedReceiver =
      new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
          Intrinsics.checkNotNullParameter(context, "context");
          Intrinsics.checkNotNullParameter(intent, "intent");
          String action = intent.getAction();
          FileLogger.debugWithTag(
              BaseVMActivity.this.TAG, Intrinsics.stringPlus("mVMChangedReceiver onReceive action = ", action));
          BaseVMActivity.this.onVmChanged(action, intent);
          if (Intrinsics.areEqual(action, "android.intent.action.SKIN_CHANGED")
              || Intrinsics.areEqual(action, "oplus.intent.action.SKIN_CHANGED")) {
            BaseVMActivity.this.onSkinChanged(action, intent);
          }
        }
      };

  /**
   * Bit 1 of mask nulls action and bit 2 nulls dataString; for example, mask 3 calls
   * refreshCurrentPage(null, null). A non-null marker throws.
   */
  public static void refreshCurrentPageWithDefaults(
      BaseVMActivity activity, String action, String dataString, int mask, Object marker) {
    if (marker != null) {
      throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: refreshCurrentPage");
    }
    activity.refreshCurrentPage((mask & 1) != 0 ? null : action, (mask & 2) != 0 ? null : dataString);
  }

  public boolean shouldHandleBack() {
    return true;
  }

  public void onVmChanged(String action, Intent intent) {
    Intrinsics.checkNotNullParameter(intent, "intent");
  }

  public abstract int getLayoutId();

  public abstract void initViews();

  public abstract void initData();

  public abstract void initObservers();

  /**
   * Both onCreate and onDestroy consult this, so it must give the same answer both times for the
   * receiver to be unregistered exactly when it was registered.
   */
  public boolean shouldRegisterMountReceiver() {
    return true;
  }

  /**
   * Applies the orientation once right away, because the listener only reacts to later config
   * changes.
   */
  public void registerConfigListeners() {
    UIConfigMonitor monitor = UIConfigMonitor.Companion.getInstance();
    monitor.attachActivity(BaseVMActivity.this);
    monitor.addListener(this);

    ViewUtils.INSTANCE.updateOrientation(this);
  }

  /**
   * The receiver is registered on the application context, so it outlives the activity unless
   * onDestroy unregisters it.
   */
  public final void registerMountReceiver() {
    IntentFilter intentFilter = new IntentFilter();
    intentFilter.addAction("android.intent.action.MEDIA_BAD_REMOVAL");
    intentFilter.addAction("android.intent.action.MEDIA_SCANNER_FINISHED");
    intentFilter.addAction("android.intent.action.MEDIA_REMOVED");
    intentFilter.addAction("android.intent.action.MEDIA_UNMOUNTED");
    intentFilter.addAction("android.intent.action.MEDIA_EJECT");
    // With a data scheme set, only intents whose data is a file: URI match these actions.
    intentFilter.addDataScheme("file");
    try {
      AppContext.Companion.getApplication().registerReceiver(getMountReceiver(), intentFilter);
    } catch (Exception e) {
      FileLogger.errorWithTag(TAG, Intrinsics.stringPlus("registerOTGReceiver ", e.getMessage()));
    }
  }

  /**
   * The two skin-change actions are always included, and a null array adds nothing. onCreate does
   * not call this, so a subclass that registers must also call unregisterVmChangedReceiver, since
   * registration is on the application context.
   */
  public final void registerVmChangedReceiver(String[] action) {
    IntentFilter intentFilter = new IntentFilter();
    intentFilter.addAction("oplus.intent.action.SKIN_CHANGED");
    intentFilter.addAction("android.intent.action.SKIN_CHANGED");
    if (action != null) {
      for (String tmpAction : action) {
        intentFilter.addAction(tmpAction);
      }
    }
    try {
      AppContext.Companion.getApplication().registerReceiver(this.vmChangedReceiver, intentFilter);
    } catch (Exception e) {
      FileLogger.errorWithTag(TAG, Intrinsics.stringPlus("registerVmChangedReceiver ", e.getMessage()));
    }
  }

  public final void unregisterVmChangedReceiver() {
    try {
      AppContext.Companion.getApplication().unregisterReceiver(this.vmChangedReceiver);
    } catch (Exception e) {
      FileLogger.errorWithTag(TAG, Intrinsics.stringPlus("unregisterVmChangedReceiver ", e.getMessage()));
    }
  }

  @Override
  public CoroutineContext getCoroutineContext() {
    return this.scope.getCoroutineContext();
  }

  /**
   * Takes the permission empty view out of the current coordinator layout, which is null if the
   * layout has no such view.
   */
  @Override
  public void onPermissionGranted() {
    // Copied to a local because onDestroy can null the field.
    PermissionController permissionController = this.permissionController;
    if (permissionController != null) {
      permissionController.removeEmptyView(getCoordinatorLayout());
    }
    // The platform dialog is shown whether or not a controller exists.
    getAppPlatformController().showDialog(this);
  }

  @Override
  public void onConfigChanged(Collection<? extends ConfigItem> collection) {
    Intrinsics.checkNotNullParameter(collection, "configList");
    Iterator it = collection.iterator();
    // Orientation is updated at most once per batch, on the first ConfigItemSelected found; other
    // item types are ignored.
    while (it.hasNext()) {
      if (((ConfigItem) it.next()) instanceof ConfigItemSelected) {
        ViewUtils.INSTANCE.updateOrientation(this);
        return;
      }
    }
  }

  public void onSkinChanged(String action, Intent intent) {
    Intrinsics.checkNotNullParameter(intent, "intent");
    ThreadManager.Companion companion = ThreadManager.Companion;
    // SkinChangedTask reports this same tag, so a skin change arriving while one is still queued
    // or running adds nothing.
    if (!companion.getInstance().hasTask("android.intent.action.SKIN_CHANGED")) {
      companion.getInstance().submitCancelable(new SkinChangedTask());
    }
  }

  /**
   * The default only logs; onStatusBarClicked routes status-bar taps here for subclasses to
   * override.
   */
  public void scrollToTop() {
    FileLogger.debugWithTag(TAG, "backtoTop");
  }

  @Override
  public void onConfigurationChanged(Configuration configuration) {
    Intrinsics.checkNotNullParameter(configuration, "newConfig");
    super.onConfigurationChanged(configuration);
    // Forwarded after super so the monitor sees the configuration the activity has already
    // applied.
    UIConfigMonitor.Companion.getInstance().onConfigurationChanged(configuration);
  }

  @Override
  public void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    registerConfigListeners();
    this.helper = new StatusBarClickReceiver(this);
    StatusBarClickReceiver statusBarClickReceiver = this.helper;
    if (statusBarClickReceiver != null) {
      statusBarClickReceiver.setCallback(this);
    }
    StatusBarUtil.instance.setStatusBarStyle(this);
    // The theme overlay is applied before setContentView so the inflated layout picks it up.
    com.coui.appcompat.theme.COUIThemeOverlay.getInstance().applyThemeOverlays(this);

    // The content view must exist before initViews can find views in it; initObservers then runs
    // before initData.
    setContentView(getLayoutId());
    initViews();
    setupSystemBars();
    initObservers();
    initData();
    if (shouldRegisterMountReceiver()) {
      registerMountReceiver();
    }
  }

  @Override
  public void onDestroy() {
    // The controller is dropped first. The unregister and the scope cancel share one try, and any
    // exception from them is only logged.
    super.onDestroy();
    this.permissionController = null;
    try {
      if (shouldRegisterMountReceiver()) {
        AppContext.Companion.getApplication().unregisterReceiver(getMountReceiver());
      }
      // Cancels the job of this main-dispatcher scope, stopping coroutines that are still pending.
      CoroutineScopeKt.cancel(this, null);
    } catch (Exception e) {
      FileLogger.errorWithTag(TAG, e.getMessage());
    }
  }

  @Override
  public void onMultiWindowModeChanged(boolean isInMultiWindowMode, Configuration configuration) {
    super.onMultiWindowModeChanged(isInMultiWindowMode, configuration);
    // The multi-window flag becomes the monitor's ready state.
    UIConfigMonitor.Companion.getInstance().setMonitorReady(isInMultiWindowMode);
  }

  @Override
  public void onPause() {
    OtrackConfigTracker.pause(this);
    super.onPause();
    try {
      StatusBarClickReceiver statusBarClickReceiver = this.helper;
      if (statusBarClickReceiver != null) {
        // Paired with onResume, which re-arms the receiver.
        statusBarClickReceiver.unregister();
      }
    } catch (Exception e) {
      FileLogger.errorWithTag(TAG, e.getMessage());
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] strArr, int[] iArr) {
    Intrinsics.checkNotNullParameter(strArr, "permissions");
    Intrinsics.checkNotNullParameter(iArr, "grantResults");
    super.onRequestPermissionsResult(requestCode, strArr, iArr);
    PermissionController permissionController = this.permissionController;
    if (permissionController != null) {
      // Results are forwarded only after checkPermissions has created the controller; before that
      // they are dropped.
      permissionController.onRequestPermissionsResult(this, requestCode, strArr, iArr);
    }
  }

  @Override
  public void onResume() {
    OtrackConfigTracker.resume(this);
    super.onResume();
    PcConnectManager.INSTANCE.onActivityResume();
    try {
      StatusBarClickReceiver receiver = this.helper;
      if (receiver != null) {
        receiver.onResume();
      }
    } catch (Exception e) {
      FileLogger.errorWithTag(TAG, e.getMessage());
    }
    // Posting to the decor view defers the check until after onResume returns and the window is
    // attached.
    getWindow().getDecorView().post(() -> this.checkPermissions());
  }

  /**
   * The controller is created on the first check and reused after that. If permissions are already
   * granted, this clears the waiting flag and the controller reports the grant. Otherwise it issues
   * a request on every call.
   */
  public void checkPermissions() {
    if (this.permissionController == null) {
      PermissionController.Companion companion = PermissionController.Companion;
      Lifecycle lifecycle = getLifecycle();
      Intrinsics.checkNotNullExpressionValue(lifecycle, "this.lifecycle");
      this.permissionController = companion.create(lifecycle, this);
    }

    PermissionController permissionController = this.permissionController;
    Intrinsics.checkNotNull(permissionController);
    if (permissionController.hasPermissions()) {
      PermissionController permissionController2 = this.permissionController;
      Intrinsics.checkNotNull(permissionController2);
      permissionController2.onPermissionStateChanged(false);
    } else {
      PermissionController permissionController3 = this.permissionController;
      Intrinsics.checkNotNull(permissionController3);
      permissionController3.checkPrivacyThenPermission(this);
    }
  }

  public void setupSystemBars() {
    // Called from onCreate after initViews; override it to style the bars differently.
    StatusBarUtil.setNavigationBarColor2(this, 0, 2, null);
  }

  @Override
  public void onStatusBarClicked() {
    scrollToTop();
  }

  public final AppPlatformController getAppPlatformController() {
    return (AppPlatformController) mAppPlatformController.getValue();
  }

  public final BroadcastReceiver getMountReceiver() {
    return (BroadcastReceiver) mountReceiver.getValue();
  }

  public ViewGroup getCoordinatorLayout() {
    View viewById = findViewById(ViewIds.coordinator_layout);

    // Null when the layout lacks the id or the view there is not a ViewGroup; both permission
    // callbacks pass this value on unchanged.
    if (viewById instanceof ViewGroup) {
      return (ViewGroup) viewById;
    }
    return null;
  }

  @Override
  public void onPermissionRejected(boolean permissionAlwaysReject) {
    // A permanent rejection leaves the activity open with the empty view shown; any other
    // rejection closes the activity.
    if (permissionAlwaysReject) {
      FileLogger.debugWithTag("BaseVMActivity", "onPermissionReject: permission always rejected");
      PermissionController permissionController = this.permissionController;
      if (permissionController != null) {
        permissionController.showEmptyView(this, getCoordinatorLayout());
      }
    } else {
      FileLogger.debugWithTag("BaseVMActivity", "onPermissionReject: activity finished after permission reject");
      finish();
    }
  }

  /**
   * Called on the main thread by the mount receiver with the broadcast action and the intent's
   * data string, such as a file: URI for the volume.
   */
  public abstract void refreshCurrentPage(String action, String dataString);

  public static final class Companion {
  }

  /**
   * Runs on a normal thread at background priority and clears the ApplicationInfoLoader cache. Its
   * tag is the string onSkinChanged checks to avoid duplicates.
   */
  public static final class SkinChangedTask extends PriorityFutureTask<Void> {
    @Override
    public ThreadType getThreadType() {
      return ThreadType.NORMAL_THREAD;
    }

    @Override
    public ThreadPriority getPriority() {
      return ThreadPriority.BACKGROUND;
    }

    @Override
    public String getTag() {
      return "android.intent.action.SKIN_CHANGED";
    }

    public SkinChangedTask() {
      super(
          new NamedRunnable(
              () -> ApplicationInfoLoader.getInstance().clearAllCache(),
              "android.intent.action.SKIN_CHANGED",
              null,
              4,
              null),
          null,
          null);
    }
  }
}
