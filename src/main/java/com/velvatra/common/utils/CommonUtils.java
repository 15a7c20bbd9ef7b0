/*
 * Static helpers shared across the UI. They format dates, byte sizes and info lines, adding bidi
 * marks when the default locale is right-to-left. They also read free and total storage through
 * StatFs, run app, language, night-mode and container checks, and debounce clicks. The formatters
 * call one another, so wrapBidi and isRtl shape most returned text, and isRtl is evaluated on
 * every call. The click and model-change timestamps and the enabled and available flags are plain
 * static fields shared by every caller.
 */
package com.velvatra.common.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Build;
import android.os.StatFs;
import android.os.SystemClock;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.text.format.DateUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.oplus.os.OplusUsbEnvironment;

import app.resources.AppContext;
import resources.ColorIds;
import app.resources.StringIds;

import app.flags.FeatureFlags;

import app.init.InitializationException;

import config.ConfigurationHelper;

import platform.NativeHandleHelper;

import app.util2.BuildFlavor;
import app.util2.FileHelper;
import app.util2.FileLogger;
import app.util2.IntentUtils;
import app.util2.PreferencesUtils;

import app.media2.CheckedFile;
import app.media2.PathHelper;
import app.media2.VolumeEnvironment;

import storage.StorageConfig;

