/*
 * File bean for a media store image row that carries a burst id, a media id and an orientation.
 * The constructor derives its content Uri and type, and when the size is zero it takes size and
 * time from the file at the image path.
 */
package mediafile;

import android.content.ContentUris;

import java.io.File;

import org.apache.commons.io.FilenameUtils;

import app.file.util.FileMediaHelper;
import app.media2.MimeTypeHelper;
import app.selection2.BaseFileBean;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class MediaStoreFileWrapper extends BaseFileBean {
    public long burstId = 0;
    public int mediaId = 0;
    public int orientation = 0;

    static {
        new Companion(null);
    }

    public MediaStoreFileWrapper() {
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    @Override
    public int getOrientation2() {
        return this.orientation;
    }

    public final long getBurstId() {
        return this.burstId;
    }

    public final int getMediaId() {
        return this.mediaId;
    }

    public MediaStoreFileWrapper(long albumId, String albumArt, long burstId, int orientation, int mediaId, long size, long dateModified, String displayName) {
        this.mediaId = mediaId;
        this.burstId = burstId;
        this.orientation = orientation;
        setData(albumArt);
        setSize(size);
        // The incoming modification time is scaled by 1000, so a value in seconds such as 1700
        // becomes 1700000 milliseconds.
        setDateModified(dateModified * 1000);
        setDisplayName(displayName);
        // The Uri is the images collection Uri with mediaId appended, so mediaId must be assigned
        // before this line.
        setLocalFileUri(ContentUris.withAppendedId(FileMediaHelper.INSTANCE.getImagesUri(), this.mediaId));
        // The type code comes from the extension of the image path, not the display name, and
        // unknown extensions give 1.
        Integer getFileTypeFromExtension = MimeTypeHelper.companion.getFileTypeCode(FilenameUtils.getExtension(albumArt));
        setLocalType(getFileTypeFromExtension == null ? 1 : getFileTypeFromExtension.intValue());
        String str = getData();
        // A zero size makes the file on disk the source for both size and time. File reports time
        // in milliseconds already, so it is not scaled.
        if (str != null && getSize() == 0) {
            File file = new File(str);
            setSize(file.length());
            setDateModified(file.lastModified());
        }
    }
}
