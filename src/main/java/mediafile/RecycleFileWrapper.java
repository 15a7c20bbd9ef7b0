/*
 * Recycle bin entry read from a cursor whose columns follow PROJECTION. Besides the common file
 * fields, it keeps the recycle path, the original path, the recycle time and the media id as text.
 * Size, time and type that the row lacks are filled by reading the file at the recycle path
 * through a PathFileWrapper. A second constructor builds a labeled entry from a path alone.
 */
package mediafile;

import android.database.Cursor;
import android.net.Uri;

import app.media2.MimeTypeHelper;
import app.selection2.MediaItemInfo;

import org.apache.commons.io.FilenameUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public class RecycleFileWrapper extends MediaItemInfo {
    public static final Companion Companion = new Companion(null);
    /**
     * The T_ indexes below refer to this column order, so reordering or inserting a column means
     * updating those constants with it.
     */
    public static final String[] PROJECTION = {"recycle_path", "_display_name", "recycle_date", "_size", "origin_path", "media_type", "mime_type", "is_drm", "_id", "date_modified"};
    private static final int T_DATE_MODIFIED = 9;
    private static final int T_DISPLAY_NAME = 1;
    private static final int T_DRM = 7;
    private static final int T_ID = 8;
    private static final int T_MEDIA_TYPE = 5;
    private static final int T_MIME_TYPE = 6;
    private static final int T_ORIGIN_PATH = 4;
    private static final int T_RECYCLE_DATE = 2;
    private static final int T_RECYCLE_PATH = 0;
    private static final int T_RECYCLE_SIZE = 3;
    public long mRecycleDate;
    public String mediaId;
    public String originPath;
    public String recyclePath;

    public RecycleFileWrapper() {
    }

    public static final String[] getProjectionArray() {
        return PROJECTION;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final String[] getProjection() {
            return RecycleFileWrapper.getProjectionArray();
        }
    }

    public final String getOriginPath() {
        return this.originPath;
    }

    public final long getRecycleDate() {
        return this.mRecycleDate;
    }

    public final String getMediaId() {
        return this.mediaId;
    }

    public final String getRecyclePath() {
        return this.recyclePath;
    }

    @Override
    public void loadFromCursor(Cursor cursor, Uri mediaStoreUri) {
        Uri.Builder builder;
        Uri.Builder appendedBuilder;
        Intrinsics.checkNotNullParameter(cursor, "cursor");
        // The _id column is read twice: once as an Integer id for the Uri and once as text for
        // mediaId.
        setId(Integer.valueOf(cursor.getInt(T_ID)));
        this.mediaId = cursor.getString(T_ID);
        setData(cursor.getString(T_RECYCLE_PATH));
        setDisplayName(cursor.getString(T_DISPLAY_NAME));
        setSize(cursor.getLong(T_RECYCLE_SIZE));
        // date_modified is scaled from seconds to milliseconds, while recycle_date is stored as
        // read.
        setDateModified(cursor.getLong(T_DATE_MODIFIED) * 1000);
        setMimeType(cursor.getString(T_MIME_TYPE));
        this.recyclePath = cursor.getString(T_RECYCLE_PATH);
        this.mRecycleDate = cursor.getLong(T_RECYCLE_DATE);
        this.originPath = cursor.getString(T_ORIGIN_PATH);
        cursor.getInt(T_MEDIA_TYPE);
        cursor.getInt(T_DRM);
        Uri uri = null;
        if (!(mediaStoreUri == null || (builder = mediaStoreUri.buildUpon()) == null || (appendedBuilder = builder.appendPath(String.valueOf(getId()))) == null)) {
            uri = appendedBuilder.build();
        }
        setLocalFileUri(uri);
        String str = getData();
        // The PathFileWrapper reads the disk lazily, so its first getSize call here triggers the
        // attribute load. A row size of 0 or less is replaced by the on-disk size and time.
        if (str != null) {
            PathFileWrapper wrapper = new PathFileWrapper(str);
            if (getSize() <= 0) {
                setSize(wrapper.getSize());
                setDateModified(wrapper.getDateModified());
            }
            int i = 1;
            // A directory gets type 2. Otherwise the display name's extension chooses the code,
            // which defaults to 1.
            if (wrapper.isDirectory()) {
                i = 2;
            } else {
                Integer getFileTypeFromExtension = MimeTypeHelper.companion.getFileTypeCode(FilenameUtils.getExtension(getDisplayName()));
                if (getFileTypeFromExtension != null) {
                    i = getFileTypeFromExtension.intValue();
                }
            }
            setLocalType(i);
        }
    }

    /**
     * The given path becomes both the data path and the origin path, and the three ints pass
     * unchanged to the label, view type and type number setters.
     */
    public RecycleFileWrapper(String path, int displayNameResourceId, int viewType, int itemHeightResourceId) {
        Intrinsics.checkNotNullParameter(path, "path");
        setData(path);
        this.originPath = path;
        setFileWrapperLabel(displayNameResourceId);
        setFileWrapperViewType(viewType);
        setFileWrapperTypeNum(itemHeightResourceId);
    }

    public RecycleFileWrapper(Cursor cursor, Uri mediaStoreUri) {
        super(cursor, mediaStoreUri);
        Intrinsics.checkNotNullParameter(cursor, "cursor");
    }
}
