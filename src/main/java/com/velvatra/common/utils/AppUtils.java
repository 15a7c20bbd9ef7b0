/*
 * Checks whether a package is installed and enabled and, when it is disabled, shows a dialog whose
 * positive button opens the system app-details screen so the user can enable it. The check runs
 * through an AppStateQuery handed to JavaFileHelper.safeCheck with MISSED as the fallback, which
 * reaches getAppEnableState. A DISABLED result leads to checkAppEnabledWithDialog, which builds
 * the dialog on the UI thread through createAndShowEnableDialog. The class also resolves the
 * application ID from flavor values, maps installed packages, launches the phone-manager entry
 * named by FeatureFlags, and caches the isOnePlus result in a lazy value.
 */
package com.velvatra.common.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import v2.AlertDialogBuilder;
import app.file.util.JavaFileHelper;
import app.flags.FeatureFlags;
import freeze.AppFreezeHelper;
import freeze.FreezeState;
import app.resources.AppContext;
import app.resources.StringIds;
import app.util2.FileLogger;
import app.util2.PermissionUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;

public final class AppUtils {

  /**
   * Single instance through which the static methods reach the instance methods, such as
   * getAppName and startAppDetailSettings.
   */
  public static final AppUtils INSTANCE = new AppUtils();

  /**
   * OnePlusCheck runs the first time isOnePlus reads this value, and the result is cached from
   * then on.
   */
  public static final Lazy onePlusLazy = LazyKt.lazy(OnePlusCheck.INSTANCE);

  /**
   * Returns a dialog only for DISABLED, and only when checkAppEnabledWithDialog could create it
   * before returning. SUCCESS and MISSED both give null without showing anything, so a null result
   * does not tell the caller which of the three states applied.
   */
  public static final AlertDialog enforceAppEnabled(Context context, final String pkgName, int msgId) {
    Intrinsics.checkNotNullParameter(context, "context");
    Intrinsics.checkNotNullParameter(pkgName, "pkgName");
    EnableState state = JavaFileHelper.INSTANCE.safeCheck(new AppStateQuery(pkgName), EnableState.MISSED);
    switch (state) {
      case DISABLED:
        return checkAppEnabledWithDialog(context, pkgName, msgId);
      case SUCCESS:
      case MISSED:
        return null;
      default:
        throw new NoWhenBranchMatchedException();
    }
  }

  /**
   * Picks the first ID only when the band is the checked brand string and the region is anything
   * other than "domestic". Every other combination, including that brand with the "domestic"
   * region, yields the second ID.
   */
  public static final String getApplicationId(String flavorBand, String flavorRegion) {
    Intrinsics.checkNotNullParameter(flavorBand, "flavorBand");
    Intrinsics.checkNotNullParameter(flavorRegion, "flavorRegion");
    String applicationId = Intrinsics.areEqual(flavorBand, "oneplus")
        && !Intrinsics.areEqual(flavorRegion, "domestic")
        ? "com.oneplus.filemanager"
        : "com.coloros.filemanager";
    FileLogger.debugWithTag("KtAppUtils", Intrinsics.stringPlus(
        "applicationId=", applicationId));
    return applicationId;
  }

  /**
   * Fills in defaults selected by the mask. Bit value 1 replaces the band with AppContext's flavor
   * brand and bit value 2 replaces the region with its flavor region. With a mask of 3, both
   * passed strings are ignored.
   */
  public static String getApplicationIdDefault(
      String flavorBand,
      String flavorRegion,
      int defaultMask,
      Object marker) {
    if ((defaultMask & 1) != 0) {
      flavorBand = AppContext.INSTANCE.getFlavorBrand();
    }
    if ((defaultMask & 2) != 0) {
      flavorRegion = AppContext.INSTANCE.getFlavorRegion();
    }
    return getApplicationId(flavorBand, flavorRegion);
  }

  /**
   * runOnUiThread runs the block at once when called on the UI thread. In that case objectRef
   * already holds the shown dialog when it is returned. From another thread the block is only
   * queued, so null is returned while the dialog appears later. A non-Activity context shows
   * nothing and returns null. unit stays null only on that path, which is what triggers the log
   * line.
   */
  public static final AlertDialog checkAppEnabledWithDialog(
      Context context,
      String pkgName,
      int msgId) {
    Intrinsics.checkNotNullParameter(context, "context");
    Intrinsics.checkNotNullParameter(pkgName, "pkgName");
    ObjectRef<AlertDialog> objectRef = new ObjectRef<>();
    // Resolved before the dialog is built. If the lookup fails this is an empty string, and it is
    // still formatted into the title and message.
    String appName = INSTANCE.getAppName(pkgName);
    Unit unit = null;
    Activity activity = context instanceof Activity ? (Activity) context : null;
    if (activity != null) {
      activity.runOnUiThread(() -> {
        createAndShowEnableDialog(objectRef, context, appName, msgId, pkgName);
      });
      unit = Unit.INSTANCE;
    }
    if (unit == null) {
      FileLogger.debugWithTag("KtAppUtils", " checkAppEnabledWithDialog: context is not activity");
    }
    return objectRef.element;
  }

