/*
 * Adapts a junrar FileHeader to BaseDecompressFile, taking its name from Companion.getEntryName,
 * its size from the full unpacked size and its time from the header's modification date. A null
 * header leaves all of these fields unset.
 */
package decompress;

import de.innosystec.unrar.rarfile.FileHeader;

import kotlin.text.Regex;

import java.io.File;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RarFileEntry extends BaseDecompressFile {

    public static final Companion Companion = new Companion(null);

    public FileHeader rarFileHeader;

    public RarFileEntry(FileHeader rarFileHeader) {
        this.rarFileHeader = rarFileHeader;
        if (rarFileHeader != null) {
            setData(Companion.getEntryName(rarFileHeader));
            setSize(rarFileHeader.getFullUnpackSize());
            setDateModified(rarFileHeader.getMTime().getTime());
            parsePath(rarFileHeader.isDirectory());
        }
    }

    public final FileHeader getRarFileHeader() {
        return rarFileHeader;
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * File headers flagged as Unicode use the wide-character name; all other headers use the
         * plain name string.
         */
        public final String getEntryName(FileHeader rarHeader) {
            Intrinsics.checkNotNullParameter(rarHeader, "rarHeader");
            String fileName;
            if (rarHeader.isFileHeader() && rarHeader.isUnicode()) {
                fileName = rarHeader.getFileNameW();
            } else {
                fileName = rarHeader.getFileNameString();
            }
            Intrinsics.checkNotNullExpressionValue(fileName, "if (rarHeader.isFileHead\u2026eNameString\n            }");
            // escapeReplacement makes the separator be inserted literally, since "\" and "$" have
            // special meaning in a regex replacement. For example, with "/" as the separator,
            // "dir\sub\a.txt" becomes "dir/sub/a.txt".
            final String separator = File.separator;
            Intrinsics.checkNotNullExpressionValue(separator, "separator");
            // backslashes in the stored name become the platform separator
            return new Regex("\\\\").replace(fileName, Regex.Companion.escapeReplacement(separator));
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

}
