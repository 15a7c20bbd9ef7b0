/*
 * Deletes files and directory trees while adding the length of every removed entry to a shared
 * static byte counter. deleteFile is the entry point; for directories it recurses through
 * deleteDirectory, deleteChildren and deleteFileEntry. Symbolic links to directories are removed
 * without walking into their targets. Callers reset the counter with setDeletedBytes, and
 * sMainHandler must be set before a deep tree can overflow the stack.
 */
package recyclebin;

import android.os.Handler;

import app.res2.StringIds2;
import app.util2.FileLogger;
import app.util2.ToastUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Objects;

public class RecycleBinFileHelper {
    public static final char separatorChar = File.separatorChar;
    /**
     * Running total across all calls that only setDeletedBytes resets. Directories add their own
     * File.length as well as their contents.
     */
    public static long sDeletedBytes;
    public static Handler sMainHandler;

    public static boolean deleteFile(File file) {
        if (!file.exists()) {
            FileLogger.warnWithTag("RecycleBinFileHelper", "delete file not exists, delete true");
            // A missing file counts as deleted.
            return true;
        } else if (file.isDirectory()) {
            try {
                deleteDirectory(file);
            } catch (IOException ex) {
                FileLogger.warnWithTag("RecycleBinFileHelper", "Delete file error.");
                FileLogger.errorWithTag("RecycleBinFileHelper", ex.getMessage());
                return false;
            } catch (StackOverflowError e) {
                FileLogger.debugWithTag("RecycleBinFileHelper", "delete StackOverflowError");
                sMainHandler.post(() -> showDeepPathToast());
                return false;
            }
            return true;
        } else {
            sDeletedBytes += file.length();
            return file.delete();
        }
    }

    public static void showDeepPathToast() {
        ToastUtils toastUtils = ToastUtils.INSTANCE;
        ToastUtils.showShortRes(StringIds2.toast_file_name_deep_path);
    }

    public static void deleteDirectory(File directory) throws IOException {
        if (directory.exists()) {
            // A symlinked directory is deleted as a link only, so the files it points to are left
            // alone.
            if (!isSymlink(directory)) {
                deleteChildren(directory);
            }
            sDeletedBytes += directory.length();
            if (!directory.delete()) {
                throw new IOException("Unable to delete directory " + directory + ".");
            }
        }
    }

    public static boolean isSymlink(File file) throws IOException {
        Objects.requireNonNull(file, "File must not be null");
        if (isWindows()) {
            return false;
        }
        File fileInCanonicalDir = file;
        // Only the parent is canonicalized, so a link in the last segment still resolves
        // differently from its absolute path, and that difference marks it as a link.
        if (file.getParentFile() != null) {
            fileInCanonicalDir = new File(file.getParentFile().getCanonicalFile(), file.getName());
        }
        return !fileInCanonicalDir.getCanonicalFile().equals(fileInCanonicalDir.getAbsoluteFile());
    }

    public static boolean isWindows() {
        return separatorChar == '\\';
    }

    public static void deleteChildren(File directory) throws IOException {
        if (!directory.exists()) {
            String message = directory + " does not exist";
            FileLogger.errorWithTag("RecycleBinFileHelper", "message = " + message);
            return;
        }
        if (!directory.isDirectory()) {
            String errorMessage = directory + " is not a directory";
            FileLogger.errorWithTag("RecycleBinFileHelper", "message = " + errorMessage);
            return;
        }
        File[] entries = directory.listFiles();
        if (entries == null) {
            FileLogger.errorWithTag("RecycleBinFileHelper", "files == null");
            return;
        }
        // Deletion continues past failures, and only the last IOException is rethrown after every
        // child has been tried.
        IOException exception = null;
        int length = entries.length;
        int i = 0;
        while (i < length) {
            File file = entries[i];
            try {
                deleteFileEntry(file);
            } catch (IOException ioe) {
                exception = ioe;
            }
            i++;
        }
        if (exception != null) {
            throw exception;
        }
    }

    public static void deleteFileEntry(File file) throws IOException {
        if (file.isDirectory()) {
            deleteDirectory(file);
            return;
        }
        // Existence is checked before deleting so that a failed delete reports IOException for a
        // file that was present and FileNotFoundException for one that was not.
        boolean filePresent = file.exists();
        sDeletedBytes += file.length();
        if (!file.delete()) {
            if (filePresent) {
                throw new IOException("Unable to delete file: " + file);
            }
            throw new FileNotFoundException("File does not exist: " + file);
        }
    }

    public static void setDeletedBytes(long deletedBytes) {
        sDeletedBytes = deletedBytes;
    }
}
