/*
 * Manages a recycle area for deleted files. It builds the recycle provider's content URIs and
 * finds the recycle root directories. It also makes file names that fit a 255-byte UTF-8 limit,
 * picks free target paths, and builds the bucket-id query selection. The root path is resolved
 * lazily into the shared static recycleRoot under a lock. The authority URI is built on first
 * access through a Kotlin Lazy. Callers must expect null roots or names when the storage helper or
 * the input gives nothing.
 */
package app.resources;

import android.content.ContentValues;
import android.net.Uri;
import android.text.TextUtils;

import com.velvatra.common.utils.AppUtils;
import com.oplus.os.OplusUsbEnvironment;

import app.media2.MimeTypeHelper;
import app.util2.FileLogger;

import java.io.File;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.text.Charsets;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RecycleStore {

    /**
     * Shared, lazily set root directory of the recycle area; it stays null until ensureRootPath
     * manages to find or create the directory.
     */
    public static String recycleRoot;

    public static final RecycleStore instance = new RecycleStore();

    public static final String TAG = "RecycleStore";
    public static final Lazy uriLazy = LazyKt.lazy(RecycleStore.AuthorityUriFactory.instance);

    private RecycleStore() {

    }

    public static final class RecycleUris {

        public static final RecycleStore.RecycleUris instance = new RecycleStore.RecycleUris();
        public static final Uri INTERNAL_FILE_URI = instance.buildFileUri("internal");
        public static final Uri INTERNAL_ROOT_URI = instance.buildRootUri("internal");

        static {
            instance.buildFileUriWithData("internal", "true");
        }

        @NotNull
        public final Uri getInternalRootUri() {
            return INTERNAL_ROOT_URI;
        }

        @NotNull
        public final Uri getInternalFileUri() {
            return INTERNAL_FILE_URI;
        }

        /**
         * Returns 0 for an empty path and 100 for an existing directory. Otherwise it maps the
         * path category from MimeTypeHelper to a media-type code, and unknown categories give 0.
         * If creating the File throws, the failure is logged and the category mapping still runs.
         */
        public final int getMediaType(@NotNull String path) {
            if (TextUtils.isEmpty((CharSequence)path)) {
                return 0;
            }

            try {
                File file = new File(path);
                if (file.isDirectory()) {
                    return 100;
                }
            } catch (Exception e) {
                FileLogger.warnWithTag(RecycleStore.getTag(), "extractMediaTypeByPath new File failed");
            }

            int mediaType;
            switch (MimeTypeHelper.companion.getPathCategory(path)) {
                case 4:
                    mediaType = 1;
                    break;
                case 8:
                    mediaType = 3;
                    break;
                case 16:
                    mediaType = 2;
                    break;
                case 64:
                    mediaType = 5;
                    break;
                case 128:
                case 536870912:
                case 1073741824:
                case 1342177280:
                    mediaType = 6;
                    break;
                case 32768:
                case 1048576:
                case 2097152:
                case 4194304:
                case 8388608:
                case 16777216:
                case 33554432:
                    mediaType = 4;
                    break;
                default:
                    mediaType = 0;
            }

            return mediaType;
        }

        @NotNull
        public final Uri buildRootUri(@NotNull String volumeName) {
            Uri uri = RecycleStore.instance.getAuthorityUri().buildUpon().appendPath(volumeName)
                    .appendPath("recycleroot").build();
            return uri;
        }

        @NotNull
        public final Uri buildFileUri(@NotNull String volumeName) {
            Uri uri = RecycleStore.instance.getAuthorityUri().buildUpon().appendPath(volumeName)
                    .appendPath("file").build();
            return uri;
        }

        @NotNull
        public final Uri buildFileUriWithData(@NotNull String volumename, @NotNull String data) {
            Uri uri = RecycleStore.instance.getAuthorityUri().buildUpon().appendPath(volumename)
                    .appendPath("file").appendQueryParameter("recycledata", data).build();
            return uri;
        }

        @Nullable
        public final String getVolumeName(@NotNull Uri uri) {
            List<String> pathSegments = uri.getPathSegments();
            return pathSegments != null && pathSegments.size() > 0 ? pathSegments.get(0) : null;
        }

        /**
         * Returns 0 for an empty path or when the size lookup throws. Returns -1 when the path is
         * not a regular file, for example a directory or a missing path.
         */
        public final long getFileSize(@NotNull String path) {
            if (TextUtils.isEmpty((CharSequence)path)) {
                return 0L;
            }
            try {
                File file = new File(path);
                return file.isFile() ? file.length() : -1L;
            } catch (Exception e) {
                FileLogger.warnWithTag(RecycleStore.getTag(), "getFileSize get size failed: " + e);
                return 0L;
            }
        }

        /**
         * A path counts as recycle content only when its category equals this single fixed code.
         */
        public final boolean isRecyclePath(@NotNull String path) {
            return 1610612736 == MimeTypeHelper.companion.getPathCategory(path);
        }

        public final boolean isInternalVolume(@NotNull Uri uri) {
            return "internal".equals(this.getVolumeName(uri));
        }
    }

    /**
     * Joins the name and the suffix so that the result stays below 255 bytes in UTF-8.
     */
    @NotNull
    public final String buildSafeFileName(@NotNull String displayName, @NotNull String suffix, @NotNull String extension) {
        // The tail holds the underscore, the suffix and the extension. It is halved by characters,
        // not bytes, only when it alone reaches 255 bytes.
        String tail = "_" + suffix + extension;
        Charset charset = Charsets.UTF_8;
        byte[] bytes = tail.getBytes(charset);
        if (bytes.length >= 255) {
            tail = tail.substring(0, tail.length() / 2);
            FileLogger.debugWithTag(TAG, "checkNameIsOutOfLength suffix to long, cut out result " + tail);
        }

        // Example: name "photo", suffix "3" and extension ".jpg" give tail "_3.jpg" (6 bytes) and
        // left 249. "photo_3.jpg" is 11 bytes, so the loop never runs and it is returned
        // unchanged.
        int left = 255 - tail.getBytes(charset).length;
        String fileName = displayName + tail;
        boolean cut = false;
        // Drops one character at a time until the byte length is below left, so multi-byte
        // characters are never split.
        while (fileName.getBytes(Charsets.UTF_8).length >= left) {
            fileName = fileName.substring(0, fileName.length() - 1);
            cut = true;
        }

        if (cut) {
            fileName = fileName + tail;
            FileLogger.debugWithTag(TAG, "checkNameIsOutOfLength fileName to long, cut out result " + fileName);
        }

        return fileName;
    }

    @Nullable
    public final String buildRecycleName(@Nullable ContentValues values, long recycleId) {
        if (values == null) {
            return null;
        }
        StringBuilder builder = new StringBuilder(100)
                .append((recycleId + "_" + values.getAsString("relative_path")).hashCode()).append("_");
        String displayName = values.getAsString("_display_name");
        if (TextUtils.isEmpty((CharSequence)displayName)) {
            return null;
        }
        String originSuffix = "_temp";
        String recycleName = builder.append(displayName).append("_temp").toString();
        Charset charset = Charsets.UTF_8;
        // Only names of 255 bytes or more are shortened. The original extension plus "_temp" is
        // kept as the suffix, so "clip.mp4" keeps ".mp4_temp" (9 bytes, left 246).
        if (recycleName.getBytes(charset).length >= 255) {
            int dotIndex = kotlin.text.StringsKt.lastIndexOf(displayName, ".", kotlin.text.StringsKt.getLastIndex(displayName), false);
            if (dotIndex > 0) {
                originSuffix = displayName.substring(dotIndex) + "_temp";
            }

            int left = 255 - originSuffix.getBytes(charset).length;
            boolean cut = false;
            // The empty-string check stops the loop once nothing is left to remove.
            while (recycleName.getBytes(Charsets.UTF_8).length >= left && !(recycleName.length() == 0)) {
                recycleName = recycleName.substring(0, recycleName.length() - 1);
                cut = true;
            }

            if (cut) {
                recycleName = recycleName + originSuffix;
                FileLogger.debugWithTag(TAG, "ensureRecycleName fileName to long, cut out result " + recycleName);
            }
            return recycleName;
        }

        return recycleName;
    }

    @NotNull
    public final String buildRecyclePath(@NotNull String recycleName) {
        StringBuilder builder = new StringBuilder(100);
        builder.append(this.getRecycleRoot()).append(File.separator);
        String recyclePath = builder.toString() + recycleName;
        if ((new File(recyclePath)).exists()) {
            builder.append("_").append(System.currentTimeMillis()).append(recycleName);
        } else {
            builder.append(recycleName);
        }

        return builder.toString();
    }

    @Nullable
    public final String getInternalRecyclerPath() {
        String internalPath = OplusUsbEnvironment.getInternalPath(AppContext.INSTANCE.getContext());
        if (internalPath == null) {
            return null;
        }
        StringBuilder builder = new StringBuilder(50).append(internalPath);
        String separator = File.separator;
        return builder.append(separator).append("Android/data/")
                .append(AppContext.INSTANCE.getContext().getPackageName())
                .append(separator).append("files/").append(".recycler").toString();
    }

    @NotNull
    public final String buildAuthority(@NotNull String flavorBand, @NotNull String flavorRegion) {
        return AppUtils.getApplicationId(flavorBand, flavorRegion) + ".recycleprovider";
    }

    @NotNull
    public final Uri getAuthorityUri() {
        return (Uri)uriLazy.getValue();
    }

    @NotNull
    public final String getSdRecyclerPath() {
        return OplusUsbEnvironment.getInternalSdDirectory(AppContext.INSTANCE.getContext()).getAbsolutePath() + File.separator + ".FileManagerRecycler";
    }

    @Nullable
    public final String getRecycleRoot() {
        this.ensureRootPath();
        return recycleRoot;
    }

    /**
     * Synchronized so that concurrent callers create and publish the root only once. On failure
     * recycleRoot stays null, so the next call tries again.
     */
    public final synchronized void ensureRootPath() {
        if (recycleRoot == null) {
            try {
                File customRoot = OplusUsbEnvironment.getInternalSdDirectory(AppContext.INSTANCE.getContext());
                FileLogger.debugWithTag(TAG, "ensureRecycleRootPath rootPath: " + customRoot.getAbsolutePath());
                File rootFile = new File(customRoot, ".FileManagerRecycler");
                // An existing directory is used as is; otherwise mkdirs must succeed before the
                // path is stored.
                if (rootFile.exists() || rootFile.mkdirs()) {
                    recycleRoot = rootFile.getAbsolutePath();
                } else {
                    FileLogger.warnWithTag(TAG, "ensureRecycleRootPath MAKE ROOT PATH FAILED");
                    return;
                }
            } catch (Exception e) {
                FileLogger.warnWithTag(TAG, "ensureRecycleRootPath error: " + e);
            }
        }

    }

    /**
     * Returns a path in originDir for displayName that does not exist yet, trying numbered
     * names first and falling back to the current time.
     */
    @NotNull
    public final String uniqueTargetPath(@NotNull String originDir, @NotNull String displayName, boolean forceNew) {
        String extension = "";
        String originName = displayName;
        // With forceNew set, the whole display name is the base and no extension is split off. A
        // dot at index 0, as in ".nomedia", is not treated as an extension either.
        if (!forceNew) {
            int dotIndex = kotlin.text.StringsKt.lastIndexOf(displayName, '.', kotlin.text.StringsKt.getLastIndex(displayName), false);
            if (dotIndex > 0) {
                originName = displayName.substring(0, dotIndex);
                extension = displayName.substring(dotIndex);
            }
        }

        // Example: "photo.jpg" in dir /a tries /a/photo_1.jpg up to /a/photo_100.jpg and returns
        // the first one that does not exist.
        for (int index = 1; index < 101; index++) {
            String targetName = this.buildSafeFileName(originName, String.valueOf(index), extension);
            if (!(new File(originDir, targetName)).exists()) {
                return originDir + File.separator + targetName;
            }
        }

        // If all 100 numbered names exist, the current millis become the suffix, so the result may
        // still exist.
        long currentTimeMillis = System.currentTimeMillis();
        return originDir + File.separator + this.buildSafeFileName(originName, String.valueOf(currentTimeMillis), extension);
    }

    /**
     * The path is lowercased before the absolute-path hash, so paths that differ only in case give
     * the same bucket id.
     */
    public final int hashPath(@NotNull String path) {
        String lowerPath = path.toLowerCase();
        return (new File(lowerPath)).getAbsolutePath().hashCode();
    }

    @NotNull
    public final ArrayList<String> getRootPaths() {
        ArrayList<String> paths = new ArrayList<>();
        String sdPath = this.getSdRecyclerPath();
        if (!TextUtils.isEmpty((CharSequence)sdPath)) {
            paths.add(sdPath);
        }

        String internalPath = this.getInternalRecyclerPath();
        if (!TextUtils.isEmpty((CharSequence)internalPath)) {
            paths.add(internalPath);
        }

        return paths;
    }

    @Nullable
    public final String getRootQuerySelection() {
        ArrayList<String> rootPaths = this.getRootPaths();
        if (rootPaths != null && !rootPaths.isEmpty()) {
            StringBuilder builder = new StringBuilder();
            for (String rootPath : rootPaths) {
                builder.append(this.hashPath(rootPath)).append(",");
            }

            // Removes the trailing comma left by the loop.
            builder.deleteCharAt(builder.length() - 1);
            return "recycle_bucket_id IN (" + builder.toString() + " )";
        } else {
            FileLogger.warnWithTag(TAG, "getRootQuerySelection ROOT PATHS EMPTY");
            return null;
        }
    }

    @NotNull
    public static final String getTag() {
        return TAG;
    }

    public static final class AuthorityUriFactory extends Lambda<Uri> implements Function0<Uri> {

        public static final RecycleStore.AuthorityUriFactory instance = new AuthorityUriFactory();

        @NotNull
        @Override
        public final Uri invoke() {
            String authority = RecycleStore.instance.buildAuthority(AppContext.INSTANCE.getFlavorBand(), AppContext.INSTANCE.getFlavorRegion());
            return Uri.parse("content://" + authority);
        }

        public AuthorityUriFactory() {
            // Arity 0 matches the no-argument invoke required by Function0.
            super(0);
        }
    }
}
