/*
 * Classifies files by extension or path into integer type codes and MIME strings, using three
 * extension tables that the static block fills when the class loads. The main path runs
 * getPathCategory, then getFileTypeCode, which tries the fileTypes table, then a MIME type from
 * the mimeTypes overrides or the platform MimeTypeMap, and then falls back to MediaFile's own
 * detection. toMediaTypeCode maps these categories onto a second code set and first turns a DRM
 * code into the category of the protected content through DrmManagerClient. The tables are public,
 * mutable static maps, so every caller shares them.
 */
package app.media2;

import android.content.Context;
import android.drm.DrmManagerClient;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import app.resources.AppContext;
import app.flags.FeatureFlags;
import app.util2.FileLogger;

import com.oplus.media.MediaFile;
import com.oplus.os.OplusUsbEnvironment;

import kotlin.text.StringsKt;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.io.FilenameUtils;

public final class MimeTypeHelper {
    /**
     * The single instance through which all lookups are made; it holds no state of its own.
     */
    public static final Companion companion = new Companion();
    /**
     * Unlike the table keys, these entries carry a leading dot.
     */
    public static final String[] documentExtensions = {".txt", ".doc", ".docx", ".xls", ".xlsx", ".ppt", ".pptx", ".pdf"};
    /**
     * Keyed by lowercase extension without a dot; the values are the per-format codes that
     * isArchiveCode accepts.
     */
    public static final Map<String,Integer> archiveTypes = new LinkedHashMap();
    /**
     * Extension-to-MIME overrides that are checked before the platform MimeTypeMap.
     */
    public static Map<String,String> mimeTypes = new LinkedHashMap<String,String>();
    /**
     * Extension-to-type-code table that getFileTypeCode reads; the keys are lowercase and have no
     * dot.
     */
    public static Map<String,Integer> fileTypes = new LinkedHashMap();

    /**
     * Returns the field itself, so a change a caller makes is seen by every later lookup.
     */
    public static final Map getArchiveTypes() {
        return archiveTypes;
    }

    public static final Map getMimeTypes() {
        return mimeTypes;
    }