  /**
   * Both the title and the message are format strings that receive the app name as their single
   * argument. The title comes from a fixed resource, while msgId picks the message, so any message
   * resource passed in must accept one string argument. The dialog is stored in the shared ref
   * only after show() returns.
   */
  public static final void createAndShowEnableDialog(ObjectRef objectRef, Context context,
      String appName, int msgId, String pkgName) {
    Intrinsics.checkNotNullParameter(objectRef, "$dialog");
    Intrinsics.checkNotNullParameter(context, "$context");
    Intrinsics.checkNotNullParameter(appName, "$appName");
    Intrinsics.checkNotNullParameter(pkgName, "$pkgName");
    AlertDialogBuilder builder = new AlertDialogBuilder(context);
    String titleFormat = AppContext.INSTANCE.getContext().getString(StringIds.enable_request_title);
    Intrinsics.checkNotNullExpressionValue(titleFormat, "MyApplication.sAppContex\u2026ing.enable_request_title)");
    String title = String.format(titleFormat, Arrays.copyOf(new Object[]{appName}, 1));
    Intrinsics.checkNotNullExpressionValue(title, "format(format, *args)");
    AlertDialogBuilder titledBuilder = builder.setTitle(title);
    String messageFormat = AppContext.INSTANCE.getContext().getString(msgId);
    Intrinsics.checkNotNullExpressionValue(messageFormat, "MyApplication.sAppContext.getString(msgId)");
    String message = String.format(messageFormat, Arrays.copyOf(new Object[]{appName}, 1));
    Intrinsics.checkNotNullExpressionValue(message, "format(format, *args)");
    Dialog dialog = titledBuilder.setMessage(message)
        .setPositiveButton(StringIds.app_enable_button, (dialogInterface, which) -> onEnableButtonClick(context, pkgName, dialogInterface, which))
        .setNegativeButton(StringIds.dialog_cancel, (dialogInterface, which) -> onCancelButtonClick(dialogInterface, which)).create();
    dialog.show();
    objectRef.element = dialog;
  }

  /**
   * The positive button sends the user to the package's app-details settings, where the disabled
   * app can be turned back on.
   */
  public static final void onEnableButtonClick(Context context, String pkgName, DialogInterface dialogInterface, int which) {
    Intrinsics.checkNotNullParameter(context, "$context");
    Intrinsics.checkNotNullParameter(pkgName, "$pkgName");
    AppUtils.INSTANCE.startAppDetailSettings(context, pkgName);
  }

  public static final void onCancelButtonClick(DialogInterface dialogInterface, int which) {
  }

  /**
   * Only bit value 2 of the mask is checked. When that bit is set, the bundle is replaced with
   * null, so no extras are added.
   */
  public static void startPhoneManagerDefault(AppUtils appUtils, Context context, Bundle bundle, int defaultMask, Object marker) {
    appUtils.startPhoneManager(context, (defaultMask & 2) != 0 ? null : bundle);
  }

/**
 * SUCCESS means the package is installed and either enabled or frozen. DISABLED means it is
 * installed but neither enabled nor frozen. MISSED covers an empty name, a package that cannot be
 * found, and any lookup failure.
 */
public enum EnableState {
    SUCCESS,
    DISABLED,
    MISSED
}

  /**
   * Returns true only for SUCCESS. DISABLED also prompts the enable dialog before returning false,
   * while MISSED returns false silently.
   */
  public final boolean isAppEnabled(Context context, String pkgName, int msgId) {
    Intrinsics.checkNotNullParameter(context, "context");
    Intrinsics.checkNotNullParameter(pkgName, "pkgName");
    EnableState state = JavaFileHelper.INSTANCE.safeCheck(new AppStateQuery(pkgName), EnableState.MISSED);
    switch (state) {
      case SUCCESS:
        return true;
      case DISABLED:
        checkAppEnabledWithDialog(context, pkgName, msgId);
        return false;
      case MISSED:
        return false;
      default:
        throw new NoWhenBranchMatchedException();
    }
  }

  /**
   * An unknown package makes getApplicationInfo throw. That exception, like any other raised in
   * the try block, is logged and mapped to MISSED rather than DISABLED.
   */
  public final EnableState getAppEnableState(String packageName) {
    Intrinsics.checkNotNullParameter(packageName, "packageName");
    if (packageName.length() == 0) {
      return EnableState.MISSED;
    }
    try {
      ApplicationInfo applicationInfo = AppContext.INSTANCE.getContext().getPackageManager().getApplicationInfo(packageName, 0);
      Intrinsics.checkNotNullExpressionValue(applicationInfo, "MyApplication.sAppContex\u2026ationInfo(packageName, 0)");
      // A frozen app is treated as available as well
      boolean available = applicationInfo.enabled || isAppFrozen(applicationInfo);
      return available ? EnableState.SUCCESS : EnableState.DISABLED;
    } catch (Exception e) {
      FileLogger.warnWithTag("KtAppUtils", Intrinsics.stringPlus("checkAppForceEnabled error: ", e));
      return EnableState.MISSED;
    }
  }

