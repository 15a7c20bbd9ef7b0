/*
 * Extends java.io.File so that every instance, including parents, absolute and canonical forms and
 * listed children, is built through a constructor that runs reportIfNotDirectory. The listing
 * overrides rebuild children from list() rather than using File's versions, so each child is a
 * CheckedFile too. kind and level are public fields this class only stores and returns.
 */
package app.media2;

import app.util2.FileLogger;

import java.io.File;
import java.io.FileFilter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Every construction logs the path unless it is an existing directory. A
 * path that does not exist also reports. Derived files return CheckedFile, so they report too.
 */
public class CheckedFile
extends File {


    public byte kind;
    public int level;

    public CheckedFile(
            String pathString) {
        super(pathString);

        // reportIfNotDirectory is final, so a subclass cannot change what runs during
        // construction.
        reportIfNotDirectory();
    }

    public CheckedFile
    getAbsoluteFile() {
        return new CheckedFile(getAbsolutePath());
    }

    public CheckedFile
    getCanonicalFile() throws IOException {
        return new CheckedFile(getCanonicalPath());
    }

    public CheckedFile
    getParentFile() {
        String parentName;

        parentName = getParent();
        // A root or single-name path has no parent and yields null.
        if (parentName == null) {
            return null;
        }

        return new CheckedFile(parentName);
    }

    public byte
    getKind() {
        return kind;
    }

    public int
    getLevel() {
        return level;
    }

    public final void
    reportIfNotDirectory() {
        if (!isDirectory()) {
            FileLogger.debugWithTag("CheckedFile", "not a directory: " + getAbsolutePath());
        }
    }

    public CheckedFile
    [] listFiles() {
        String[] ss;
        CheckedFile[] files;
        int i, n;

        ss = list();
        // list() returns null when this is not a readable directory, and that null is passed
        // straight through.
        if (ss == null) {
            return null;
        }

        n = ss.length;
        files = new CheckedFile[n];
        for (i = 0; i < n; i++) {
            files[i] = new CheckedFile(this, ss[i]);
        }

        return files;
    }

    public CheckedFile
    [] listFiles(FileFilter fileFilter) {
        String[] ss;
        ArrayList entries = new ArrayList();
        int i;
        CheckedFile f;

        ss = list();
        if (ss == null) {
            return null;
        }

        for (i = 0; i < ss.length; i++) {
            f = new CheckedFile(this, ss[i]);
            // A null filter accepts everything; the filter sees the built CheckedFile, so rejected
            // entries are still constructed and reported.
            if ((fileFilter == null)
                    || (fileFilter.accept(f))) {
                entries.add(f);
            }
        }

        return (CheckedFile[])(entries.toArray(new CheckedFile
                [entries.size()]));
    }

    public CheckedFile
    [] listFiles(FilenameFilter filenameFilter) {
        String[] ss;
        ArrayList entries = new ArrayList();
        int i;

        ss = list();
        if (ss == null) {
            return null;
        }

        for (i = 0; i < ss.length; i++) {
            // Unlike the FileFilter version, names are tested before construction, so rejected
            // names create no object and log nothing.
            if ((filenameFilter == null)
                    || (filenameFilter.accept(this, ss[i]))) {
                entries.add(new CheckedFile(this, ss[i]));
            }
        }

        return (CheckedFile[])(entries.toArray(new CheckedFile
                [entries.size()]));
    }

    public CheckedFile(File parent, String s) {
        super(parent, s);
        reportIfNotDirectory();
    }
}
