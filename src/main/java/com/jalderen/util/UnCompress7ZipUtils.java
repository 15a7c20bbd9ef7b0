/*
 * Parses a quoted 7-Zip style command line into arguments and serves it with commons-compress:
 * excuteCommand extracts (x) or tests (t) an archive, and getRarList lists one. Extraction streams
 * every entry through one buffer, writes only wanted entries under the -o folder, and reports
 * whole-archive progress through jniCallBack. The progress value and its receiver are static and
 * shared by all callers, so setHelper must come before any command whose reports the helper should
 * get.
 */
package com.jalderen.util;

import android.util.Log;

import decompress.P7zipDecompressHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.compress.archivers.sevenz.SevenZArchiveEntry;
import org.apache.commons.compress.archivers.sevenz.SevenZFile;
import org.apache.commons.compress.archivers.sevenz.SevenZMethod;
import org.apache.commons.compress.archivers.sevenz.SevenZMethodConfiguration;

/**
 * Runs the helper's 7-Zip command lines ("7z x|l|t 'archive' '-oDIR' '-pPASSWORD' '-i!ENTRY' ...")
 * with commons-compress's 7z reader (org.tukaani:xz for LZMA), in place of the p7zip native library.
 */
public class UnCompress7ZipUtils {
    /**
     * One receiver shared by every command in the process.
     */
    private static P7zipDecompressHelper mHelper;

    /**
     * 0 on success, 2 on a failure to open or read the archive (a wrong or missing password too),
     * 7 on a command it does not know.
     */
    public static int excuteCommand(String command) {
        // args[0] is the program name, args[1] the command and args[2] the archive; options follow
        // from index 3, and a repeated -o or -p keeps the last one.
        List<String> args = parse(command);
        if (args.size() < 3) {
            return 7;
        }
        String outDir = null;
        String password = null;
        List<String> includes = new ArrayList<>();
        for (String arg : args.subList(3, args.size())) {
            if (arg.startsWith("-o")) {
                outDir = arg.substring(2);
            } else if (arg.startsWith("-p")) {
                password = arg.substring(2);
            } else if (arg.startsWith("-i!")) {
                includes.add(arg.substring(3));
            }
        }
        String cmd = args.get(1);
        if (!"x".equals(cmd) && !"t".equals(cmd)) {
            return 7;
        }
        try (SevenZFile file = open(args.get(2), password)) {
            // Counts every entry with data, whatever the -i filter, because all bytes are read
            // below. Example: entries of 100 and 300 bytes give total 400, so after the first one
            // progress is 100 * 100 / 400 = 25.
            long total = 0;
            for (SevenZArchiveEntry entry : file.getEntries()) {
                total += entry.hasStream() ? entry.getSize() : 0;
            }
            long done = 0;
            byte[] buf = new byte[64 * 1024];
            SevenZArchiveEntry entry;
            while ((entry = file.getNextEntry()) != null) {
                String name = entry.getName();
                boolean wanted = includes.isEmpty() || includes.contains(name)
                        || includes.stream().anyMatch(i -> name.startsWith(i + "/"));
                File target = null;
                if ("x".equals(cmd) && wanted) {
                    target = new File(outDir, name);
                    // Canonical paths resolve .. and links. With base /out, the entry ../etc/x
                    // becomes /etc/x and fails the command with 2, and the added separator keeps
                    // /outside from passing as a path inside /out.
                    String base = new File(outDir).getCanonicalPath();
                    String path = target.getCanonicalPath();
                    if (!path.equals(base) && !path.startsWith(
                            base.endsWith(File.separator) ? base : base + File.separator)) {
                        return 2;
                    }
                    if (entry.isDirectory()) {
                        target.mkdirs();
                        continue;
                    }
                    // Parents are made here because a file's folder may have no entry of its own,
                    // or may come later.
                    target.getParentFile().mkdirs();
                }
                if (entry.isDirectory()) {
                    continue;
                }
                // Test mode and unwanted entries still drain their data with out null, so decoding
                // errors surface and done keeps pace with total.
                try (OutputStream out = target == null ? null : new FileOutputStream(target)) {
                    int len;
                    while ((len = file.read(buf)) > 0) {
                        if (out != null) {
                            out.write(buf, 0, len);
                        }
                        done += len;
                    }
                }
                // An archive of only empty files or folders gives total 0; no progress is reported
                // then, which avoids a division by zero.
                if (total > 0) {
                    jniCallBack((int) (done * 100 / total));
                }
            }
            return 0;
        } catch (IOException | RuntimeException e) {
            Log.d("p7zip_jni", "command failed: " + e);
            return 2;
        }
    }