  /**
   * Reads the label PackageManager shows for the package. An unknown package or any other failure
   * yields an empty string instead of an exception.
   */
  public final String getAppName(String packageName) {
    Intrinsics.checkNotNullParameter(packageName, "packageName");
    try {
      PackageManager packageManager = AppContext.INSTANCE.getContext().getPackageManager();
      return packageManager.getApplicationLabel(packageManager.getApplicationInfo(packageName, 0)).toString();
    } catch (Exception e) {
      FileLogger.warnWithTag("KtAppUtils", Intrinsics.stringPlus("getAppName: exception : ", e));
      return "";
    }
  }

  /**
   * The map is used as a set of installed package names, with every value TRUE. It is empty, not
   * null, when the installed-apps permission is missing or no packages are returned.
   */
  public final HashMap<String, Boolean> getInstalledPackageMap() {
    if (PermissionUtils.INSTANCE.hasInstalledAppsPermission()) {
      List<PackageInfo> installedPackages = AppContext.INSTANCE.getContext().getPackageManager().getInstalledPackages(0);
      Intrinsics.checkNotNullExpressionValue(installedPackages, "MyApplication.sAppContex\u2026r.getInstalledPackages(0)");
      if (installedPackages.size() > 0) {
        HashMap<String, Boolean> hashMap = new HashMap<>();
        for (PackageInfo packageInfo : installedPackages) {
          String packageName = packageInfo.packageName;
          Intrinsics.checkNotNullExpressionValue(packageName, "packageInfo.packageName");
          hashMap.put(packageName, Boolean.TRUE);
        }
        return hashMap;
      } else {
        return new HashMap<>();
      }
    } else {
      return new HashMap<>();
    }
  }

  public final boolean isOnePlus() {
    return ((Boolean) onePlusLazy.getValue()).booleanValue();
  }

  /**
   * Only a FROZEN state counts. Any other state, or an exception from AppFreezeHelper, gives
   * false.
   */
  @SuppressLint({"NewApi"})
  public final boolean isAppFrozen(ApplicationInfo applicationInfo) {
    try {
      if (AppFreezeHelper.getFreezeState(applicationInfo) == FreezeState.FROZEN) {
        return true;
      } else {
        return false;
      }
    } catch (Exception e) {
      FileLogger.warnWithTag("KtAppUtils", Intrinsics.stringPlus("isAppFrozen error: ", e));
      return false;
    }
  }

  public final void startAppDetailSettings(Context context, String packageName) {
    // The data URI has the "package" scheme with the package name as its part, which selects which
    // app's details screen opens.
    Intent data = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS").setData(Uri.fromParts(
      "package",
      packageName,
      null));
    try {
      // A non-Activity context needs FLAG_ACTIVITY_NEW_TASK to start an
      // activity. Launch failures are only logged.
      if (!(context instanceof Activity)) {
        data.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      }
      context.startActivity(data);
    } catch (Exception e) {
      FileLogger.warnWithTag("KtAppUtils", Intrinsics.stringPlus("startAppDetailWithSetting: exception: ", e));
    }
  }

  /**
   * A false result from isAppEnabled ends the call, both for a disabled target, which also shows
   * the dialog, and for a missing one. The caller's package is sent as the "enter_from" extra.
   * Extras from the bundle are added afterwards, so a bundle key of the same name replaces it.
   * Only ActivityNotFoundException is caught here.
   */
  public final void startPhoneManager(Context context, Bundle bundle) {
    Intrinsics.checkNotNullParameter(context, "context");
    try {
      // getFirst() is used as the target package and getSecond() as the intent action. A null pair makes the
      // whole call do nothing.
      Pair<String, String> phoneManagerEntry = FeatureFlags.getPhoneManagerEntry();
      if (phoneManagerEntry != null) {
        if (!INSTANCE.isAppEnabled(context, phoneManagerEntry.getFirst(), StringIds.phone_manager_disable_message)) {
          return;
        }
        Intent intent = new Intent(phoneManagerEntry.getSecond());
        intent.setPackage(phoneManagerEntry.getFirst());
        intent.putExtra("enter_from", context.getPackageName());
        // If the target is already running in the task, the
        // activities above it are closed instead of a new copy being stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (bundle != null) {
          intent.putExtras(bundle);
        }
        context.startActivity(intent);
      }
    } catch (ActivityNotFoundException e) {
      FileLogger.errorWithTag("KtAppUtils", Intrinsics.stringPlus("startPhoneManager failed: ", e));
    }
  }
}
