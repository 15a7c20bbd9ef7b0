/*
 * Keeps the Android MediaStore in step with file operations. It removes rows for a deleted file or
 * folder tree, rewrites path, display name, MIME type, media type and title when a file is
 * renamed, and hands new paths to the media scanner. getVolumeName resolves a path's
 * StorageVolume, and getContentUri uses that volume to pick the audio, video, image or files
 * table. The rename path uses getContentUri, getMediaType and queryTitle to build its
 * ContentValues. If the typed table updates nothing or throws, it falls back to updateFileUri on
 * the external files table. The delete, insert and rename entry points first ask
 * CommonUtils.canOperateDatabase, and on a refusal they return without touching the database.
 */
package app.file.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.provider.MediaStore;
import android.text.TextUtils;

import app.flags.MediaScanner;
import app.media2.MimeTypeHelper;
import app.media2.PathHelper;
import app.resources.AppContext;
import app.selection2.BaseFileBean;
import app.util2.BuildFlavor;
import app.util2.FileLogger;

import com.velvatra.common.utils.CommonUtils;
import com.oplus.media.MediaFile;

import kotlin.text.StringsKt;

import java.io.File;
import java.util.Locale;

import org.apache.commons.io.FilenameUtils;

/**
 * 和多媒体数据库相关的工具类
 *
 */
public final class FileMediaHelper {
    public static final FileMediaHelper INSTANCE = new FileMediaHelper();
    public static final Uri VIDEO_URI = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
    private static final Uri AUDIO_URI = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
    public static final Uri IMAGE_URI = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    /**
     * Files table of the external volume, holding rows of every media type; queryTitle and
     * updateFileUri use it when no typed table or row URI applies.
     */
    public static final Uri FILES_URI = MediaStore.Files.getContentUri("external");

    private static final String DATA = "_data";
    private static final String DISPLAY_NAME = "_display_name";
    private static final String BUCKET_DISPLAY_NAME = "bucket_display_name";
    private static final String BUCKET_ID = "bucket_id";
    private static final String MEDIA_TYPE = "media_type";
    private static final String MIME_TYPE = "mime_type";
    private static final String TITLE = "title";
    private static final String ID = "_id";
    /**
     * Appended to a column name to form a one-argument equality selection, e.g. "_data = ?".
     */
    private static final String AND_DATA_STRING = " = ?";
    private static final String TAG = "FileMediaHelper";

    /**
     * 校验卷名，只允许内置卷名或由 a-f、0-9、'-' 组成的卷名，否则返回 internal
     */
    public String normalizeVolume(String volume) {
        // A null or empty name falls back to the internal volume rather than reaching MediaStore.
        if (TextUtils.isEmpty(volume)) {
            FileLogger.debugWithTag(TAG, "checkArgumentVolume volume is " + volume);
            return MediaStore.VOLUME_INTERNAL;
        }

        // The built-in names are returned before the character check, because names such as
        // external_primary contain letters and '_' that the check would reject.
        if (MediaStore.VOLUME_INTERNAL.equals(volume)) {
            return volume;
        } else if (MediaStore.VOLUME_EXTERNAL.equals(volume)) {
            return volume;
        } else if (MediaStore.VOLUME_EXTERNAL_PRIMARY.equals(volume)) {
            return volume;
        }

        final int volLength = volume.length();
        for (int i = 0; i < volLength; i++) {
            final char c = volume.charAt(i);
            // Only lowercase hex digits and '-' pass: 'c < g' caps letters at 'f' and 'c < :' caps
            // digits at '9'. For example "1a2b-3c4d" is returned unchanged, while "1A2B-3C4D"
            // stops at 'A' and yields internal, which is why getVolumeName lowercases UUIDs first.
            if (('a' <= c && c < 'g') || ('0' <= c && c < ':')
                    || (c == '-')) {
                continue;
            }
            FileLogger.debugWithTag(TAG, "checkArgumentVolume Invalid volume: " + volume);
            return MediaStore.VOLUME_INTERNAL;
        }

        return volume;
    }

