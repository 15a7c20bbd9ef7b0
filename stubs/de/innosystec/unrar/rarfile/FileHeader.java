// Stand-in for the old de.innosystec.unrar library: one entry of a RAR archive, read through
// com.github.junrar's FileHeader.
package de.innosystec.unrar.rarfile;

import java.util.Date;

public class FileHeader {
    public final com.github.junrar.rarfile.FileHeader header;

    public FileHeader(com.github.junrar.rarfile.FileHeader header) {
        this.header = header;
    }

    public boolean isDirectory() {
        return header.isDirectory();
    }

    public boolean isEncrypted() {
        return header.isEncrypted();
    }

    public boolean isFileHeader() {
        return header.isFileHeader();
    }

    public boolean isUnicode() {
        return header.isUnicode();
    }

    public long getFullUnpackSize() {
        return header.getFullUnpackSize();
    }

    public long getFullPackSize() {
        return header.getFullPackSize();
    }

    public String getFileNameString() {
        return header.getFileName();
    }

    /**
     * This gives the same name as getFileNameString even for entries without a Unicode name, where
     * the library gives an empty string.
     */
    public String getFileNameW() {
        return header.getFileName();
    }

    public Date getMTime() {
        return header.getMTime();
    }
}
