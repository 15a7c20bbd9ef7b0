/*
 * A file row that can be built from explicit fields, from a typed scan result with a duration, or
 * from a recent-files record, and that keeps its own path, storage id and modified time mirrored
 * onto the inherited file bean. setAbsolutePath, setLastModified and setStorageId each re-run
 * syncDerivedFields, and every constructor ends with one more sync, so the bean's data, local type
 * and millisecond date match the fields however many setters ran before. Null strings from the
 * sources are stored as empty strings. copyFrom merges another entity's path, time and display
 * mode into an existing one.
 */
package filelist.model;

import android.text.TextUtils;

import org.apache.commons.io.FilenameUtils;

import app.media2.MimeTypeHelper;
import app.recent2.RecentFilesEntity;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class FileEntity extends BaseListItem {
    public static final Companion Companion = new Companion(null);
    public String mAbsolutePath = "";
    /**
     * Defaults to 2, and copyFrom carries it over from the source entity.
     */
    public int mDisplayMode = 2;
    /**
     * Set by the recent-files constructor; the other constructors leave it null.
     */
    public Long mDatabaseId;
    /**
     * The typed constructor fills this in just for file type 3; otherwise it stays 0.
     */
    public long mDuration;
    public boolean mHidden;
    public long mLastModified;
    public String mMimeType2 = "";
    public String mRelativePath = "";
    public int mStorageId;
    public String mThumbnailPath = "";
    public String mVolumeName = "";
    public boolean mVisible = true;
    /**
     * Set from the typed constructor's fileType argument and read back through getFileType.
     */
    public int videoFileType;

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public final String getAbsolutePath() {
        return this.mAbsolutePath;
    }

    public final void setAbsolutePath(String path) {
        this.mAbsolutePath = path;
        syncDerivedFields();
    }

    public final String getMimeType2() {
        return this.mMimeType2;
    }

    public final void setMimeType2(String mimeType) {
        this.mMimeType2 = mimeType;
    }

    public final int getDisplayMode() {
        return this.mDisplayMode;
    }

    public final void setDisplayMode(int displayMode) {
        this.mDisplayMode = displayMode;
    }

    public final long getDuration() {
        return this.mDuration;
    }

    public final Long getDatabaseId() {
        return this.mDatabaseId;
    }

    public final boolean isHidden() {
        return this.mHidden;
    }

    public final void setHidden(boolean hidden) {
        this.mHidden = hidden;
    }

    public final boolean isVisible() {
        return this.mVisible;
    }

    public final void setVisible(boolean visible) {
        this.mVisible = visible;
    }

    public final long getLastModified() {
        return this.mLastModified;
    }

    public final void setLastModified(long lastModified) {
        this.mLastModified = lastModified;
        syncDerivedFields();
    }

    public final int getFileType() {
        return this.videoFileType;
    }

    public final String getThumbnailPath() {
        return this.mThumbnailPath;
    }

    public final void setThumbnailPath(String thumbnailPath) {
        this.mThumbnailPath = thumbnailPath;
    }

    public final String getRelativePath() {
        return this.mRelativePath;
    }

    public final int getStorageId() {
        return this.mStorageId;
    }

    public final void setStorageId(int storageId) {
        this.mStorageId = storageId;
        syncDerivedFields();
    }

    public final String getVolumeName() {
        return this.mVolumeName;
    }

    /**
     * Copies path, storage id (as local type) and modified time onto the base bean; the local type
     * also decides whether it counts as a directory. mLastModified is in seconds, so 1500 becomes
     * 1500000 ms.
     */
    public final void syncDerivedFields() {
        setData(this.mAbsolutePath);
        super.setLocalType(this.mStorageId);
        setDateModified(this.mLastModified * 1000);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("mAbsolutePath =");
        String text = "";
        sb.append(TextUtils.isEmpty(this.mAbsolutePath) ? text : this.mAbsolutePath);
        sb.append(";");
        sb.append("mVolumeName =");
        sb.append(TextUtils.isEmpty(this.mVolumeName) ? text : this.mVolumeName);
        sb.append(";");
        sb.append("mRelativePath =");
        sb.append(TextUtils.isEmpty(this.mRelativePath) ? text : this.mRelativePath);
        sb.append(";");
        sb.append("mLastModified =");
        sb.append(this.mLastModified);
        sb.append(";");
        sb.append("mSize =");
        sb.append(getSize());
        sb.append(";");
        sb.append("mDisplayName =");
        if (!TextUtils.isEmpty(getDisplayName())) {
            text = getDisplayName();
        }
        sb.append(text);
        String result = sb.toString();
        return result;
    }

    public FileEntity() {
    }

    /**
     * The setters run in the order path, time, storage id, and each one syncs the bean with only
     * what has been set so far; the closing syncDerivedFields is the one that reflects all three.
     */
    public FileEntity(String relativePath, String volumeName, long lastModified, long size, String displayName, String absolutePath, String mimeType, String thumbnailPath, int storageId) {
        setAbsolutePath(absolutePath == null ? "" : absolutePath);
        String empty = "";
        this.mVolumeName = volumeName == null ? empty : volumeName;
        this.mRelativePath = relativePath != null ? relativePath : empty;
        setLastModified(lastModified);
        super.setSize(size);
        super.setDisplayName(displayName);
        setStorageId(storageId);
        this.mMimeType2 = mimeType == null ? empty : mimeType;
        this.mThumbnailPath = thumbnailPath == null ? empty : thumbnailPath;
        syncDerivedFields();
    }

    /**
     * Path, volume, relative path, time, size and display name are taken the same way as in the
     * first constructor, while mime type and thumbnail path keep their empty defaults.
     */
    public FileEntity(String relativePath, String volumeName, long lastModified, long size, String displayName, String absolutePath, int unusedValue, int fileType, long duration) {
        setAbsolutePath(absolutePath == null ? "" : absolutePath);
        String empty = "";
        this.mVolumeName = volumeName == null ? empty : volumeName;
        this.mRelativePath = relativePath != null ? relativePath : empty;
        setLastModified(lastModified);
        super.setSize(size);
        super.setDisplayName(displayName);
        this.videoFileType = fileType;
        // For example, fileType 3 gives storage id 16 and fileType 2 gives 8, while fileType 1
        // falls through to the category that MimeTypeHelper looks up from the display name.
        setStorageId(fileType != 2 ? fileType != 3 ? MimeTypeHelper.companion.getPathCategory(displayName) : 16 : 8);
        if (3 == fileType) {
            this.mDuration = duration;
        }
        syncDerivedFields();
    }

    /**
     * Builds an entity from a recent-files record. Nullable numeric fields that are null are
     * skipped, which leaves modified time at 0, the bean's size at its default and storage id at
     * 0.
     */
    public FileEntity(RecentFilesEntity data) {
        this.mDatabaseId = data.getId();
        setAbsolutePath(data.getAbsolutePath() == null ? "" : data.getAbsolutePath());
        String empty = "";
        this.mVolumeName = data.getExtra() == null ? empty : data.getExtra();
        this.mRelativePath = data.getFileName() == null ? empty : data.getFileName();
        if (data.getDateModified() != null) {
            setLastModified(data.getDateModified().longValue());
        }
        if (data.getSize() != null) {
            super.setSize(data.getSize().longValue());
        }
        super.setDisplayName(data.getMimeType());
        if (data.getType() != null) {
            setStorageId(data.getType());
        }
        this.mMimeType2 = data.getParentPath() == null ? empty : data.getParentPath();
        this.mThumbnailPath = data.getThumbnailPath() != null ? data.getThumbnailPath() : empty;
        syncDerivedFields();
    }

    /**
     * A non-empty source path replaces ours, and the display name is re-derived as the path's last
     * segment: for example, "/sdcard/Movies/clip.mp4" gives "clip.mp4". An empty source path keeps
     * our path and name. Modified time and display mode are copied in every case, and each setter
     * syncs the bean.
     */
    public final void copyFrom(FileEntity entity) {
        if (!TextUtils.isEmpty(entity.mAbsolutePath)) {
            setAbsolutePath(entity.mAbsolutePath);
            super.setDisplayName(FilenameUtils.getName(this.mAbsolutePath));
        }
        setLastModified(entity.mLastModified);
        this.mDisplayMode = entity.mDisplayMode;
    }
}