    public static final Map getFileTypes() {
        return fileTypes;
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * Returns 1 for a null path, a name with no extension, or an extension that is not in
         * archiveTypes, e.g. "a/b.ZIP" gives "zip" and 536870912, while "x.tar" gives 1.
         */
        public final int getArchiveType(String file) {
            Integer valueOf;
            int i = 1;
            if (file == null) {
                return 1;
            }
            String ext = FilenameUtils.getExtension(file);
            if (!TextUtils.isEmpty(ext)) {
                Map archiveTypes = MimeTypeHelper.getArchiveTypes();
                Locale locale = Locale.US;
                // Locale.US keeps the lowercasing independent of the device language, so keys such
                // as "zip" still match.
                String lowerCase = ext.toLowerCase(locale);
                valueOf = (Integer) archiveTypes.get(lowerCase);
                if (valueOf != null) {
                    i = valueOf.intValue();
                }
            }
            return i;
        }

        /**
         * Opens a new client on every call and closes it in finally, even when canHandle throws;
         * returns null when the client cannot handle the file or an exception is logged.
         */
        public final String getDrmMimeType(Context context, String str) {
            DrmManagerClient createDrmClient = new DrmManagerClient(context);
            String obj = null;
            try {
                if (createDrmClient.canHandle(str, null)) {
                    obj = createDrmClient.getOriginalMimeType(str);
                }
            } catch (Exception e) {
                FileLogger.errorWithTag("MimeTypeHelper", e.getMessage());
            } finally {
                createDrmClient.close();
            }
            return obj;
        }

        /**
         * Asks MediaFile by path and tests audio, then image, then video, giving 8, 4 or 16; an
         * empty path or an unrecognised type gives 1.
         */
        public final int getMediaCategory(String str) {
            MediaFile.MediaFileType fileType;
            if (TextUtils.isEmpty(str) || (fileType = MediaFile.getFileType(str)) == null) {
                return 1;
            }
            int i;
            if (MediaFile.isAudioFileType(fileType.fileType)) {
                i = 8;
            } else if (MediaFile.isImageFileType(fileType.fileType)) {
                i = 4;
            } else {
                if (MediaFile.isVideoFileType(fileType.fileType)) {
                    i = 16;
                } else {
                    i = 1;
                }
            }
            return i;
        }

        /**
         * Maps 4 to 1, 16 to 3, 8 to 2, the document codes plus 256 and 512 to 10003, 64 to 10002
         * and 128 to 10001; null or any other code gives 0. For example, a DRM file on internal
         * storage whose original MIME is "video/mp4" resolves to 16 and then to 3, while one that
         * resolves to no media prefix keeps the DRM code and gives 0.
         */
        public final int toMediaTypeCode(Integer category, String path) {
            int categoryType = 0;
            // DRM files are resolved to the category of their original content first
            if ((category != null) && (category.intValue() == 1610612736)) {
                // The null check above makes the unboxing safe here; the int result is boxed back
                // into category.
                category = resolveDrmCategory(AppContext.Companion.getContext(), category, path);
            }
            if ((category != null) && (category.intValue() == 4)) {
                categoryType = 1;
            } else if ((category != null) && (category.intValue() == 16)) {
                categoryType = 3;
            } else if ((category != null) && (category.intValue() == 8)) {
                categoryType = 2;
            } else if ((category != null) && (category.intValue() == 33554432
                    || category.intValue() == 32768
                    || category.intValue() == 1048576
                    || category.intValue() == 2097152
                    || category.intValue() == 4194304
                    || category.intValue() == 8388608
                    || category.intValue() == 16777216
                    || category.intValue() == 512
                    || category.intValue() == 256)) {
                categoryType = 10003;
            } else if ((category != null) && (category.intValue() == 64)) {
                categoryType = 10002;
            } else if ((category != null) && (category.intValue() == 128)) {
                categoryType = 10001;
            }
            return categoryType;
        }

        /**
         * True only for the eight codes that fileTypes gives txt, doc, docx, xls, xlsx, ppt, pptx
         * and pdf; unlike toMediaTypeCode, 256 is not counted.
         */
        public final boolean isDocumentCode(int category) {
            boolean contains = true;
            if (!((category == 512) || (category == 32768) || (category == 1048576) || (category == 2097152) || (category == 16777216) || (category == 33554432) || (category == 4194304)) &&
                    category != 8388608) {
                contains = false;
            }
            return contains;
        }

        /**
         * Accepts the generic archive code 128 from fileTypes and each of the four per-format
         * values in archiveTypes, e.g. 805306368 for jar.
         */
        public final boolean isArchiveCode(int category) {
            boolean z = false;
            if (category != 128) {
                if ((category == 536870912)) {
                    z = true;
                } else if ((category == 1073741824)) {
                    z = true;
                } else if ((category == 805306368)) {
                    z = true;
                } else if ((category == 1342177280)) {
                    z = true;
                }
            }else {
                z = true;
            }
            return z;
        }

        public final boolean isAudioCode(int category) {

            return (category == 8);
        }

        /**
         * Media categories give wildcard families, document and other known codes give specific
         * types, and a code with no case, such as 128 or 2048, gives null. Paired codes such as
         * doc and docx share one MIME string.
         */
        public final String getMimeTypeForCode(int i) {
            String str = null;
            switch (i) {
                case 1:
                    str = "*/*";
                    break;
                case 4:
                    str = "image/*";
                    break;
                case 5:
                case 6:
                case 512:
                    str = "text/plain";
                    break;
                case 8:
                    str = "audio/*";
                    break;
                case 16:
                    str = "video/*";
                    break;
                case 64:
                    str = "application/vnd.android.package-archive";
                    break;
                case 96:
                    str = "application/x-pkcs12";
                    break;
                case 112:
                    str = "application/pkix-cert";
                    break;
                case 256:
                    str = "text/html";
                    break;
                case 1024:
                case 524288:
                    str = "text/txt";
                    break;
                case 4096:
                    str = "text/x-vcard";
                    break;
                case 32768:
                case 1048576:
                    str = "application/vnd.ms-word";
                    break;
                case 2097152:
                case 4194304:
                    str = "application/vnd.ms-excel";
                    break;
                case 8388608:
                case 16777216:
                    str = "application/vnd.ms-powerpoint";
                    break;
                case 33554432:
                    str = "application/pdf";
                    break;
            }
            return str;
        }

        public final String getMimeTypeFromExtension(String extension) {
            String mimeTypeFromExtension;
            if (TextUtils.isEmpty(extension)) {
                return "*/*";
            } else if (MimeTypeHelper.getMimeTypes().containsKey(extension)) {
                return (String) MimeTypeHelper.getMimeTypes().get(extension);
            } else {
                MimeTypeMap singleton = MimeTypeMap.getSingleton();
                String lowerExtension = null;
                if (extension != null) {
                    Locale locale = Locale.US;
                    lowerExtension = extension.toLowerCase(locale);
                }
                mimeTypeFromExtension = singleton.getMimeTypeFromExtension(lowerExtension);
                if (TextUtils.isEmpty(mimeTypeFromExtension)) {
                    mimeTypeFromExtension = "*/*";
                }
                return mimeTypeFromExtension;
            }
        }

        public final String getMimeTypeFromPath(String str) {
            if (str == null) {
                return "*/*";
            }

            String ext = FilenameUtils.getExtension(str);

            if (!TextUtils.isEmpty(ext)) {
                Locale locale = Locale.US;

                ext = ext.toLowerCase(locale);
            }

            return getMimeTypeFromExtension(ext);
        }

        public final int getCategoryForMime(String str) {
            boolean z = false;
            if (StringsKt.startsWith(str, "image/", false)) {
                return 4;
            }
            if (StringsKt.startsWith(str, "video/", false)) {
                return 16;
            }
            if (StringsKt.startsWith(str, "audio/", false)) {
                return 8;
            }
            return 1;
        }

        /**
         * Returns typeCode unchanged unless it is the DRM code, both paths are non-empty, filePath
         * starts with the internal storage path as a plain string prefix, and the DRM client
         * reports a MIME type starting with image/, video/ or audio/, which then gives 4, 16 or 8.
         */
        public final int resolveDrmCategory(Context context, int typeCode, String filePath) {
            boolean z = false;
            String path = OplusUsbEnvironment.getInternalPath(context);
            if (!(TextUtils.isEmpty(filePath) || TextUtils.isEmpty(path))) {
                if (typeCode == 1610612736) {
                    // Only files on internal storage are looked up through the DRM client
                    if (StringsKt.startsWith(filePath, path, false)) {
                        String drmMimeType = getDrmMimeType(context, filePath);
                        FileLogger.debugWithTag("MimeTypeHelper", "getTypeFromDrm mineType = " + drmMimeType);
                        if (!TextUtils.isEmpty(drmMimeType)) {
                            if (drmMimeType != null && StringsKt.startsWith(drmMimeType, "image/", false)) {
                                return 4;
                            }
                            if (drmMimeType != null && StringsKt.startsWith(drmMimeType, "video/", false)) {
                                return 16;
                            }
                            if (drmMimeType != null && StringsKt.startsWith(drmMimeType, "audio/", false)) {
                                return 8;
                            }
                        }
                    }
                }
            }
            return typeCode;
        }

        /**
         * A table hit returns its code; otherwise the category comes from the MIME type, e.g.
         * "ICO" lowercases to the table entry 4, while "PNG" misses the table, gets "image/png"
         * from the platform and becomes 4. An empty extension gives 1.
         */
        public final Integer getFileTypeCode(String extension) {
            String lowerExtension;
            if (TextUtils.isEmpty(extension)) {
                return Integer.valueOf(1);
            }
            if (extension == null) {
                lowerExtension = null;
            } else {
                Locale locale = Locale.US;
                lowerExtension = extension.toLowerCase(locale);
            }
            if (MimeTypeHelper.getFileTypes().containsKey(lowerExtension)) {
                return (Integer) MimeTypeHelper.getFileTypes().get(lowerExtension);
            }
            String mimeType = getMimeTypeFromExtension(lowerExtension);
            if (mimeType != null) {
                return Integer.valueOf(getCategoryForMime(mimeType));
            }
            return Integer.valueOf(1);
        }

        /**
         * The extension-based answer wins unless it is 1; only then does MediaFile inspect the
         * path, e.g. "clip.xyz" gives 1 from the tables and falls through to getMediaCategory.
         */
        public final int getPathCategory(String path) {
            if (path == null) {
                return 1;
            } else {
                Integer fileTypeCode = getFileTypeCode(FilenameUtils.getExtension(path));
                if ((fileTypeCode != null) && (fileTypeCode.intValue() != 1)) {
                    return fileTypeCode.intValue();
                } else {
                    return getMediaCategory(path);
                }
            }
        }
    }

