/*
 * Stateless path and display helpers shared through INSTANCE. They classify a path by storage
 * volume, derive base names and parent paths, format sizes and durations, build a rounded
 * ripple-colored background, and test file type codes against a filter. The storage checks go
 * through getStorageType, which itself consults isRestrictedPath and VolumeEnvironment, so the
 * restricted-path rule shapes each classification.
 */
package app.util2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;

import app.flags.FeatureFlags;
import app.media2.VolumeEnvironment;
import app.resources.AppContext;
import app.resources.R;
import app.selection2.BaseFileBean;
import com.velvatra.common.utils.CommonUtils;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import storage.StorageConfig;

import java.io.File;

/**
 * 文件辅助工具类。
 */
public final class FileHelper {

    public static final FileHelper INSTANCE = new FileHelper();

    /**
     * A path counts as restricted only while multi-app is supported. The prefix check ignores case.
     */
    public boolean isRestrictedPath(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        if (!FeatureFlags.isMultiAppSupported()) {
            return false;
        }

        // With the feature on, any path starting with StorageConfig.storageRoot, compared ignoring
        // case, is restricted.
        return path != null && StringsKt.startsWith(path, StorageConfig.storageRoot, true);
    }

    public boolean isExternalStorage(Context context, String path) {
        Intrinsics.checkNotNullParameter(path, "path");
        // Type 3 is what getStorageType returns on a multi-volume device for a path matching
        // neither the internal nor the external SD prefix; restricted paths are excluded first.
        return !TextUtils.isEmpty(path) && context != null && !isRestrictedPath(path) && getStorageType(context, path) == 3;
    }

    public boolean isInternalStorage(Context context, String path) {
        // True only when getStorageType reports 1, which it returns for single-volume devices and
        // paths under the internal SD path.
        return !TextUtils.isEmpty(path) && context != null && getStorageType(context, path) == 1;
    }

    /**
     * Returns a formatted byte size: empty for a null bean or a directory, otherwise
     * CommonUtils.formatSize of getSize.
     */
    public String getFilePath(BaseFileBean file) {
        String result = "";
        if (file != null) {
            result = file.isDirectory() ?  // directories show no size
                    "" : CommonUtils.formatSize(file.getSize());
        }
        return result;
    }

    /**
     * Takes a count of seconds. Example: 3725 gives 1 hour, 2 minutes and 5 seconds, shown as
     * 1:02:05. 125 gives 02:05, since hours are shown only from 3600 up.
     */
    public String formatDuration(long duration) {
        long seconds = duration % 60;
        long minutes = (duration / 60) % 60;
        long hours = duration / 3600;

        String displayString;
        if (duration >= 3600) {
            displayString = String.format("%d:%02d:%02d",
                    hours, minutes, seconds);
        } else {
            displayString = String.format("%02d:%02d",
                    minutes, seconds);
        }
        return displayString;
    }

    public Drawable createRoundRectDrawable(float radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(radius);
        // Each call builds a new drawable with the given corner radius, filled with the ripple
        // background color resolved through the application context.
        drawable.setColor(AppContext.INSTANCE.getContext().getColor(R.color.color_text_ripple_bg_color));
        return drawable;
    }

    /**
     * Removes the extension in the input: the part of the name before the dot is the result.
     * If there is no dot, or the only dot is the first character of the file, return empty string.
     * For example: "abc.txt", the expected return is "abc". ".abc", the expected return is "".
     * "abc", the expected return is "".
     */
    public String getFileBaseName(String fileName) {
        Intrinsics.checkNotNullParameter(fileName, "fileName");
        String baseName;
        // Searches backwards from the last character for the last dot, so "a.b.txt" gives "a.b"; a
        // dot at index 0 yields an empty substring.
        int dotIndex = kotlin.text.StringsKt.lastIndexOf(fileName, ".", kotlin.text.StringsKt.getLastIndex(fileName), false);

        if (dotIndex != -1) {
            baseName = fileName.substring(0, dotIndex);
        } else {
            baseName = "";
        }

        return baseName;
    }

    public String getParentPath(String currentPath) {
        Intrinsics.checkNotNullParameter(currentPath, "currentPath");
        // Example: "/sdcard/a/b.txt" gives "/sdcard/a". "/x" gives "" because the separator sits
        // at index 0, and a path with no separator also gives "". A trailing separator counts as
        // the last one, so "/a/b/" gives "/a/b".
        int offset = kotlin.text.StringsKt.lastIndexOf(currentPath, File.separator, kotlin.text.StringsKt.getLastIndex(currentPath), false);
        if (offset > -1) {
            return currentPath.substring(0, offset);
        }
        return "";
    }

    /**
     * Checks run in order and the first hit wins: empty path 1, restricted 11, single-volume
     * device 1, internal SD prefix 1, external SD prefix 2, otherwise 3. Prefix tests ignore case,
     * and internal is tested first, so a path under both prefixes counts as internal.
     */
    public int getStorageType(Context context, String path) {
        FileLogger.debugWithTag("KtUtils", "getStorageByPath " + path);
        boolean emptyPath = path == null || path.length() == 0;
        if (emptyPath) {
            return 1;
        }
        if (isRestrictedPath(path)) {
            return 11;
        }

        if (VolumeEnvironment.hasSingleVolume(context)) {
            return 1;
        }

        String internalPath = VolumeEnvironment.getInternalSdPath(context);
        if (internalPath != null &&
                StringsKt.startsWith(path, internalPath, true)) {
            return 1;
        }

        String externalPath = VolumeEnvironment.getExternalSdPath(context);
        if (externalPath != null &&
                StringsKt.startsWith(path, externalPath, true)) {
            return 2;
        }

        return 3;
    }

    /**
     * Whether the file type {@code typeId} passes the filter {@code filterType}.
     */
    public boolean isFileTypeMatch(int filterType, int typeId) {
        // Filters 1 to 3 each reject one code (4, 16 and 8 respectively) and pass everything else.
        // Filter 4 rejects the eight codes listed under it. Filter 5 passes only those eight plus
        // 4, 8 and 16. Any other filter rejects every type.
        switch (filterType) {
            case 1:
                return typeId != 4;
            case 2:
                return typeId != 16;
            case 3:
                return typeId != 8;
            case 4:
                switch (typeId) {
                    case 512:
                    case 32768:
                    case 1048576:
                    case 2097152:
                    case 4194304:
                    case 8388608:
                    case 16777216:
                    case 33554432:
                        return false;
                    default:
                        return true;
                }
            case 5:
                switch (typeId) {
                    case 4:
                    case 8:
                    case 16:
                    case 512:
                    case 32768:
                    case 1048576:
                    case 2097152:
                    case 4194304:
                    case 8388608:
                    case 16777216:
                    case 33554432:
                        return true;
                    default:
                        return false;
                }
            default:
                return false;
        }
    }
}