import format.ByteSizeFormatter;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public class CommonUtils {
  /**
   * Timestamps, in elapsedRealtime milliseconds, of the last accepted click per click group and of
   * the last model change. Starting at -300 means any clock reading above 100 ms already clears
   * the 400 ms window, so the first call is accepted.
   */
  public static long lastClickTime100 = -300;
  public static long lastClickTime101 = -300;
  public static long lastClickTime = -300;
  public static long lastModelChangeTime = -300;
  /**
   * Process-wide flags set by setEnabled and setAvailable and read by isEnabled and isAvailable.
   * The enabled flag starts false and the available flag starts true.
   */
  public static boolean enabledFlag = false;
  public static boolean availableFlag = true;

  static {
    new ArrayList<>();
    new ArrayList<>();
  }

  /**
   * Uses the context's time format, which follows the device's 12/24-hour setting. A null context
   * gives null rather than an exception.
   */
  public static String formatTime(Context context, Date date) {
    if (context == null) {
      return null;
    } else {
      return DateFormat.getTimeFormat(context).format(date);
    }
  }

  public static String formatTimeDefault(Date date) {
    // Medium style in the default locale. Unlike formatTime, this needs no
    // context.
    return java.text.DateFormat.getTimeInstance(java.text.DateFormat.MEDIUM).format(date);
  }

  /**
   * Returns -1 on failure, so callers can tell a failed read from a real count of zero.
   */
  public static int getNativeHandleCount() {
    int handleCount = 0;
    try {
      handleCount = NativeHandleHelper.getHandleCount();
    } catch (Exception e) {
      FileLogger.errorWithTag("Utils", "getHandleNative error: " + e);
      return -1;
    }
    return handleCount;
  }

  /**
   * Turns an absolute path into display form by swapping a known storage root for its localised
   * label. When both roots match, one is a prefix of the other and the longer, more specific root
   * is replaced. For example, with internal root /a and external root /a/b, the path /a/b/c gets
   * the external label. A null context or empty path is logged and gives an empty string.
   */
  public static String toVirtualPath(Context context, String path) {
    String externalSdPath = null;
    String internalSdPath = null;
    if (context != null && !TextUtils.isEmpty(path)) {
      internalSdPath = VolumeEnvironment.getInternalSdPath(context);
      externalSdPath = VolumeEnvironment.getExternalSdPath(context);
      FileLogger.verboseWithTag("Utils", "internalPath = " + internalSdPath + ",externalPath = " + externalSdPath);
      boolean flagI = path.startsWith(internalSdPath);
      boolean flagE = externalSdPath != null && path.startsWith(externalSdPath);
      FileLogger.verboseWithTag("Utils", "flagI = " + flagI + ",flagE = " + flagE);
      String newVirtualPath;
      if (flagI && flagE) {
        newVirtualPath = !internalSdPath.startsWith(externalSdPath) ? path.replace(externalSdPath, context.getResources().getString(StringIds.storage_external)) : path.replace(internalSdPath, context.getResources().getString(StringIds.storage_internal));
      } else if (flagI) {
        newVirtualPath = path.replace(internalSdPath, context.getResources().getString(StringIds.storage_internal));
      } else if (flagE) {
        newVirtualPath = path.replace(externalSdPath, context.getResources().getString(StringIds.storage_external));
      } else if (FeatureFlags.isMultiAppSupported() && !TextUtils.isEmpty(StorageConfig.storageRoot) && path.startsWith(StorageConfig.storageRoot)) {
        newVirtualPath = path;
      } else {
        // Otherwise the root path and the separator after it are cut off, so with root /r the path
        // /r/x/y becomes x/y. The path has to be longer than the root for the substring call to
        // succeed.
        String rootPath = new PathHelper(context).getRootPath();
        newVirtualPath = path.substring(rootPath.length() + 1);
      }
      return newVirtualPath;
    } else {
      FileLogger.errorWithTag("Utils", "getVirtualPathString context or path is empty");
      return "";
    }
  }

  /**
   * Asks a container manager, loaded by class name through reflection, whether the current user is
   * a container user. A missing class, a missing method, a failed call or a non-Boolean result all
   * give false.
   */
  public static boolean isContainerUser(Context context) {
    boolean isContainer = false;
    try {
      Class clazz = Class.forName("com.thundersoft.security.ContainerManager");
      Object manager = clazz.getMethod("get", new Class[]{Context.class}).invoke((Object) null, new Object[]{context});
      Object result = clazz.getMethod("isCurrentContainerUser", new Class[0]).invoke(manager, new Object[0]);
      if (result instanceof Boolean) {
        isContainer = ((Boolean) result).booleanValue();
      }
      return isContainer;
    } catch (Exception e) {
      FileLogger.errorWithTag("Utils", e.getMessage());
      return false;
    }
  }

  /**
   * These compare BuildFlavor.getVersion() with fixed thresholds. The AtLeast variants are
   * inclusive and isAboveApi27 is strict, so version 27 passes isAtLeastApi27 but not
   * isAboveApi27.
   */
  public static boolean isAtLeastApi12() {
    return BuildFlavor.getVersion() >= 12;
  }

  public static boolean isAtLeastApi24() {
    if (BuildFlavor.getVersion() >= 24) {
      return true;
    } else {
      return false;
    }
  }

  public static boolean isAtLeastApi27() {
    if (BuildFlavor.getVersion() >= 27) {
      return true;
    } else {
      return false;
    }
  }

  public static boolean isAboveApi27() {
    if (BuildFlavor.getVersion() > 27) {
      return true;
    } else {
      return false;
    }
  }

  /**
   * Compares the argument with the configured locale's language, lowercased with the default
   * locale, so the argument must itself be lowercase and non-null to match. A failed or null
   * configuration gives false.
   */
  @SuppressLint({"NewApi"})
  public static boolean isTargetLanguage(String language) {
    Configuration configuration = null;
    try {
      configuration = ConfigurationHelper.getConfiguration();
    } catch (InitializationException e) {
      FileLogger.errorWithTag("Utils", "isNeededTargetLanguage " + e.getMessage());
    }
    if (configuration == null) {
      FileLogger.errorWithTag("Utils", "isNeededTargetLanguage config = null");
      return false;
    }
    String lowerCase = configuration.locale.getLanguage().toLowerCase(Locale.getDefault());
    FileLogger.debugWithTag("Utils", "locLanguage = " + lowerCase);
    return language.equals(lowerCase);
  }

  public static boolean isNightMode(Context context) {
    if (context == null) {
      context = AppContext.getAppContext();
    }
    // A null context falls back to the
    // application context.
    if (Configuration.UI_MODE_NIGHT_YES == (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)) {
      return true;
    } else {
      return false;
    }
  }

  /**
   * True for storage types 1, 2 and 3, and for type 11 only when FileHelper reports the path as
   * restricted. Any other type, or a null context or path, gives false.
   */
  public static boolean canOperateDatabase(Context context, String path) {
    FileLogger.verboseWithTag("Utils", "isOperateDatabase path = " + path);
    if (path == null || context == null) {
      return false;
    }
    int storageType = FileHelper.INSTANCE.getStorageType(context, path);
    if (storageType == 1 || storageType == 2 || storageType == 3) {
      return true;
    }
    if (storageType != 11) {
      return false;
    }
    return FileHelper.INSTANCE.isRestrictedPath(path);
  }

  public static boolean isEnabled() {
    return enabledFlag;
  }

  /**
   * Uses the same 400 ms window as the click checks but keeps its own timestamp. The timestamp
   * moves only when a change is accepted, so rejected calls do not extend the wait.
   */
  public static boolean isModelChangeTooFast() {
    long elapsedRealtime = SystemClock.elapsedRealtime();
    if (elapsedRealtime - lastModelChangeTime > 400) {
      lastModelChangeTime = elapsedRealtime;
      return false;
    } else {
      FileLogger.debugWithTag("Utils", "you ChangeModel too fast");
      return true;
    }
  }

  public static boolean isClickTooFast() {
    return isClickTooFastFor(0);
  }

  /**
   * Types 100 and 101 each keep their own timestamp, and every other type, including 0 from
   * isClickTooFast, shares lastClickTime. A call is rejected when 400 ms or less have passed since
   * the last accepted call in the same group. With an accepted click at 1000, a click at 1400 is
   * rejected and one at 1401 is accepted, because only accepted calls update the timestamp.
   */
  public static boolean isClickTooFastFor(int type) {
    long elapsedRealtime = SystemClock.elapsedRealtime();
    long lastTime = lastClickTime;
    if (type == 100) {
      lastTime = lastClickTime100;
    } else if (type == 101) {
      lastTime = lastClickTime101;
    }
    if (elapsedRealtime - lastTime > 400) {
      if (type == 100) {
        lastClickTime100 = elapsedRealtime;
      } else if (type != 101) {
        lastClickTime = elapsedRealtime;
      } else {
        lastClickTime101 = elapsedRealtime;
      }
      return false;
    } else {
      FileLogger.debugWithTag("Utils", "you click too fast " + type);
      return true;
    }
  }

  /**
   * Compares Build.BRAND with a fixed brand string, ignoring case.
   */
  public static boolean isRealme() {
    return "realme".equalsIgnoreCase(Build.BRAND);
  }

  /**
   * Takes the direction from the default locale, not from a view or configuration, so it follows
   * Locale.getDefault() at each call.
   */
  public static boolean isRtl() {
    if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
      return true;
    } else {
      return false;
    }
  }

  public static boolean isInternalMounted(Context context) {
    return VolumeEnvironment.isInternalMounted(context);
  }

  public static void setAvailable(boolean available) {
    availableFlag = available;
  }

  public static void setEnabled(boolean enabled) {
    enabledFlag = enabled;
  }

  /**
   * Writes both values to the "record" preferences in one putAll. If the two keys are equal, only
   * the second value is kept.
   */
  public static void recordSizeStat(Context context, long firstValue, String firstKey, long secondValue, String secondKey) {
    HashMap hashMap = new HashMap(2);
    hashMap.put(firstKey, Long.valueOf(firstValue));
    hashMap.put(secondKey, Long.valueOf(secondValue));
    PreferencesUtils.putAll("record", hashMap);
  }

  /**
   * Formats the full form through the application context. A formatter failure is logged and
   * yields an empty string, which in RTL is still wrapped in left-to-right marks.
   */
  public static String formatSize(long size) {
    ByteSizeFormatter byteSizeFormatter = new ByteSizeFormatter(AppContext.getAppContext());
    String sizeText;
    try {
      sizeText = byteSizeFormatter.formatFull(size);
    } catch (Exception e) {
      FileLogger.error("byteCountToDisplaySize e:" + e);
      sizeText = "";
    }
    return wrapBidi(sizeText, 3);
  }

  /**
   * The batch-ops flag selects the full form from formatSize. Otherwise the short form is produced
   * through the application context.
   */
  public static String formatSizeAuto(long size) {
    if (FeatureFlags.isBatchOpsEnabled()) {
      return formatSize(size);
    }
    return formatSizeWithContext(AppContext.getAppContext(), size);
  }

  /**
   * A null context or a formatter failure leaves the text empty. The result always passes through
   * wrapBidi with mode 3.
   */
  public static String formatSizeWithContext(Context context, long size) {
    String sizeText = "";
    if (context != null) {
      ByteSizeFormatter byteSizeFormatter = new ByteSizeFormatter(context);
      try {
        sizeText = byteSizeFormatter.formatShort(size);
      } catch (Exception e) {
        FileLogger.error("byteCountToDisplaySize e:" + e);
      }
    }
    return wrapBidi(sizeText, 3);
  }

  /**
   * Returns a per-mille ratio: the product is scaled by 1000 before integer division, so 3 of 4
   * gives 750. A zero total gives 0 instead of dividing by zero.
   */
  public static int percent(long part, long total) {
    if (total == 0) {
      return 0;
    } else {
      return (int) ((part * 1000) / total);
    }
  }

  /**
   * Only PackageManager's disabled state, value 2, returns false. Any other value returns true. A
   * lookup failure, such as an unknown package, is logged and gives false.
   */
  public static boolean isAppStateEnabled(Context context, String packageName) {
    boolean fallback = false;
    boolean enabled = true;
    try {
      int applicationEnabledSetting = context.getPackageManager().getApplicationEnabledSetting(packageName);
      FileLogger.debugWithTag("Utils", "checkAppStateEnable state = " + applicationEnabledSetting);
      if (applicationEnabledSetting == 2) {
        enabled = false;
      }
      return enabled;
    } catch (Exception e) {
      FileLogger.errorWithTag("Utils", "checkAppStateEnable error e = " + e.getMessage());
      return fallback;
    }
  }

  /**
   * Builds "size  |  extra" with the size wrapped in left-to-right marks, and in RTL a
   * right-to-left mark precedes each part. A null size or extra text gives an empty string.
   */
  public static CharSequence formatInfoSpanned(String sizeText, String extraText) {
    if (extraText == null || sizeText == null) {
      return "";
    }
    String wrappedSize = wrapBidi(sizeText, 3);
    if (isRtl()) {
      extraText = "\u200f" + wrappedSize + "  |  \u200f" + extraText;
    }
    else {
      extraText = wrappedSize + "  |  " + extraText;
    }
    SpannableString spannableString = new SpannableString(extraText);
    ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(AppContext.getAppContext().getColor(ColorIds.black_30_percent));
    // The span covers the '|' separator, found after the size and two spaces, plus one more in RTL
    // for the leading RLM. A 6-char size in LTR puts it at 8.
    int length = wrappedSize.length() + 2;
    if (isRtl())
      length += 1;
    spannableString.setSpan(foregroundColorSpan, length, length + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

    return spannableString;
  }

  /**
   * Plain-text counterpart of formatInfoSpanned, with the same layout and marks but no colour
   * span.
   */
  public static String formatInfo(String sizeText, String extraText) {
    if (extraText == null || sizeText == null) {
      return "";
    }
    String wrappedSize = wrapBidi(sizeText, 3);
    if (isRtl()) {
      return "\u200f" + wrappedSize + "  |  \u200f" + extraText;
    }
    return wrappedSize + "  |  " + extraText;
  }

  /**
   * In RTL, prefixes a right-to-left mark and inserts another after every underscore, which the
   * regex matches literally. In LTR the name comes back unchanged, and null stays null.
   */
  public static String formatPathUnderscore(String name) {
    if (name == null) {
      return null;
    } else if (isRtl()) {
      return "\u200f" + name.replaceAll("_", "_\u200f");
    } else {
      return name;
    }
  }

  /**
   * Returns two raised to one more than the truncated log2 of the value. For example, 5 gives 8
   * and 100 gives 128.
   */
  public static int nextPowerOfTwo(double value) {
    return (int) Math.pow(2.0d, ((int) (Math.log(value) / Math.log(2.0d))) + 1);
  }

  /**
   * Marks are added only in an RTL locale and only for modes 1 to 3. Any other mode, or an LTR
   * locale, returns the text unchanged, with null turned into an empty string.
   */
  public static String wrapBidi(String text, int mode) {
    String wrapped = text;
    if (text == null) {
      wrapped = "";
    }
    if (isRtl()) {
      // 1: mark at the start, 2: mark at the end, 3: marks at both ends
      switch (mode) {
        case 1:
          wrapped = "\u200e" + wrapped;
          break;
        case 2:
          wrapped = wrapped + "\u200e";
          break;
        case 3:
          wrapped = "\u200e" + wrapped + "\u200e";
          break;
      }
    }
    return wrapped;
  }

  /**
   * Works like formatPathUnderscore, but inserts the right-to-left mark after every slash.
   */
  public static String wrapSlash(String path) {
    if (path == null) {
      return null;
    } else if (isRtl()) {
      return "\u200f" + path.replaceAll("/", "/\u200f");
    } else {
      return path;
    }
  }

  /**
   * Empty for a null, missing or directory file. Otherwise the formatted length is passed through
   * wrapBidi mode 3 once more.
   */
  public static String getFileSizeText(CheckedFile checkedFile) {
    if (checkedFile == null || !checkedFile.exists() || checkedFile.isDirectory()) {
      return "";
    } else {
      return wrapBidi(formatSize(checkedFile.length()), 3);
    }
  }

  /**
   * Fills the storage_space_size string with the available size and the total size. Only a path
   * exactly equal to the platform's internal path goes through getStorageTotalSizeAfterFormat for
   * its total, while other paths show the raw StatFs total.
   */
  public static String getStorageSpaceText(Context context, String path) {
    String internalPath = OplusUsbEnvironment.getInternalPath(context);
    boolean isInternalPath = false;
    if (internalPath.equals(path)) {
      isInternalPath = true;
    }
    return context.getResources().getString(StringIds.storage_space_size, new Object[]{formatSizeAuto(getStorageAvailableSize(path)), isInternalPath ? formatSizeAuto(getStorageTotalSizeAfterFormat(path)) : formatSizeAuto(getStorageTotalSize(path))});
  }

  /**
   * If the size or version name is empty, falls back to size and modification date via
   * formatInfoSpanned, dropping the label. Otherwise builds "label  |  size  |  version" and greys
   * each '|'. A null context gives an empty string.
   */
  public static CharSequence getFileInfoText(Context context, String label, String versionName, CheckedFile checkedFile) {
    if (context == null) {
      return "";
    }
    String fileSizeText = getFileSizeText(checkedFile);
    if (TextUtils.isEmpty(fileSizeText) || TextUtils.isEmpty(versionName)) {
      String formatDateMillis = formatDateMillis(context, checkedFile.lastModified());
      return formatInfoSpanned(fileSizeText, formatDateMillis);
    }
    boolean isRtl = isRtl();
    StringBuilder builder = new StringBuilder();
    int firstSeparator = 0;
    if (!TextUtils.isEmpty(label)) {
      // firstSeparator becomes the index of the first '|': the label length plus its two spaces,
      // plus one in RTL for the leading mark. The label "Doc" gives 5 in LTR and 6 in RTL.
      int length = label.length() + 2;
      if (isRtl) {
        builder.append((char) 8207);
        length++;
      }
      builder.append(label);
      builder.append("  |  ");
      firstSeparator = length;
    }
    // Start of the size part: right after the label separator, or 0 without a label
    int sizeStart = firstSeparator > 0 ? firstSeparator + 2 + 1 : 0;
    builder.append(fileSizeText);
    builder.append("  |  ");
    // The second '|' sits after the size and its two spaces. With "Doc" in LTR the size starts at
    // 8, so a 4-char size puts the '|' at 14.
    int secondSeparator = sizeStart + fileSizeText.length() + 2;
    builder.append(context.getResources().getString(StringIds.apk_version_name));
    // In RTL the version name is enclosed between U+202D (left-to-right override) and U+202C (pop
    // directional formatting), so it reads left to right.
    if (isRtl) {
      builder.append((char) 8237);
    }
    builder.append(versionName);
    if (isRtl) {
      builder.append((char) 8236);
    }
    int color = AppContext.getAppContext().getColor(ColorIds.black_30_percent);
    SpannableString spannableString = new SpannableString(builder.toString());
    ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(color);
    ForegroundColorSpan secondSeparatorSpan = new ForegroundColorSpan(color);
    if (firstSeparator > 0) {
      spannableString.setSpan(foregroundColorSpan, firstSeparator, firstSeparator + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
    spannableString.setSpan(secondSeparatorSpan, secondSeparator, secondSeparator + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    return spannableString;
  }

  public static int getBatteryLeftPercent() {
    // A null receiver returns the last sticky battery broadcast without registering anything.
    Intent intent = AppContext.getAppContext().registerReceiver(null, new IntentFilter("android.intent.action.BATTERY_CHANGED"));
    int level = IntentUtils.getInt(intent, "level", -1);
    int scale = IntentUtils.getInt(intent, "scale", -1);
    // Scales level to a percentage of scale, so 45 of 100 gives 45. A missing extra defaults to
    // -1, and any non-positive level or scale gives 0.
    int batteryLeft = level > 0 && scale > 0 ? (level * 100) / scale : 0;
    FileLogger.verboseWithTag("Utils", "getBatteryLeft batteryLeft: " + batteryLeft);
    return batteryLeft;
  }

  /**
   * Reads a value written by recordSizeStat, with 0 when the key is absent.
   */
  public static long getRecordedLong(Context context, String key) {
    return PreferencesUtils.getLong("record", key, 0);
  }

  /**
   * Style 3 is ICU's SHORT date style, in the default locale.
   */
  public static String formatDate(Date date) {
    return android.icu.text.DateFormat.getDateInstance(3).format(date);
  }

  /**
   * Joins the short date and the context's time format with a single space.
   */
  public static String formatDateAndTime(Context context, long time) {
    Date date = new Date(time);
    return formatDate(date) + " " + formatTime(context, date);
  }

  public static String formatDateMillis(Context context, long time) {
    return formatDate(new Date(time));
  }

  public static String formatDateTimeMillis(Context context, long time) {
    return formatDateTime(context, new Date(time));
  }

  public static boolean isAvailable() {
    return availableFlag;
  }

  /**
   * Formats through DateUtils with every field abbreviated. A null context gives null.
   */
  public static String formatDateTime(Context context, Date date) {
    if (context == null) {
      return null;
    } else {
      return DateUtils.formatDateTime(context, date.getTime(), DateUtils.FORMAT_ABBREV_ALL);
    }
  }

  /**
   * StatFs failures, such as an invalid path, are logged and reported as 0 free bytes.
   */
  public static long getStorageAvailableSize(String path) {
    long freeBytes;
    try {
      freeBytes = new StatFs(path).getAvailableBytes();
      FileLogger.verboseWithTag("Utils", "getStorageAvailableSize availableSize = " + freeBytes);
    } catch (Exception e) {
      FileLogger.errorWithTag("Utils", "getStorageAvailableSize exception catch");
      FileLogger.errorWithTag("Utils", e.getMessage());
      freeBytes = 0;
    }
    return freeBytes;
  }

  /**
   * Returns the raw total bytes, or 0 when StatFs fails.
   */
  public static long getStorageTotalSize(String path) {
    try {
      long totalBytes = new StatFs(path).getTotalBytes();
      FileLogger.debugWithTag("Utils", "getStorageTotalSize = " + totalBytes);
      return totalBytes;
    } catch (Exception e) {
      FileLogger.errorWithTag("Utils", "getStorageTotalSize exception catch");
      return 0;
    }
  }

  /**
   * With batch ops enabled the raw total is returned. Otherwise the total is rounded by
   * getStorageTotalSizeRounded.
   */
  public static long getStorageTotalSizeAfterFormat(String path) {
    boolean isBatchOpsEnabled = FeatureFlags.isBatchOpsEnabled();
    FileLogger.debugWithTag("Utils", "getStorageTotalSizeAfterFormat normal = " + isBatchOpsEnabled);
    if (isBatchOpsEnabled) {
      return getStorageTotalSize(path);
    } else {
      return getStorageTotalSizeRounded(path);
    }
  }

  public static long getStorageTotalSizeRounded(String path) {
    long totalBytes;
    try {
      totalBytes = new StatFs(path).getTotalBytes();
    } catch (Exception e) {
      FileLogger.errorWithTag("Utils", "getStorageTotalSize exception catch");
      FileLogger.errorWithTag("Utils", e.getMessage());
      totalBytes = 0;
    }
    // Totals under one decimal gigabyte are returned unrounded. Larger totals count whole units of
    // 10^9 bytes and round up to the next power of two, so 100e9 bytes gives 128e9 and 200e9 gives
    // 256e9.
    long gigabytes = totalBytes / 1000000000;
    return gigabytes < 1 ? totalBytes : nextPowerOfTwo(gigabytes) * 1000000000L;
  }
}
