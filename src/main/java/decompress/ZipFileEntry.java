/*
 * Adapts either a zip4j FileHeader or a java.util.zip ZipEntry to BaseDecompressFile. Each
 * constructor stores its own source and copies its size, time, name and directory flag, so at most
 * one of the two fields is non-null. The zip4j DOS timestamp is converted to Java time.
 */
package decompress;

import java.nio.file.attribute.FileTime;
import java.util.zip.ZipEntry;

import net.lingala.zip4j.model.FileHeader;
import net.lingala.zip4j.util.Zip4jUtil;

public final class ZipFileEntry extends BaseDecompressFile {

    public FileHeader zipFileHeader;
    public ZipEntry zipEntry;

    public ZipFileEntry(FileHeader zipFileHeader) {
        this.zipFileHeader = zipFileHeader;
        if (zipFileHeader != null) {
            setSize(zipFileHeader.getUncompressedSize());
            setDateModified(Zip4jUtil.dosToJavaTme(zipFileHeader.getLastModFileTime()));
            setData(zipFileHeader.getFileName());
            parsePath(zipFileHeader.isDirectory());
        }
    }

    public final ZipEntry getZipEntry() {
        return zipEntry;
    }

    public final FileHeader getZipFileHeader() {
        return zipFileHeader;
    }

    public ZipFileEntry(ZipEntry zipEntry) {
        // Delegating with a null header sets no fields there, so the ZipEntry alone supplies them
        // below.
        this((FileHeader)null);
        this.zipEntry = zipEntry;
        if (zipEntry != null) {
            setSize(zipEntry.getSize());
            FileTime fileTime = zipEntry.getLastModifiedTime();
            // getLastModifiedTime can return null when the entry has no time, and the timestamp
            // then stays 0.
            long timeStamp = 0;
            if(fileTime!=null) timeStamp = fileTime.toMillis();
            setDateModified(timeStamp);
            setData(zipEntry.getName());
            parsePath(zipEntry.isDirectory());
        }
    }

}