    /**
     * "7z l 'archive' [-pPASSWORD]": four strings per entry (path, 1 if a folder, 1 if encrypted,
     * size); two strings (error code, message) when the archive can't be opened.
     */
    public static Object[] getRarList(String filePath) {
        // Every argument is scanned for -p, so it may sit anywhere; the last one wins.
        List<String> args = parse(filePath);
        String password = null;
        for (String arg : args) {
            if (arg.startsWith("-p")) {
                password = arg.substring(2);
            }
        }
        List<Object> list = new ArrayList<>();
        // Fewer than three arguments make args.get(2) throw here, and the catch turns that into
        // the error pair.
        try (SevenZFile file = open(args.get(2), password)) {
            for (SevenZArchiveEntry entry : file.getEntries()) {
                boolean encrypted = false;
                // An entry counts as encrypted when any of its coders is AES-256/SHA-256.
                if (entry.getContentMethods() != null) {
                    for (SevenZMethodConfiguration m : entry.getContentMethods()) {
                        encrypted |= m.getMethod() == SevenZMethod.AES256SHA256;
                    }
                }
                list.add(entry.getName());
                list.add(entry.isDirectory() ? "1" : "0");
                list.add(encrypted ? "1" : "0");
                list.add(String.valueOf(entry.isDirectory() ? 0 : entry.getSize()));
            }
        } catch (IOException | RuntimeException e) {
            // String.valueOf turns a null message into the text null.
            return new Object[]{"2", String.valueOf(e.getMessage())};
        }
        return list.toArray();
    }

    private static SevenZFile open(String path, String password) throws IOException {
        // A null or empty password opens the archive without one.
        return password == null || password.isEmpty() ? new SevenZFile(new File(path))
                : new SevenZFile(new File(path), password.toCharArray());
    }

    /**
     * Splits a command line at spaces; single quotes keep spaces inside one argument, and inside
     * them \' is a quote and \\ a backslash.
     */
    private static List<String> parse(String command) {
        List<String> args = new ArrayList<>();
        StringBuilder cur = null;
        boolean quoted = false;
        char[] chars = command.toCharArray();
        // Example: 7z x '/sd/my files.7z' '-pit\'s' gives 7z, x, /sd/my files.7z and -pit's.
        for (int i = 0; i < chars.length; i++) {
            char c = chars[i];
            // Escapes count only inside quotes; elsewhere a backslash is an ordinary character.
            if (c == '\\' && quoted && i + 1 < chars.length && (chars[i + 1] == '\'' || chars[i + 1] == '\\')) {
                cur.append(chars[++i]);
            } else if (c == '\'') {
                quoted = !quoted;
                // A quote starts an argument even when nothing follows it, so '' yields an empty
                // argument.
                if (cur == null) {
                    cur = new StringBuilder();
                }
            } else if (c == ' ' && !quoted) {
                if (cur != null) {
                    args.add(cur.toString());
                }
                cur = null;
            } else {
                if (cur == null) {
                    cur = new StringBuilder();
                }
                cur.append(c);
            }
        }
        if (cur != null) {
            args.add(cur.toString());
        }
        return args;
    }


    public static int mProgress = 0 ;
    public static P7zipDecompressHelper getHelper(){
        return  mHelper;
    }
    /**
     * Called as the extraction goes on. The latest progress is kept in mProgress and forwarded
     * only when a helper is set.
     */
    public static void jniCallBack(int progress) {
        mProgress = progress ;
        Log.d("p7zip_jni", "UnCompress7ZipUtils callback progress = " + progress);
        if (mHelper != null){
            mHelper.reportProgress(progress);
        }

    }

    /**
     * Replaces the one receiver for all later commands; null stops forwarding.
     */
    public static void setHelper(P7zipDecompressHelper helper){
        mHelper = helper;
    }
}
