/*
 * Fills a media item from one row of a media store query and derives a local type code for it.
 * loadFromCursor reads columns by position, so PROJECTION's order must match the indexes it uses.
 * It also builds the item's content Uri from the base Uri and the row id, and fills in a missing
 * size from the file itself. It then decides between a directory and a file category, using the
 * MIME type first and the display name's extension second.
 */
package app.media;

import android.database.Cursor;
import android.net.Uri;

import app.selection2.MediaItemInfo;

import app.util2.FileLogger;

import java.io.File;

import mediafile.PathFileWrapper;

import org.apache.commons.io.FilenameUtils;

import app.media2.MimeTypeHelper;

public final class MediaFileRecord extends MediaItemInfo {
    public MediaFileRecord(Cursor queryCursor, Uri contentUri) {
        super(queryCursor, contentUri);
    }

    public static final Companion Companion = new Companion();
    /**
     * getProjection and Companion.getPROJECTION return this same array instance, so writing into
     * it changes the projection for every later query.
     */
    public static final String[] PROJECTION = new String[]{
            "_id",
            "_data",
            "_display_name",
            "_size",
            "date_modified",
            "mime_type",
            "format"
    };

    @Override
    public void loadFromCursor(Cursor cursor, Uri baseUri) {
        Uri uri = null;
        setId(cursor.getInt(0));
        setData(cursor.getString(1));
        setDisplayName(cursor.getString(2));
        setSize(cursor.getLong(3));
        // The column is in seconds and is stored in milliseconds, so 5 becomes 5000.
        setDateModified(cursor.getLong(4) * ((long) 1000));
        setMimeType(cursor.getString(5));
        if (baseUri != null) {
            Uri.Builder builder = baseUri.buildUpon();
            if (builder != null) {
                builder = builder.appendPath(String.valueOf(getId()));
                if (builder != null) {
                    uri = builder.build();
                }
            }
        }
        setLocalFileUri(uri);
        String path = getData();
        if (path != null) {
            PathFileWrapper eFileWrapper = new PathFileWrapper(path);
            // Size and date come from the file only when the row reports size 0; a nonzero size
            // keeps the row's date as well.
            if (getSize() == 0) {
                setSize(eFileWrapper.getSize());
                setDateModified(eFileWrapper.getDateModified());
            }
        }
        boolean isDirectoryType = false;
        // With no format value, directories are detected from the filesystem. A null getData() is
        // skipped, because new File(null) throws.
        if (cursor.isNull(6)) {
            FileLogger.debugWithTag("BaseFileBean", "createData format is null");
            File file = path != null ? new File(path) : null;
            if (file != null && file.isDirectory()) {
                isDirectoryType = true;
            }
        } else if (cursor.getInt(6) == 12289) {
            // 12289 (0x3001) is the MTP format code of a directory
            isDirectoryType = true;
        }
        if (isDirectoryType) {
            // Directories stop here, so their MIME type and extension are never looked at.
            setLocalType(2);
            return;
        }

        String mimeType = getMimeType();
        int type;
        if (mimeType == null) {
            type = 1;
        } else {
            type = MimeTypeHelper.companion.getCategoryForMime(mimeType);
        }

        // Fall back to the file extension when the MIME type gives no specific type
        if (type == 1) {
            Integer extensionType = MimeTypeHelper.companion.getFileTypeCode(FilenameUtils.getExtension(getDisplayName()));
            if (extensionType != null) {
                type = extensionType;
            }
        }
        setLocalType(type);
    }

    public static final String[] getProjection() {
        return PROJECTION;
    }

    public final static class Companion {
        public Companion() {
        }

        public final String[] getPROJECTION() {
            return getProjection();
        }
    }
}
