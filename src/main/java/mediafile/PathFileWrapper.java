/*
 * File bean built from just an absolute path that reads size, modification time and type lazily.
 * The first call to any of those three getters runs loadAttributes once, which fills the backing
 * fields through the overridden setters. The display name needs no disk access: it uses a name
 * that was set, or else the last path segment.
 */
package mediafile;

import app.media2.MimeTypeHelper;
import app.selection2.BaseFileBean;
import app.util2.FileLogger;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.attribute.BasicFileAttributes;

import org.apache.commons.io.FilenameUtils;

import kotlin.jvm.internal.Intrinsics;

public final class PathFileWrapper extends BaseFileBean {
    public String displayName2;
    public long dateModified2;
    // Non-null until the file attributes have been read once
    public volatile Byte loadPending = 0;
    public int mediaType = 1;
    public long size2;

    /**
     * The load runs on the first getter call, so a value set through a setter before then is
     * overwritten by what the disk reports.
     */
    @Override
    public long getDateModified() {
        if (this.loadPending != null) {
            loadAttributes();
        }
        return this.dateModified2;
    }

    @Override
    public String getDisplayName() {
        CharSequence charSequence = this.displayName2;
        if (!(charSequence == null || charSequence.length() == 0)) {
            return this.displayName2;
        }
        // With no set name, a path such as /a/b.jpg yields b.jpg, and an empty or null path yields
        // null.
        CharSequence data = getData();
        if (data == null || data.length() == 0) {
            return null;
        }
        return new File(getData()).getName();
    }

    @Override
    public int getLocalType() {
        if (this.loadPending != null) {
            loadAttributes();
        }
        return this.mediaType;
    }

    @Override
    public long getSize() {
        if (this.loadPending != null) {
            loadAttributes();
        }
        return this.size2;
    }

    @Override
    public void setDateModified(long value) {
        this.dateModified2 = value;
    }

    @Override
    public void setDisplayName(String value) {
        this.displayName2 = value;
    }

    @Override
    public void setLocalType(int value) {
        this.mediaType = value;
    }

    @Override
    public void setSize(long value) {
        this.size2 = value;
    }

    public PathFileWrapper(String absolutePath) {
        Intrinsics.checkNotNullParameter(absolutePath, "absolutePath");
        setData(absolutePath);
    }

    public final void loadAttributes() {
        // The marker is cleared before reading, so the load is attempted only once. If it fails,
        // size and time stay 0 and the type stays 1.
        this.loadPending = null;
        CharSequence charSequence = getData();
        if (!(charSequence == null || charSequence.length() == 0)) {
            int i = 1;
            try {
                BasicFileAttributes readAttributes = Files.readAttributes(new File(getData()).toPath(), BasicFileAttributes.class);
                if (readAttributes != null) {
                    setSize(readAttributes.size());
                    setDateModified(readAttributes.lastModifiedTime().toMillis());
                    if (readAttributes.isDirectory()) {
                        // Directories get type 2. Files get the code for their display name's
                        // extension, or 1 when the helper has none.
                        i = 2;
                    } else {
                        Integer getFileTypeFromExtension = MimeTypeHelper.companion.getFileTypeCode(FilenameUtils.getExtension(getDisplayName()));
                        if (getFileTypeFromExtension != null) {
                            i = getFileTypeFromExtension.intValue();
                        }
                    }
                    setLocalType(i);
                }
            } catch (Exception e) {
                FileLogger.warnWithTag("PathFileWrapper", Intrinsics.stringPlus("Failed to read attributes, ", e.getMessage()));
            }
        }
    }
}
