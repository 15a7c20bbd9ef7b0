/*
 * Extends the platform MediaFile with media-type, file-type and scan-flag constants that are set
 * once in the static initializer, plus a few type-check helpers.
 */
package com.oplus.media;

public class MediaFile extends android.media.MediaFile {
    public static int MEDIA_TYPE_DOC = 0;
    public static int MEDIA_TYPE_APK = 0;
    public static int MEDIA_TYPE_COMPRESS = 0;
    public static int FILE_TYPE_TEXT = 0;
    public static int FILE_TYPE_JPEG = 0;
    /**
     * The four scan values are distinct powers of two, so they combine as bit flags: audio plus
     * image is 1 | 2 = 3, and (flags & 4) != 0 tests for video.
     */
    public static int SCAN_AUDIO_FILE = 0;
    public static int SCAN_IMAGE_FILE = 0;
    public static int SCAN_VIDEO_FILE = 0;
    public static int SCAN_OTHER_FILE = 0;

    static {
        if (1 != 0) {
            FILE_TYPE_TEXT = 100;
            FILE_TYPE_JPEG = 31;
            SCAN_AUDIO_FILE = 1;
            SCAN_IMAGE_FILE = 2;
            SCAN_VIDEO_FILE = 4;
            SCAN_OTHER_FILE = 8;
            MEDIA_TYPE_APK = 10002;
            MEDIA_TYPE_COMPRESS = 10001;
            MEDIA_TYPE_DOC = 10003;
        } else {
            FILE_TYPE_TEXT = 100;
            FILE_TYPE_JPEG = 31;
            MEDIA_TYPE_DOC = 10003;
            MEDIA_TYPE_APK = 10002;
            MEDIA_TYPE_COMPRESS = 10001;
            SCAN_AUDIO_FILE = 1;
            SCAN_IMAGE_FILE = 2;
            SCAN_VIDEO_FILE = 4;
            SCAN_OTHER_FILE = 8;
        }
    }

    /**
     * Always returns null, so callers must handle a missing type.
     */
    public static MediaFileType getFileType(String str) {
        return null;
    }

    // Like the platform's isAudioFileType and the others: int file types are retired, none matches.
    public static boolean isDocFileType(int fileType) {
        return false;
    }

    /**
     * Exact, case-sensitive match; a null mimeType gives false because equals is called on the
     * literal.
     */
    public static boolean isApkMimeType(String mimeType) {
        return "application/vnd.android.package-archive".equals(mimeType);
    }
}
