/*
 * Media item holding the common file fields plus an orientation and an optional width and height.
 * initialize is where the constructor fills them: it derives a content Uri from a base Uri and the
 * id, falls back to the file on disk for size and time, and picks a type code from the display
 * name's extension.
 */
package mediafile;

import android.database.Cursor;
import android.net.Uri;

import app.media2.MimeTypeHelper;
import app.selection2.MediaItemInfo;
import app.util2.FileLogger;

import java.io.File;

import org.apache.commons.io.FilenameUtils;

import kotlin.jvm.internal.Intrinsics;

public class MediaFileWrapper extends MediaItemInfo {
    public Integer height = null;
    public int orientation = 0;
    public Integer width = null;

    public MediaFileWrapper() {
    }

    public final Integer getHeight() {
        return this.height;
    }

    public final int getOrientation() {
        return this.orientation;
    }

    public final Integer getWidth() {
        return this.width;
    }

    @Override
    public int getOrientation2() {
        return this.orientation;
    }

    @Override
    public String toString() {
        return "MediaFileWrapper(mOrientation=" + this.orientation + ", mHeight=" + this.height + ", mWidth=" + this.width + ")+" + super.toString();
    }

    public MediaFileWrapper(Integer localUniqueId, String data, String displayName, String mimeType, long size, long dateModified, Uri mediaStoreUri) {
        initialize(localUniqueId, data, displayName, mimeType, size, dateModified, mediaStoreUri);
    }

    public final void initialize(Integer localUniqueId, String data, String displayName, String mimeType, long size, long dateModified, Uri mediaStoreUri) {
        Uri.Builder builder;
        Uri.Builder appendedBuilder;
        // The id must be set before the Uri step below, which reads it back through getId to form
        // the last path segment.
        setId(localUniqueId);
        setData(data);
        setDisplayName(displayName);
        setSize(size);
        setDateModified(dateModified);
        setMimeType(mimeType);
        Uri uri = null;
        // With a base Uri and id 42, the result is that Uri plus the segment "42". A null base
        // leaves the local file Uri null.
        if (!(mediaStoreUri == null || (builder = mediaStoreUri.buildUpon()) == null || (appendedBuilder = builder.appendPath(String.valueOf(getId()))) == null)) {
            uri = appendedBuilder.build();
        }
        setLocalFileUri(uri);
        String str = getData();
        // A zero size is treated as unknown: when a path is present, both size and modification
        // time are replaced by the values File reports for it.
        if (str != null && getSize() == 0) {
            File file = new File(str);
            setSize(file.length());
            setDateModified(file.lastModified());
        }
        Integer getFileTypeFromExtension = MimeTypeHelper.companion.getFileTypeCode(FilenameUtils.getExtension(getDisplayName()));
        // Extensions the helper does not map fall back to type 1.
        setLocalType(getFileTypeFromExtension == null ? 1 : getFileTypeFromExtension.intValue());
    }

    @Override
    public void loadFromCursor(Cursor cursor, Uri mediaStoreUri) {
        Intrinsics.checkNotNullParameter(cursor, "cursor");
        FileLogger.warnWithTag("BaseFileBean", "Not impl, please use the method createData(id, absPath, displayName, mimeType, size, dateModified, uri) ");
    }
}