    static {
        // All keys are lowercase and have no dot. Some extensions such as "7z" and "jar" appear in
        // all three tables, with a MIME override, the generic archive code and a per-format
        // archive code.
        mimeTypes.put("7z", "application/x-7z-compressed");
        mimeTypes.put("ogg", "audio/ogg");
        mimeTypes.put("jar", "application/java-archive");
        mimeTypes.put("ape", "audio/ape");
        mimeTypes.put("lrc", "text/txt");
        mimeTypes.put("ebk2", "text/plain");
        mimeTypes.put("ebk3", "text/plain");
        mimeTypes.put("dm", "application/x-android-drm-fl");
        mimeTypes.put("dcf", "application/x-android-drm-fl");
        mimeTypes.put("rm", "*/*");
        fileTypes.put("doc", 32768);
        // html and htm share one boxed code.
        Map map = fileTypes;
        Integer num = 256;
        map.put("html", num);
        fileTypes.put("htm", num);
        fileTypes.put("epub", 524288);
        fileTypes.put("lrc", 1024);
        fileTypes.put("dat", 262144);
        fileTypes.put("csv", 2048);
        fileTypes.put("vcf", 4096);
        fileTypes.put("ics", 8192);
        fileTypes.put("vcs", 16384);
        fileTypes.put("apk", 64);
        fileTypes.put("theme", 32);
        fileTypes.put("db", 131072);
        fileTypes.put("docx", 1048576);
        fileTypes.put("xls", 2097152);
        fileTypes.put("xlsx", 4194304);
        fileTypes.put("ppt", 8388608);
        fileTypes.put("pptx", 16777216);
        fileTypes.put("pdf", 33554432);
        fileTypes.put("txt", 512);
        Map map2 = fileTypes;
        Integer num2 = 8;
        map2.put("wav", num2);
        fileTypes.put("amr", num2);
        fileTypes.put("vmsg", 7);
        fileTypes.put("torrent", Integer.MIN_VALUE);
        fileTypes.put("chm", 6);
        fileTypes.put("p12", 96);
        fileTypes.put("cer", 112);
        Map map3 = fileTypes;
        Integer num3 = 5;
        map3.put("ebk2", num3);
        fileTypes.put("ebk3", num3);
        fileTypes.put("ico", 4);
        // Without DRM support, "dm" and "dcf" miss fileTypes and reach the mimeTypes override,
        // whose type matches no media prefix, so they get 1.
        if (FeatureFlags.isDrmSupported()) {
            fileTypes.put("fl", 1610612736);
            fileTypes.put("dm", 1610612736);
            fileTypes.put("dcf", 1610612736);
        }
        // Each archive extension gets the generic code 128 here, while archiveTypes below gives a
        // distinct code per format.
        fileTypes.put("rar", 128);
        fileTypes.put("zip", 128);
        fileTypes.put("ozip", 128);
        fileTypes.put("jar", 128);
        fileTypes.put("7z", 128);
        archiveTypes.put("rar", 1073741824);
        archiveTypes.put("zip", 536870912);
        archiveTypes.put("ozip", 536870912);
        archiveTypes.put("jar", 805306368);
        archiveTypes.put("7z", 1342177280);
    }
}
