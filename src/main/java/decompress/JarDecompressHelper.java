/*
 * Extracts JAR archives and builds a preview tree of their entries for the shared DecompressHelper
 * flow. doDecompress makes two passes. First, JarArchiveInputStream streams the entries so they
 * can be filtered and their sizes summed into setTotalSize. Then each chosen entry is extracted
 * through JarFile, whose random access supplies the data for copyEntry, and copyEntry reports
 * progress per chunk through updateProgress. Cancellation is checked between entries and on every
 * buffer. Entries that would resolve outside the output directory are skipped. scanFiles streams
 * the entries into a preview map and returns code 11 with the map, 13 when it grows too large, or
 * 14 on failure.
 */
package decompress;

import android.util.ArrayMap;

import app.selection2.BaseFileBean;
import app.util2.FileLogger;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.jar.JarFile;

import kotlin.text.StringsKt;

import kotlin.Pair;

import org.apache.commons.compress.archivers.jar.JarArchiveEntry;
import org.apache.commons.compress.archivers.jar.JarArchiveInputStream;
import org.apache.commons.io.FileUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.LongRef;
import kotlin.jvm.internal.Ref.ObjectRef;

public final class JarDecompressHelper extends DecompressHelper<JarFileEntry> {

    static {
        new Companion(null);
    }

