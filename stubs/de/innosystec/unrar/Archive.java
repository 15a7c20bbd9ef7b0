// Stand-in for the old de.innosystec.unrar library (not served by any registry): a RAR archive
// opened, listed and extracted by com.github.junrar's Archive (RAR 4, passwords supported).
package de.innosystec.unrar;

import de.innosystec.unrar.exception.RarException;
import de.innosystec.unrar.rarfile.FileHeader;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class Archive implements Closeable {
    private final com.github.junrar.Archive archive;
    private final List<FileHeader> headers = new ArrayList<>();

    public Archive(File file, String password, boolean readOnly) throws RarException, IOException {
        this(file, null, password, readOnly);
    }

    public Archive(File file, final UnrarCallback callback, String password, boolean readOnly)
            throws RarException, IOException {
        com.github.junrar.UnrarCallback cb = callback == null ? null : new com.github.junrar.UnrarCallback() {
            @Override
            public boolean isNextVolumeReady(com.github.junrar.volume.Volume volume) {
                // The callback always gets null for the next volume, where the library passes that
                // volume's file.
                return callback.isNextVolumeReady(null);
            }

            @Override
            public void volumeProgressChanged(long current, long total) {
                callback.volumeProgressChanged(current, total);
            }
        };
        try {
            archive = new com.github.junrar.Archive(file, cb, password);
        } catch (com.github.junrar.exception.RarException e) {
            throw wrap(e);
        }
        for (com.github.junrar.rarfile.FileHeader h : archive.getFileHeaders()) {
            headers.add(new FileHeader(h));
        }
    }

    public List<FileHeader> getFileHeaders() {
        return headers;
    }

    public FileHeader nextFileHeader() {
        com.github.junrar.rarfile.FileHeader next = archive.nextFileHeader();
        for (FileHeader h : headers) {
            if (h.header == next) {
                return h;
            }
        }
        return next == null ? null : new FileHeader(next);
    }

    public boolean isEncrypted() throws RarException {
        try {
            return archive.isEncrypted();
        } catch (com.github.junrar.exception.RarException e) {
            throw wrap(e);
        }
    }

    public void extractFile(FileHeader header, OutputStream out) throws RarException {
        try {
            archive.extractFile(header.header, out);
        } catch (com.github.junrar.exception.RarException e) {
            throw wrap(e);
        }
    }

    @Override
    public void close() throws IOException {
        archive.close();
    }

    private static RarException wrap(com.github.junrar.exception.RarException e) {
        // Only CRC and not-RAR errors keep a type of their own; every other junrar error becomes
        // unkownError, so wrap never yields the library's other types such as badRarArchive or
        // rarEncryptedException.
        RarException.RarExceptionType type = e instanceof com.github.junrar.exception.CrcErrorException
                ? RarException.RarExceptionType.crcError
                : e instanceof com.github.junrar.exception.NotRarArchiveException
                ? RarException.RarExceptionType.notRarArchive
                : RarException.RarExceptionType.unkownError;
        return new RarException(e, type);
    }
}
