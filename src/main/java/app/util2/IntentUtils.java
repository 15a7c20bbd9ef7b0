/*
 * Reads intent extras with a fallback, logging and absorbing exceptions thrown while reading them.
 * It also sets an intent's data together with a MIME type derived from a file extension.
 */
package app.util2;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import java.util.ArrayList;

import org.apache.commons.io.FilenameUtils;

public final class IntentUtils {
    public static final IntentUtils instance = new IntentUtils();

    /**
     * Returns the default z when intent is null or the read throws; a missing key also yields z
     * through getBooleanExtra.
     */
    public static final boolean getBoolean(Intent intent, String str, boolean z) {
        if (intent != null) {
            try {
                return intent.getBooleanExtra(str, z);
            } catch (Exception e) {
                FileLogger.errorWithTag("IntentUtils", "getBoolean: " + e.getMessage());
            }
        }
        return z;
    }

    /**
     * Same pattern as getBoolean: i is returned for a null intent, a failed read or an absent key.
     */
    public static final int getInt(Intent intent, String str, int i) {
        if (intent != null) {
            try {
                return intent.getIntExtra(str, i);
            } catch (Exception e) {
                FileLogger.errorWithTag("IntentUtils", "getInt: " + e.getMessage());
            }
        }
        return i;
    }

    /**
     * Returns "" when intent is null or the read throws. It returns null when the extra is absent,
     * since getStringExtra gives null for a missing key, so callers can get either value.
     */
    public static final String getString(Intent intent, String str) {
        String stringExtra = "";
        if (intent != null) {
            try {
                stringExtra = intent.getStringExtra(str);
            } catch (Exception e) {
                FileLogger.errorWithTag("IntentUtils", "getString: " + e.getMessage());
                stringExtra = "";
            }
        }
        return stringExtra;
    }

    /**
     * Returns null when intent is null, when the read throws, or when the key is absent.
     */
    public static final ArrayList<String> getStringArrayList(Intent intent, String str) {
        if (intent != null) {
            try {
                return intent.getStringArrayListExtra(str);
            } catch (Exception e) {
                FileLogger.errorWithTag("IntentUtils", "getStringArrayList: " + e.getMessage());
            }
        }
        return null;
    }

    /**
     * Uses the MIME type registered for the extension of path, e.g. "a.pdf" gives
     * "application/pdf". fallbackType is used when uri is null, path is empty, or the extension has no
     * known type.
     */
    public static final void setDataAndMimeType(Intent intent, Uri uri, String path, String fallbackType) {
        if (uri != null && !TextUtils.isEmpty(path)) {
            String extension = FilenameUtils.getExtension(path);
            String mimeTypeFromExtension = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
            if (TextUtils.isEmpty(mimeTypeFromExtension)) {
                intent.setDataAndType(uri, fallbackType);
                return;
            } else {
                FileLogger.debugWithTag("IntentUtils", "processIntent mimetype = " + mimeTypeFromExtension);
                intent.setDataAndType(uri, mimeTypeFromExtension);
                return;
            }
        }
        intent.setDataAndType(uri, fallbackType);
    }
}