    public static final class Companion {
        public Companion() {

        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    @Override
    public boolean canHandle(BaseFileBean sourceFileBean) {
        Intrinsics.checkNotNullParameter(sourceFileBean, "sourceFile");
        return true;
    }

    @Override
    public Boolean doDecompress(BaseFileBean sourceFileBean, BaseFileBean destParentFileBean,
                                   String password, List<JarFileEntry> filterFiles, DecompressListener decompressListener) {
        Intrinsics.checkNotNullParameter(sourceFileBean, "sourceFile");
        Intrinsics.checkNotNullParameter(destParentFileBean, "destParentFile");
        FileLogger.debugWithTag("JarDecompressHelper", "decompress file path = "
                + sourceFileBean.getData() + " outPutDir = " + destParentFileBean.getData());
        File pFile = new File(sourceFileBean.getData());
        boolean isSuccess = false;
        if (pFile.exists()) {
            if (isCancelled()) {
                return Boolean.FALSE;
            }
            JarFile jarFile;
            try {
                jarFile = new JarFile(pFile);
            } catch (IOException e) {
                // opening failures reach the caller unchanged
                throw JarDecompressHelper.<RuntimeException>sneakyThrow(e);
            }
            JarArchiveInputStream jarInputStream = null;
            try {
                // A null or empty filter means every entry is selected.
                boolean hasFilter = filterFiles == null ? false : !filterFiles.isEmpty();
                jarInputStream = new JarArchiveInputStream(new BufferedInputStream(new FileInputStream(pFile)));
                ObjectRef<JarArchiveEntry> jarEntry = new ObjectRef<>();
                LongRef totalSize = new LongRef();
                List<JarArchiveEntry> allEntries = new ArrayList<>();
                while ((jarEntry.element = jarInputStream.getNextJarEntry()) != null) {
                    if (isCancelled()) {
                        FileLogger.debugWithTag("JarDecompressHelper", "decompressNormalFile failed: cancelled when calculate");
                        return Boolean.FALSE;
                    }
                    if (jarEntry.element == null) {
                        continue;
                    }
                    // Entries that matchSelected rejects are left out of both the size total and
                    // the extraction list.
                    if (hasFilter && !matchSelected(jarEntry.element.getName(),
                        jarEntry.element.isDirectory(), filterFiles)) {
                    } else {
                        // A streamed entry may report -1 for an unknown size; in that case the
                        // size recorded in the JarFile is used. For example, a stream size of -1
                        // with a stored size of 2048 adds 2048, and a size still negative counts
                        // as 0.
                        long entrySize = jarEntry.element.getSize();
                        if (entrySize < 0 && jarFile.getEntry(jarEntry.element.getName()) != null) {
                            entrySize = jarFile.getEntry(jarEntry.element.getName()).getSize();
                        }
                        totalSize.element += Math.max(entrySize, 0L);
                        allEntries.add(jarEntry.element);
                    }
                }
                // The total is set before any bytes are copied so that progress from
                // updateProgress is measured against the full selection.
                setTotalSize(totalSize.element);
                for (JarArchiveEntry entry : allEntries) {
                    String dest = destParentFileBean.getData();
                    // A null destination throws here; the catch below turns that into a FALSE
                    // result.
                    Intrinsics.checkNotNull((Object) dest);
                    extractEntry(jarFile, entry, dest);
                    // copyEntry only breaks out of its own loop on cancellation, so this check is
                    // what stops the remaining entries.
                    if (isCancelled()) {
                        FileLogger.debugWithTag("JarDecompressHelper", "internalDecompress failed: cancelled when decompress");
                        return Boolean.FALSE;
                    }
                }
                isSuccess = true;
            } catch (Exception e) {
                FileLogger.errorWithTag("JarDecompressHelper", String.valueOf(Intrinsics.stringPlus("decompress file failed: " , (Object)e.getMessage())));
            } finally {
                // jarInputStream is still null if its construction failed.
                closeQuietly((Closeable) jarInputStream);
                closeQuietly((Closeable) jarFile);
            }
        }
        return Boolean.valueOf(isSuccess);
    }

    @Override
    public boolean isAllowed(BaseFileBean sourceFileBean) {
        Intrinsics.checkNotNullParameter(sourceFileBean, "sourceFile");
        return false;
    }

    @Override
    public Pair<Integer, Map<String,List<JarFileEntry>>> scanFiles(BaseFileBean sourceFileBean) {
        Intrinsics.checkNotNullParameter(sourceFileBean, "sourceFile");
        File jarFile = new File(sourceFileBean.getData());
        JarArchiveInputStream jarInputStream = null;
        try {
            jarInputStream = new JarArchiveInputStream(new BufferedInputStream(new FileInputStream(jarFile)));
            ObjectRef<JarArchiveEntry> jarEntry = new ObjectRef<>();
            ArrayMap files = new ArrayMap();
            while ((jarEntry.element = jarInputStream.getNextJarEntry()) != null) {
                // the preview gives up once the tree reaches 50 entries
                if(files.size() >= 50){
                    // The partial map is cleared so that no truncated tree is kept.
                    files.clear();
                    return new Pair<>(13, null);
                }
                // Entries whose names fail isValidPath are skipped without being counted.
                if (DecompressHelper.Companion.isValidPath(jarEntry.element
                    == null ? null : jarEntry.element.getName())) {
                    JarFileEntry decompressFile = new JarFileEntry(jarEntry.element);
                    createPreviewFileTree(
                        decompressFile, files);
                }
            }
            Pair<Integer, Map<String,List<JarFileEntry>>> success = new Pair<>(
                11, files);
            return success;
        } catch (Exception e) {
            FileLogger.errorWithTag("JarDecompressHelper", Intrinsics.stringPlus("jar file internalPreview failed: " ,e.getMessage()));
            Pair<Integer, Map<String,List<JarFileEntry>>> failed = new Pair<>(
                14, null);
            return failed;
        } finally {
            closeQuietly((Closeable) jarInputStream);
        }
    }

    @Override
    public boolean checkPassword(BaseFileBean sourceFileBean, String password) {
        Intrinsics.checkNotNullParameter(sourceFileBean, "sourceFile");
        return false;
    }

    @Override
    public JarFileEntry createFileItem(String path) {
        Intrinsics.checkNotNullParameter(path, "path");
        return (JarFileEntry) new JarFileEntry((JarArchiveEntry) null).withPath(
            path);
    }

    /**
     * A trailing separator is added only when missing, so "/out" and "/out/" both give "/out/".
     * Entry "a/b.txt" then lands at "/out/a/b.txt", while "../x" resolves outside and is logged
     * and skipped.
     */
    public final void extractEntry(JarFile jarFile, JarArchiveEntry entry, String outputDir) {
        String separator = File.separator;
        Intrinsics.checkNotNullExpressionValue(separator, "separator");
        String outputFilePath = Intrinsics.stringPlus(outputDir, StringsKt.endsWith(outputDir, separator, false) ? "" : separator);
        File outputFile = new File(outputFilePath, entry.getName());
        if (!isInsideDirectory(outputFilePath, outputFile)) {
            FileLogger.errorWithTag("JarDecompressHelper",
                Intrinsics.stringPlus("extractEntry skipped entry outside output dir: ", (Object) entry.getName()));
            return;
        }
        // Directories are created outright; files go through copyEntry, where commons-io
        // openOutputStream creates any missing parent directories.
        if (entry.isDirectory()) {
            forceMkdirs(outputFile);
        } else {
            copyEntry(jarFile, entry, outputFile);
        }
    }

    public final void copyEntry(JarFile jarFile, JarArchiveEntry entry, File outputFile) {
        // A 512 KiB read buffer (524288 bytes) is used for every entry.
        byte[] buffer = new byte[524288];
        InputStream input = null;
        FileOutputStream fileOut = null;
        BufferedOutputStream output = null;
        BufferedInputStream fileInput = null;

        try {
            // The entry is looked up again in jarFile: JarFile finds only its own entries, and one read
            // by JarArchiveInputStream gives it a null stream.
            input = jarFile.getInputStream(jarFile.getEntry(entry.getName()));
            fileOut = FileUtils.openOutputStream(outputFile);
            // Entries over 512 KiB get 512 KiB stream buffers. Smaller ones use the default
            // BufferedInputStream and BufferedOutputStream size, so a 1,000,000-byte entry uses
            // the large buffers and a 4 KB entry does not.
            fileInput = entry.getSize() > 524288L ? new BufferedInputStream(input,
                524288) : new BufferedInputStream(input);
            output = entry.getSize() > 524288L ? new BufferedOutputStream(fileOut,
                524288) : new BufferedOutputStream(fileOut);

            int read;
            while (-1 != (read = fileInput.read(buffer))) {
                // On cancellation the partial output file is deleted and the loop ends without an
                // exception, so the caller notices the cancellation through its own isCancelled
                // check.
                if (isCancelled()) {
                    FileLogger.debugWithTag("JarDecompressHelper",
                        "decompressCopy: Delete file when cancel: ["
                            + outputFile.delete() + "], " + outputFile.getName());
                    break;
                }
                output.write(buffer, 0, read);
                // Progress is reported in bytes actually read, matching the byte total set in
                // doDecompress.
                updateProgress(read);
            }
        } catch (Exception e) {
            FileLogger.errorWithTag("JarDecompressHelper",
                Intrinsics.stringPlus("decompressCopy failed: " , (Object) e.getMessage()));
            // Rethrown unchecked so that the catch in doDecompress logs it and returns FALSE.
            throw JarDecompressHelper.<RuntimeException>sneakyThrow(e);
        } finally {
            // Buffered wrappers are closed before the streams they wrap, so buffered output is
            // flushed to fileOut first.
            closeQuietly((Closeable) fileInput);
            closeQuietly((Closeable) output);
            closeQuietly((Closeable) input);
            closeQuietly((Closeable) fileOut);
        }
    }

    /**
     * Canonical paths resolve ".." and symbolic links before comparing. Matching against base plus
     * separator stops "/out2/x" from passing as inside "/out". If either path cannot be resolved,
     * the answer is false, so the entry is skipped.
     */
    private static boolean isInsideDirectory(String dir, File file) {
        try {
            String base = new File(dir).getCanonicalPath();
            String target = file.getCanonicalPath();
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return target.equals(base) || target.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
