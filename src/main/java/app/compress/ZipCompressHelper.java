/*
 * Writes a list of files and folders into one zip archive at the destination path, using Apache
 * Commons Compress. doCompress opens the streams and turns beans into Files, addFilesToArchive
 * walks them and recurses into folders, and writeFileToArchive copies each file's bytes into the
 * open entry. isCancelled is checked before each file and before writing each buffer, and
 * reportProgress receives the size of each chunk written.
 */
package app.compress;

import android.text.TextUtils;

import app.selection2.BaseFileBean;
import app.util2.FileLogger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import org.apache.commons.compress.archivers.zip.ZipArchiveEntry;
import org.apache.commons.compress.archivers.zip.ZipArchiveOutputStream;
import org.apache.commons.compress.utils.IOUtils;

public final class ZipCompressHelper extends BaseCompressor {
    private static final String TAG = "ZipCompressHelper";

    static {
        new Companion();
    }

    //Compress the files into targetFile.
    @Override
    public boolean doCompress(List<? extends BaseFileBean> sourceFiles, BaseFileBean destFile) {
        FileLogger.debugWithTag(TAG, "start zip compress: targetPath=" + destFile.getData());
        ZipArchiveOutputStream zos = null;
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(destFile.getData());
            zos = new ZipArchiveOutputStream(fos);
            final List<File> fileList = new ArrayList<>(sourceFiles.size());
            for (BaseFileBean record : sourceFiles) {
                fileList.add(new File(record.getData()));
            }
            if (addFilesToArchive(zos, fileList, destFile)) {
                return true;
            }
        } catch (Exception e) {
            FileLogger.debugWithTag(TAG, "internalDoCompress exception: " + e.getMessage());
            FileLogger.debugWithTag(TAG, "end zip compress");
        } finally {
            IOUtils.closeQuietly(zos);
            IOUtils.closeQuietly(fos);
        }
        return false;
    }

    /**
     * Skips the destination itself, so an archive inside a chosen folder is not added into itself.
     * It also skips missing files and files with an empty relative name; none of these skips fails
     * the run.
     */
    public final boolean addFilesToArchive(ZipArchiveOutputStream zos, List<? extends File> fileList, BaseFileBean dest) {
        try {
            for (File file : fileList) {
                if (isCancelled()) {
                    FileLogger.debugWithTag(TAG, "addEntryToArchiveOutputStream: Compress has been interrupted");
                    return false;
                }

                if (Objects.equals(file.getAbsolutePath(), dest.getData())) {
                    FileLogger.warnWithTag(TAG, "addEntryToArchiveOutputStream: file is the compressing file[" + file.getName() + "]");
                    continue;
                }

                if (!file.exists()) {
                    FileLogger.debugWithTag(TAG, "addEntryToArchiveOutputStream: file not exist[" + file.getAbsolutePath() + "]");
                    continue;
                }

                String entryName = getRelativePath(file);
                if (TextUtils.isEmpty(entryName)) {
                    FileLogger.debugWithTag(TAG, "addEntryToArchiveOutputStream: path is empty[" + file.getAbsolutePath() + "]");
                    continue;
                }

                ZipArchiveEntry entry = new ZipArchiveEntry(entryName);
                // A name ending in "/" makes a directory entry, and such an entry gets no size.
                if (!entry.isDirectory()) {
                    entry.setSize(file.length());
                }
                zos.putArchiveEntry(entry);
                // A folder's entry carries no data, so it is closed at once and its children are
                // added by recursion. A false from the recursion stops the whole walk, and a null
                // from listFiles adds no children.
                if (entry.isDirectory() || file.isDirectory()) {
                    zos.closeArchiveEntry();
                    File[] files = file.listFiles();
                    if (files != null) {
                        if (!addFilesToArchive(zos, Arrays.asList(files), dest)) {
                            return false;
                        }
                    }
                } else {
                    writeFileToArchive(file, zos);
                }
            }
            return true;
        } catch (Exception e) {
            FileLogger.errorWithTag(TAG, "Filed to compress: " + e.getMessage());
        }
        return false;
    }

    public final void writeFileToArchive(File file, ZipArchiveOutputStream zos) throws IOException {
        // Reads in chunks of getBufferSize bytes. A cancel between chunks stops the copy, but the
        // entry is still flushed and closed, and the caller's next isCancelled check ends the run.
        byte[] buf = new byte[getBufferSize()];
        int len;
        FileInputStream in = new FileInputStream(file);
        try {
            while (-1 != (len = in.read(buf))) {
                if (isCancelled()) {
                    break;
                }
                zos.write(buf, 0, len);
                reportProgress(len);
            }
            zos.flush();
            zos.closeArchiveEntry();
        } finally {
            IOUtils.closeQuietly(in);
        }
    }

    public static final class Companion {
        public Companion() {
        }
    }
}