    /**
     * 删除多媒体数据库中的数据
     */
    public boolean deleteFileFromMediaDB(BaseFileBean file) {
        Context context = AppContext.INSTANCE.getContext();
        // A missing path returns false, but a path the database may not be touched for returns
        // true, so callers see no leftover rows to handle.
        if (file.getData() == null || file.getData().length() == 0) {
            return false;
        } else if (!CommonUtils.canOperateDatabase(context, file.getData())) {
            return true;
        }
        Uri uri = MediaStore.Files.getContentUri(MediaStore.VOLUME_EXTERNAL);
        if (uri == null) {
            return false;
        }
        Uri.Builder uriBuilder = uri.buildUpon();
        uriBuilder.appendQueryParameter("deletedata", "false");
        uri = uriBuilder.build();
        String where;
        String[] whereArgs;
        // 2 表示文件夹
        if (file.getLocalType() == 2) {
            where = DATA + " like ?";
            // A folder (local type 2) matches every row beneath it, e.g.
            // "/storage/emulated/0/DCIM" becomes "/storage/emulated/0/DCIM/%"; the trailing
            // separator keeps a sibling such as "DCIM2" out of the match.
            whereArgs = new String[]{file.getData() + File.separator + "%"};
        } else {
            where = DATA + AND_DATA_STRING;
            whereArgs = new String[]{file.getData()};
        }
        Cursor cursor = null;
        try {
            FileLogger.verboseWithTag(TAG, "uri=" + uri + "|where =" + where + whereArgs[0]);

            // The child pattern does not match the folder's own row, so that row is deleted
            // separately by exact path; this count is not checked.
            if (file.getLocalType() == 2) {
                context.getContentResolver().delete(uri, DATA + AND_DATA_STRING, new String[]{file.getData()});
            }

            ContentResolver cr = context.getContentResolver();
            int count = cr.delete(uri, where, whereArgs);
            FileLogger.verboseWithTag(TAG, "count =" + count);
            if (count > 0) {
                return true;
            }
            // When nothing was deleted, the same selection is queried: no cursor or zero rows
            // means the rows were already gone, which also counts as success.
            cursor = cr.query(uri, new String[]{ID}, where, whereArgs, null);
            return cursor == null || cursor.getCount() == 0;
        } catch (Exception e) {
            // Exceptions from delete or query are logged and end in false after the cursor is
            // closed.
            FileLogger.verboseWithTag(TAG, e.toString());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return false;
    }

    /**
     * 使用 files uri 重新更新媒体库记录
     */
    public boolean updateFileUri(Context context, ContentValues values, String where,
                                 String[] whereArgs) {
        try {
            // The result is true whenever update returns, even with zero rows changed; only an
            // exception yields false.
            int result = context.getContentResolver().update(FILES_URI, values, where,
                    whereArgs);
            return (result >= 0);
        } catch (Exception ex) {
            FileLogger.debugWithTag(TAG, "doAgainWithFileUri, but still error! " + ex.getMessage());
        }
        return false;
    }

    /**
     * 获取文件所在存储卷的卷名
     */
    public String getVolumeName(File dir) {
        String volName = MediaStore.VOLUME_INTERNAL;
        // Paths outside /storage are reported as the internal volume without asking
        // StorageManager.
        if (!PathHelper.isUnderPath("/storage", dir.getAbsolutePath())) {
            return volName;
        }
        Object obj = AppContext.INSTANCE.getContext().getSystemService(Context.STORAGE_SERVICE);
        // The type check turns a missing or unexpected service into the internal volume instead of
        // a ClassCastException.
        StorageManager storageManager = (obj instanceof StorageManager) ? (StorageManager) obj :
                null;
        if (storageManager == null) {
            return volName;
        }
        StorageVolume volume = storageManager.getStorageVolume(dir);
        if (volume == null) {
            FileLogger.debugWithTag(TAG, "getVolume Unknown volume at " + dir);
            return volName;
        }

        // The primary volume maps to external_primary. Other volumes use their lowercased UUID,
        // checked by normalizeVolume, so a null UUID becomes internal.
        if (volume.isPrimary()) {
            volName = MediaStore.VOLUME_EXTERNAL_PRIMARY;
        } else {
            String uuid = volume.getUuid();
            if (uuid != null) {
                uuid = uuid.toLowerCase(Locale.US);
            }
            volName = normalizeVolume(uuid);
        }
        return volName;
    }

    /**
     * 根据文件类型和所在存储卷选择合适的Uri
     * @param mediaType  文件类型
     * @param filePath 文件的完整路径
     *
     */
    public Uri getContentUri(int mediaType, String filePath) {
        Uri uri;
        // An empty path yields null, which updateFileNameInMediaDB treats as failure.
        if (TextUtils.isEmpty(filePath)) {
            return null;
        }
        String volume = getVolumeName(new File(filePath));
        // 8 音频，16 视频，4 图片
        if (8 == mediaType) {
            uri = MediaStore.Audio.Media.getContentUri(volume);
        } else if (16 == mediaType) {
            uri = MediaStore.Video.Media.getContentUri(volume);
        } else if (4 == mediaType) {
            uri = MediaStore.Images.Media.getContentUri(volume);
        } else {
            // Any other type code, including folders, falls back to the files table of the same
            // volume.
            uri = MediaStore.Files.getContentUri(volume);
        }
        return uri;
    }

    /**
     * 根据文件的路径扫描到多媒体数据库中
     * @param absolutePath 文件的完整路径
     *
     */
    public void insertFileToMediaDB(Context context, final String absolutePath,
                                    String scanScene) {
        // An empty path or a refused database returns silently; otherwise the scan is delegated to
        // MediaScanner with the caller's scene tag.
        if (absolutePath.length() == 0
                || !CommonUtils.canOperateDatabase(context, absolutePath)) {
            return;
        }
        FileLogger.verboseWithTag(TAG, "insertFileMediaDB");
        MediaScanner.scanPath(absolutePath, scanScene);
    }

    /**
     * 通过媒体数据库查询文件的title
     * @param fileBean fileBean
     */
    public String queryTitle(Context context, BaseFileBean fileBean) {
        String title = null;
        Cursor cursor = null;
        try {
            // The bean's own content URI, when present, addresses its row directly; otherwise the
            // row is matched by _data in the files table.
            if (fileBean.getLocalFileUri() != null) {
                cursor = context.getContentResolver().query(fileBean.getLocalFileUri(),
                        new String[]{TITLE}, null, null, null);
            } else {
                cursor = context.getContentResolver().query(
                        FILES_URI, new String[]{TITLE},
                        DATA + AND_DATA_STRING,
                        new String[]{fileBean.getData()}, null);
            }
            // Only the first row's title is read, and null is returned when there is no row, no
            // cursor or an exception.
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                title = cursor.getString(0);
                FileLogger.debugWithTag(TAG, "title =" + title);
            }
        } catch (Exception e) {
            FileLogger.errorWithTag(TAG, e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return title;
    }

    /**
     * 当修改文件名称时，保证多媒体数据库的正确性
     */
    public boolean updateFileNameInMediaDB(Context context, BaseFileBean originalFileBean, BaseFileBean newFileBean) {
        // Both old and new paths must be non-empty. The permission check uses the new path and
        // returns true when refused.
        if (originalFileBean.getData() == null || originalFileBean.getData().length() == 0
                || newFileBean.getData() == null || newFileBean.getData().length() == 0) {
            return false;
        } else if (!CommonUtils.canOperateDatabase(context, newFileBean.getData())) {
            // 不能操作多媒体数据库时直接返回true
            return true;
        }
        // The table is chosen from the original type and volume, and the row is located by its old
        // _data path.
        Uri uri = getContentUri(originalFileBean.getLocalType(),
                originalFileBean.getData());
        if (null == uri) {
            return false;
        }

        final String where = DATA + AND_DATA_STRING;
        String[] whereArgs = new String[]{originalFileBean.getData()};

        String newDisplayName = newFileBean.getDisplayName();
        String newName = newFileBean.getData();
        ContentValues values = new ContentValues();
        values.put(DATA, newName);
        values.put(DISPLAY_NAME, newDisplayName);

        String oldMimeType = MediaFile.getMimeTypeForFile(originalFileBean.getData());
        String newMimeType = MediaFile.getMimeTypeForFile(newName);
        // The MIME type is written only when the extension change alters it, e.g. renaming "a.jpg"
        // to "a.png".
        if (!TextUtils.equals(oldMimeType, newMimeType)) {
            FileLogger.debugWithTag(TAG, "updateFileNameInMediaDB: oldMimeType="
                    + oldMimeType + ", newMimeType=" + newMimeType);

            values.put(MIME_TYPE, newMimeType);
        }

        int oldMediaType;
        // Names starting with '.' count as MEDIA_TYPE_NONE. A visible new name keeps the old type
        // if there was one, and otherwise derives it from the new path. So "clip.mp4" to
        // ".clip.mp4" sets none, and ".clip.mp4" to "clip.mp4" recomputes the type from the
        // extension.
        if (HiddenFileUtils.INSTANCE.isHiddenName(originalFileBean.getDisplayName())) {
            oldMediaType = MediaStore.Files.FileColumns.MEDIA_TYPE_NONE;
        } else {
            oldMediaType = MimeTypeHelper.companion.toMediaTypeCode(originalFileBean.getLocalType(), originalFileBean.getData());
        }
        int newMediaType;
        if (HiddenFileUtils.INSTANCE.isHiddenName(newDisplayName)) {
            newMediaType = MediaStore.Files.FileColumns.MEDIA_TYPE_NONE;
        } else if (oldMediaType != MediaStore.Files.FileColumns.MEDIA_TYPE_NONE) {
            newMediaType = oldMediaType;
        } else {
            newMediaType = getMediaType(newFileBean.getData());
        }
        if (oldMediaType != newMediaType) {
            values.put(MEDIA_TYPE, newMediaType);
            FileLogger.debugWithTag(TAG, "updateFileNameInMediaDB: oldMediaType=" + oldMediaType + ", newMediaType=" + newMediaType);
        }

        // The title is the new display name up to its last dot: "trip.final.mp4" gives
        // "trip.final". A dot only at index 0, as in ".nomedia", yields null and leaves the title
        // alone. A name without any dot is used whole.
        int index = newDisplayName != null ? StringsKt.lastIndexOf(newDisplayName, ".", StringsKt.getLastIndex(newDisplayName), false) : -1;
        if (index > 0) {
            newDisplayName = newDisplayName != null ? newDisplayName.substring(0, index) : null;
        } else if (index >= 0) {
            newDisplayName = null;
        }
        if (newDisplayName != null) {
            // The current title is read by the original bean, and titles containing either
            // slow-motion marker, in any letter case, are kept.
            String oldTitle = queryTitle(context, originalFileBean);
            String lowerTitle = oldTitle == null ? null : oldTitle.toLowerCase();
            if (lowerTitle == null || !(StringsKt.contains(lowerTitle, "oppo_0slow_motion_hsr", false) ||
                    StringsKt.contains(lowerTitle, "oppo_0slow_motion_hfr", false))) {
                // 慢动作视频的title保持不变，其他情况更新title
                values.put(TITLE, newDisplayName);
            }
        }

        // Bucket columns are considered only when the original parent directory still exists on
        // disk; the hash here serves only as a non-null check.
        File originalParent = new File(originalFileBean.getData()).getParentFile();
        String originalParentName = null;
        String originalParentVolumePath = null;

        if (originalParent != null && originalParent.exists()) {
            originalParentName = originalParent.getName();
            originalParentVolumePath = lowercaseHash(originalParent.getAbsolutePath());
        }

        if (originalParentName != null && originalParentVolumePath != null) {
            // Bucket columns are written only when the chosen URI equals the external video or
            // image table constant.
            if (uri.equals(VIDEO_URI) || uri.equals(IMAGE_URI)) {
                // 修改路径
                values.put(BUCKET_ID, newFileBean.getData());
                values.put(BUCKET_DISPLAY_NAME, newFileBean.getDisplayName());
            }

        }
        try {
            // 媒体uri更新失败时，改用 files uri 更新
            int result = context.getContentResolver().update(uri, values,
                    where, whereArgs);
            // When the typed table changes zero rows or throws, the same values and selection are
            // retried on the files table, and that result is returned.
            if (result > 0) {
                return true;
            }
            FileLogger.debugWithTag(TAG, "updateFileNameInMediaDB, Uri is wrong for audio/"
                    + "video/image, do again with file uri!");
            return updateFileUri(context, values, where, whereArgs);
        } catch (Exception ex) {
            FileLogger.errorWithTag(TAG, ex.getMessage());
            return updateFileUri(context, values, where, whereArgs);
        }
    }

    public String lowercaseHash(String location) {
        // Lowercases with the default locale and returns String.hashCode as decimal text, so paths
        // differing only in case give the same value; null stays null.
        return location == null ? null : String.valueOf(location.toLowerCase(Locale.getDefault())
                .hashCode());
    }

    public Uri getFilesUri() {
        return FILES_URI;
    }

    public Uri getImagesUri() {
        return IMAGE_URI;
    }

    /**
     * 根据文件路径判断文件在媒体库的类型
     */
    public int getMediaType(String path) {
        // A null or empty path, or one MediaFile does not recognise, gives MEDIA_TYPE_NONE.
        if (TextUtils.isEmpty(path)) {
            return MediaStore.Files.FileColumns.MEDIA_TYPE_NONE;
        }
        MediaFile.MediaFileType fileType = MediaFile.getFileType(path);
        if (fileType == null) {
            return MediaStore.Files.FileColumns.MEDIA_TYPE_NONE;
        }
        int mediaType = MediaStore.Files.FileColumns.MEDIA_TYPE_NONE;
        // The checks run in order image, audio, video, document, and the first match wins.
        if (MediaFile.isImageFileType(fileType.fileType)) {
            mediaType = MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE;
        } else if (MediaFile.isAudioFileType(fileType.fileType)) {
            mediaType = MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO;
        } else if (MediaFile.isVideoFileType(fileType.fileType)) {
            mediaType = MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO;
        } else if (MediaFile.isDocFileType(fileType.fileType)) {
            // 文档
            mediaType = 10003;
        }
        // When BuildFlavor.isEnabled() is false, APK and archive codes override the earlier
        // result, with APK checked first. An extension without a file type code falls back to 1
        // before the archive test.
        if (!BuildFlavor.isEnabled()) {
            int secondType;
            MimeTypeHelper.Companion companion = MimeTypeHelper.companion;
            Integer fileTypeCode = companion.getFileTypeCode(FilenameUtils.getExtension(path));
            secondType = fileTypeCode != null ? fileTypeCode : 1;
            if (MediaFile.isApkMimeType(fileType.mimeType)) {
                // 安装包
                mediaType = 10002;
            } else if (companion.isArchiveCode(secondType)) {
                // 压缩包
                mediaType = 10001;
            }
        }
        return mediaType;
    }

    public String getFilePathFromUri(Context context, Uri uri) {
        String filePath = null;
        final String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, projection,
                    null, null, null);
            // Reads _data from the first row of any given URI; null when there is no row, no
            // cursor or an exception.
            if (cursor != null && cursor.moveToFirst()) {
                filePath = cursor.getString(0);
            }
        } catch (Exception e) {
            FileLogger.errorWithTag(TAG, e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return filePath;
    }
}
