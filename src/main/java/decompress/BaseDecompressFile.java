/*
 * Entry of an archive listing: parsePath normalises, names and types a path inside the archive.
 * The preview tree hangs each folder's entries off children, and depth is set from outside.
 */
package decompress;

import android.text.TextUtils;

import kotlin.text.Regex;
import kotlin.text.StringsKt;
import app.selection2.BaseFileBean;
import app.util2.FileLogger;
import kotlin.jvm.internal.Intrinsics;
import app.media2.MimeTypeHelper;

import java.io.File;
import java.util.List;

import org.apache.commons.io.FilenameUtils;

public class BaseDecompressFile extends BaseFileBean {
    /**
     * scanSourceFiles sets this to the number of entries keyed under a directory's path; it stays
     * 0 for files.
     */
    public int depth;
    /** A folder's entries in the preview tree (DecompressHelper.createParentFileTree); null for a file. */
    public List<? extends BaseDecompressFile> children;

    /**
     * Backslashes become File.separator, the display name becomes the last non-empty segment, and
     * a directory path gets a trailing separator. For a\b\ parsed as a directory where the
     * separator is /, data ends as a/b/ and the name as b, because the empty segment after the
     * last slash is skipped.
     */
    public final void parsePath(boolean isDirectory) {
        int i;
        String data = getData();
        if (data != null) {
            // escapeReplacement keeps a separator such as a backslash from being read as an escape
            // in the replacement text.
            data = new Regex("\\\\").replace(data, Regex.Companion.escapeReplacement(File.separator));
            setData(data);
            List<String> segments = StringsKt.split(data, new String[]{File.separator}, false, 0);
            if (!segments.isEmpty()) {
                // the display name is the last non-empty path segment
                int size = segments.size() - 1;
                while (true) {
                    if (!TextUtils.isEmpty(segments.get(size))) {
                        setDisplayName(segments.get(size));
                        break;
                    } else if (size - 1 < 0) {
                        break;
                    } else {
                        size = size - 1;
                    }
                }
            }
            if (isDirectory) {
                String data2 = getData();
                Intrinsics.checkNotNull(data2);
                String str = File.separator;
                Intrinsics.checkNotNullExpressionValue(str, "separator");
                if (!StringsKt.endsWith(data2, str, false)) {
                    setData(Intrinsics.stringPlus(getData(), str));
                }
            }
        }
        // Directories get local type 2; a file takes the code for its extension, or 1 when the
        // extension has no code or is empty.
        if (isDirectory) {
            i = 2;
        } else {
            MimeTypeHelper.Companion companion = MimeTypeHelper.companion;
            String extension = FilenameUtils.getExtension(getDisplayName());
            if (extension == null) {
                extension = "";
            }
            Integer fileTypeCode = companion.getFileTypeCode(extension);
            i = fileTypeCode != null ? fileTypeCode.intValue() : 1;
        }
        setLocalType(i);
        FileLogger.debugWithTag("BaseDecompressFile", '[' + getData() + "]  [" + getDisplayName() + ']');
    }

    public final void setDepth(int i) {
        this.depth = i;
    }

    /**
     * Marks the bean as a directory and parses the path that way, so a path without a trailing
     * separator gains one.
     */
    public final BaseDecompressFile withPath(String path) {
        Intrinsics.checkNotNullParameter(path, "path");
        setLocalType(2);
        setData(path);
        parsePath(true);
        return this;
    }

    public final int getDepth() {
        return this.depth;
    }

    @Override
    public int getChildCount() {
        return children == null ? 0 : children.size();
    }
}
