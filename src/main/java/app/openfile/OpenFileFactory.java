/*
 * Turns a file record into a VIEW intent whose MIME type depends on the record's numeric local
 * type, and also tries to launch audio, office, torrent and video files directly. buildOpenIntent
 * resolves a URI, either the record's own or a FileProvider URI for its path, then routes to the
 * image, video, music or general builder; each fills the intent passed in. The four open methods
 * share one pattern: resolve a URI, map the extension to a MIME type, check the target packages,
 * then start. They return TRUE on launch, FALSE on a missing URI, unmatched extension or failed
 * start, and null when the target check fails.
 */
package app.openfile;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.velvatra.common.helper.uiconfig.UIConfigMonitor;
import com.velvatra.common.utils.AppUtils;
import com.velvatra.common.utils.CommonUtils;
import com.oplus.os.OplusBuild;

import app.selection2.BaseFileBean;

import app.util2.ToastUtils;
import app.util2.FileLogger;
import app.util2.BuildFlavor;
import app.util2.IntentUtils;
import app.util2.PackageUtils;

import app.flags.FeatureFlags;

import app.resources4.StringRes;

import app.file.util.UriHelper;

import storage.StorageConfig;

import java.io.File;
import java.util.Locale;

import org.apache.commons.io.FilenameUtils;

public final class OpenFileFactory {
    /**
     * The class holds no fields besides this shared instance, so every call works only on its
     * arguments.
     */
    public static final OpenFileFactory instance = new OpenFileFactory();

    /**
     * The two boolean open-flag extras are added first, so every returned intent carries them even
     * when no type matches. Routing: local type 4 goes to buildImageIntent, 8 to buildMusicIntent,
     * 16 to buildVideoIntent, and any other value to buildIntentForType.
     */
    public final Intent buildOpenIntent(Context context, BaseFileBean baseFileBean) {
        Intent intent = new Intent();
        intent.putExtra("oppo_filemanager_openflag", true);
        intent.putExtra("oplus_filemanager_openflag", true);
        int localType = baseFileBean.getLocalType();
        Uri localFileUri = baseFileBean.getLocalFileUri();
        // Without a stored URI, a content URI is made from the file path through FileProvider,
        // using the package name from StorageConfig as authority. With no path either, the URI
        // stays null and the intent gets null data.
        if (localFileUri == null) {
            localFileUri = baseFileBean.getData() != null ? FileProvider.getUriForFile(context, StorageConfig.getPackageName(), new File(baseFileBean.getData())) : null;
        }
        if (localType != 4) {
            if (localType != 8) {
                if (localType != 16) {
                    return buildIntentForType(context, localType, baseFileBean.getData(), localFileUri, intent);
                } else {
                    return buildVideoIntent(localFileUri, intent);
                }
            }
            return buildMusicIntent(context, localFileUri, intent);
        }
        return buildImageIntent(baseFileBean.getData(), localFileUri, intent);
    }

    public final Intent buildImageIntent(String path, Uri uri, Intent intent) {
        intent.setAction("android.intent.action.VIEW");
        if (FeatureFlags.isOverseasRegion()) {
            IntentUtils.setDataAndMimeType(intent, uri, path, "image/*");
        } else {
            intent.setDataAndType(uri, "image/*");
        }
        intent.putExtra("navigate_parent_package", PackageUtils.getAppPackageName());
        intent.putExtra("navigate_title_id", StringRes.string_back);
        return intent;
    }

    public final Intent buildVideoIntent(Uri uri, Intent intent) {
        intent.setAction("android.intent.action.VIEW");
        intent.setDataAndType(uri, "video/*");
        return intent;
    }

    public final Intent buildMusicIntent(Context context, Uri uri, Intent intent) {
        FileLogger.verbose("listen one song");
        // The package is pinned only outside the custom flavor and only when music play is supported.
        // Otherwise any audio handler may answer. If the pinned package is absent, the launch
        // fails when started.
        if (!BuildFlavor.isCustomFlavor() && FeatureFlags.isMusicPlaySupported()) {
            intent.setPackage("com.oppo.music");
        }
        intent.setAction("android.intent.action.VIEW");
        intent.setDataAndType(uri, "audio/*");
        return intent;
    }

    /**
     * Maps a numeric type to an action and MIME type through nested checks, in this order: 5, 6,
     * 32, 64, 96, 112, 256, then 3/512/1024, 2048, 4096, 8192/16384, 32768, then the switch
     * tables. A type matching none of them gets no action or data, so the caller receives only its
     * earlier extras. Example: 33554432 fails every inequality, falls through the first switch's
     * default and reaches the second switch, giving application/pdf.
     */
    public final Intent buildIntentForType(Context context, int type, String path, Uri uri, Intent intent) {
        // Type 5 skips every check below and gets application/x-expandedbook at the end of the
        // method.
        if (type != 5) {
            if (type == 6) {
                intent.setAction("android.intent.action.VIEW");
                intent.setDataAndType(uri, "application/x-chm");
            } else if (type != 32) {
                if (type != 64) {
                    if (type != 96) {
                        if (type != 112) {
                            if (type != 256) {
                                // Set only in the CSV and vCard branches under the custom flavor,
                                // where a non-empty path is needed to build a FileProvider URI.
                                boolean hasPath = false;
                                // Types 3, 512 and 1024 all open as text/plain with the given URI.
                                if (type == 3 || type == 512 || type == 1024) {
                                    intent.setAction("android.intent.action.VIEW");
                                    intent.setDataAndType(uri, "text/plain");
                                } else if (type != 2048) {
                                    if (type != 4096) {
                                        // Types 8192 and 16384 share text/calendar, and the stream
                                        // extra holds the raw path string, not a URI.
                                        if (type == 8192 || type == 16384) {
                                            FileLogger.debugWithTag("OpenFileFactory", "VCS_TYPE");
                                            intent.setAction("android.intent.action.VIEW");
                                            intent.setDataAndType(uri, "text/calendar");
                                            intent.putExtra("android.intent.extra.STREAM", path);
                                        } else if (type != 32768) {
                                            // The remaining types are spread over three switch
                                            // levels: 1048576 docx, 2097152 xls, Integer.MIN_VALUE
                                            // torrent; then 4194304 xlsx, 8388608 ppt, 16777216
                                            // pptx, 33554432 pdf; and last 524288 epub.
                                            switch (type) {
                                                case 1048576:
                                                    intent.setAction("android.intent.action.VIEW");
                                                    intent.setDataAndType(uri, "application/vnd.openxmlformats-officedocument.wordprocessingml.document");
                                                    break;
                                                case 2097152:
                                                    intent.setAction("android.intent.action.VIEW");
                                                    intent.setDataAndType(uri, "application/vnd.ms-excel");
                                                    break;
                                                case Integer.MIN_VALUE:
                                                    intent.setAction("android.intent.action.VIEW");
                                                    intent.setDataAndType(uri, "application/x-bittorrent");
                                                    break;
                                                default:
                                                    switch (type) {
                                                        case 4194304:
                                                            intent.setAction("android.intent.action.VIEW");
                                                            intent.setDataAndType(uri, "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
                                                            break;
                                                        case 8388608:
                                                            intent.setAction("android.intent.action.VIEW");
                                                            intent.setDataAndType(uri, "application/vnd.ms-powerpoint");
                                                            break;
                                                        case 16777216:
                                                            intent.setAction("android.intent.action.VIEW");
                                                            intent.setDataAndType(uri, "application/vnd.openxmlformats-officedocument.presentationml.presentation");
                                                            break;
                                                        case 33554432:
                                                            intent.setAction("android.intent.action.VIEW");
                                                            intent.setDataAndType(uri, "application/pdf");
                                                            break;
                                                        default:
                                                            switch (type) {
                                                                case 524288:
                                                                    intent.setAction("android.intent.action.VIEW");
                                                                    intent.setDataAndType(uri, "application/epub+zip");
                                                                    break;
                                                            }
                                                    }
                                            }
                                        } else {
                                            intent.setAction("android.intent.action.VIEW");
                                            intent.setDataAndType(uri, "application/msword");
                                        }
                                    } else {
                                        // Type 4096. setType clears any data already set, so
                                        // outside the custom flavor, or with an empty path, the
                                        // intent carries only the type and the path string in the
                                        // stream extra, never the URI argument.
                                        intent.setAction("android.intent.action.VIEW");
                                        intent.setType("text/x-vcard");
                                        if (BuildFlavor.isCustomFlavor()) {
                                            if (!(path == null || path.length() == 0)) {
                                                hasPath = true;
                                            }
                                            if (hasPath) {
                                                Uri contentUri = FileProvider.getUriForFile(context, StorageConfig.getPackageName(), new File(path));
                                                intent.setDataAndType(contentUri, "text/x-vcard");
                                                // The stream extra prefers the content URI's string
                                                // form and falls back to the raw path only when that
                                                // URI is null.
                                                String stream = contentUri != null ? contentUri.toString() : null;
                                                if (stream == null) {
                                                    stream = path;
                                                }
                                                intent.putExtra("android.intent.extra.STREAM", stream);
                                                // A read grant,
                                                // covering the content URI set above. This is the
                                                // only branch that adds a grant.
                                                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                            } else {
                                                intent.putExtra("android.intent.extra.STREAM", path);
                                            }
                                        } else {
                                            intent.putExtra("android.intent.extra.STREAM", path);
                                        }
                                    }
                                } else {
                                    // Type 2048. In the custom flavor, a FileProvider URI is built
                                    // from the path and set as data; an empty path only logs,
                                    // leaving the intent with just the action. Outside that
                                    // flavor, the given URI is used with
                                    // text/comma-separated-values.
                                    intent.setAction("android.intent.action.VIEW");
                                    if (BuildFlavor.isCustomFlavor()) {
                                        if (!(path == null || path.length() == 0)) {
                                            hasPath = true;
                                        }
                                        if (hasPath) {
                                            Uri contentUri = FileProvider.getUriForFile(context, StorageConfig.getPackageName(), new File(path));
                                            intent.setDataAndType(contentUri, "text/x-vcard");
                                            String stream = contentUri != null ? contentUri.toString() : null;
                                            if (stream == null) {
                                                stream = path;
                                            }
                                            intent.putExtra("android.intent.extra.STREAM", stream);
                                        } else {
                                            FileLogger.debugWithTag("OpenFileFactory", "CSV_TYPE open error, path is null!");
                                        }
                                    } else {
                                        intent.setDataAndType(uri, "text/comma-separated-values");
                                        intent.putExtra("android.intent.extra.STREAM", path);
                                    }
                                }
                            } else {
                                intent.setAction("android.intent.action.VIEW");
                                intent.setDataAndType(uri, "text/html");
                            }
                        } else {
                            intent.setAction("android.intent.action.VIEW");
                            intent.setDataAndType(uri, "application/pkix-cert");
                        }
                    } else {
                        intent.setAction("android.intent.action.VIEW");
                        intent.setDataAndType(uri, "application/x-pkcs12");
                    }
                } else {
                    // Above the API check, with a non-null path, the given URI is replaced by a
                    // FileProvider URI for the path. Otherwise the URI argument is used as is.
                    if (CommonUtils.isAboveApi27() && path != null) {
                        uri = FileProvider.getUriForFile(context, StorageConfig.getPackageName(), new File(path));
                    }
                    intent.setAction("android.intent.action.VIEW");
                    intent.setDataAndType(uri, "application/vnd.android.package-archive");
                }
            } else {
                // Type 32 asks for a theme preview instead of VIEW: no data or type is set, only
                // the path in an extra. The API level, the reported OS version (at least 23) and
                // the region select one of three action strings and one of two extra keys.
                if (CommonUtils.isAtLeastApi27()) {
                    if (OplusBuild.getOplusOSVERSION() >= 23) {
                        if (FeatureFlags.isOverseasRegion()) {
                            intent.setAction("com.oplus.themestore.action.PREVIEW_THEME");
                            intent.putExtra("oplus_preview_theme_path", path);
                        } else {
                            intent.setAction("oppo.intent.action.OPPO_PREVIEW_THEME");
                            intent.putExtra("oppo_preview_theme_path", path);
                        }
                    } else {
                        intent.setAction("oppo.intent.action.OPPO_PREVIEW_THEME");
                        intent.putExtra("oppo_preview_theme_path", path);
                    }
                } else {
                    intent.setAction("android.intent.action.OPPO_PREVIEW_THEME");
                    intent.putExtra("oppo_preview_theme_path", path);
                }
            }
        } else {
            intent.setAction("android.intent.action.VIEW");
            intent.setDataAndType(uri, "application/x-expandedbook");
        }
        return intent;
    }

    // Returns null when the check on the targets does not pass.
    public final Boolean openAudioFiles(Context context, BaseFileBean baseFileBean, String[] targets) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri = baseFileBean.getLocalFileUri();
        // Grant flags are added only for the record's own URI. On the fallback path, the intent is
        // handed to UriHelper and no grants are added here.
        if (uri != null) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION).addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        if (uri == null) {
            uri = UriHelper.getFileUriWithDefaults(baseFileBean, intent, null, 4, null);
            if (uri == null) {
                return Boolean.FALSE;
            }
        }
        intent.setDataAndType(uri, "audio/*");
        // The target check runs only after the intent is fully built. If it fails, nothing starts
        // and the result is null, which is distinct from FALSE.
        if (FileActionOpen.UnknownFileManager.Companion.hasInstalledApp(context, targets)) {
            try {
                if (UIConfigMonitor.Companion.isZoomWindowShown()) {
                    ToastUtils.showLongRes(StringRes.toast_opened_without_window_mode);
                }
                // Any exception from the launch is logged with the method name and reported as
                // FALSE.
                context.startActivity(intent);
            } catch (Exception e) {
                FileLogger.warnWithTag("OpenFileFactory", "openAudioFiles : " + e.getMessage());
                return Boolean.FALSE;
            }
            return Boolean.TRUE;
        }
        return null;
    }

    // Returns null when the check on the targets does not pass.
    public final Boolean openOfficeFiles(Context context, BaseFileBean baseFileBean, String[] targets) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri uri = baseFileBean.getLocalFileUri();
        // Stays true unless one extension group below sets a MIME type, in which case the method
        // returns FALSE before the target check.
        boolean unsupported = true;
        if (uri != null) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION).addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        if (uri == null) {
            uri = UriHelper.getFileUri(baseFileBean, intent, null);
            if (uri == null) {
                return Boolean.FALSE;
            }
        }
        // getExtension returns the text after the last dot. An empty result, or null when the
        // record has no path, falls through to FALSE at the end of the method.
        String extension = FilenameUtils.getExtension(baseFileBean.getData());
        if (extension != null && extension.length() != 0) {
            // The suffix is lower-cased and also compared ignoring case, so "Report.DOCX" yields
            // ".docx" and matches the Word group.
            String suffix = ("." + extension).toLowerCase(Locale.getDefault());
            // Four groups: doc/docx/dot/dotx give vnd.ms-word, pdf/pdfx give pdf,
            // ppt/pptx/pps/ppsx/pot/potx give vnd.ms-powerpoint, and xls/xlsx/xlt/xltx give
            // vnd.ms-excel. Each group uses one MIME type for both old and new formats.
            if (!suffix.equalsIgnoreCase(".doc") && !suffix.equalsIgnoreCase(".docx") && !suffix.equalsIgnoreCase(".dot")
                    && !suffix.equalsIgnoreCase(".dotx")) {
                if (!suffix.equalsIgnoreCase(".pdf") && !suffix.equalsIgnoreCase(".pdfx")) {
                    if (!suffix.equalsIgnoreCase(".ppt") && !suffix.equalsIgnoreCase(".pptx") && !suffix.equalsIgnoreCase(".pps")
                            && !suffix.equalsIgnoreCase(".ppsx") && !suffix.equalsIgnoreCase(".pot") && !suffix.equalsIgnoreCase(".potx")) {
                        if (suffix.equalsIgnoreCase(".xls") || suffix.equalsIgnoreCase(".xlsx") || suffix.equalsIgnoreCase(".xlt")
                                || suffix.equalsIgnoreCase(".xltx")) {
                            intent.setDataAndType(uri, "application/vnd.ms-excel");
                            unsupported = false;
                        }
                    } else {
                        intent.setDataAndType(uri, "application/vnd.ms-powerpoint");
                        unsupported = false;
                    }
                } else {
                    intent.setDataAndType(uri, "application/pdf");
                    unsupported = false;
                }
            } else {
                intent.setDataAndType(uri, "application/vnd.ms-word");
                unsupported = false;
            }
            if (unsupported) {
                return Boolean.FALSE;
            }
            // Same launch step as openAudioFiles: zoom-window toast, start, FALSE on any
            // exception, TRUE after a start without one, null when the target check fails.
            if (FileActionOpen.UnknownFileManager.Companion.hasInstalledApp(context, targets)) {
                try {
                    if (UIConfigMonitor.Companion.isZoomWindowShown()) {
                        ToastUtils.showLongRes(StringRes.toast_opened_without_window_mode);
                    }
                    context.startActivity(intent);
                } catch (Exception e) {
                    FileLogger.warnWithTag("OpenFileFactory", "openOfficeFiles : " + e.getMessage());
                    return Boolean.FALSE;
                }
                return Boolean.TRUE;
            }
            return null;
        }
        // Reached only when the path has no extension.
        return Boolean.FALSE;
    }

    // Returns null when the check on the targets does not pass.
    public final Boolean openTorrentFiles(Context context, BaseFileBean baseFileBean, String[] targets) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri uri = baseFileBean.getLocalFileUri();
        boolean unsupported = true;
        if (uri != null) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION).addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        if (uri == null) {
            uri = UriHelper.getFileUri(baseFileBean, intent, null);
            if (uri == null) {
                return Boolean.FALSE;
            }
        }
        String extension = FilenameUtils.getExtension(baseFileBean.getData());
        if (extension != null && extension.length() != 0) {
            String suffix = ("." + extension).toLowerCase(Locale.getDefault());
            // Only the .torrent suffix is accepted; every other extension returns FALSE before the
            // target check.
            if (suffix.equalsIgnoreCase(".torrent")) {
                intent.setDataAndType(uri, "application/x-bittorrent");
                unsupported = false;
            }
            if (unsupported) {
                return Boolean.FALSE;
            }
            if (FileActionOpen.UnknownFileManager.Companion.hasInstalledApp(context, targets)) {
                try {
                    if (UIConfigMonitor.Companion.isZoomWindowShown()) {
                        ToastUtils.showLongRes(StringRes.toast_opened_without_window_mode);
                    }
                    context.startActivity(intent);
                } catch (Exception e) {
                    FileLogger.warnWithTag("OpenFileFactory", "openTorrentFiles : " + e.getMessage());
                    return Boolean.FALSE;
                }
                return Boolean.TRUE;
            }
            return null;
        }
        return Boolean.FALSE;
    }

    // Returns null when the check on the targets does not pass.
    public final Boolean openVideoFiles(Context context, BaseFileBean baseFileBean, String[] targets) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri uri = baseFileBean.getLocalFileUri();
        boolean unsupported = true;
        if (uri != null) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION).addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        if (uri == null) {
            // Uses the same UriHelper variant as openAudioFiles when the record has no URI of its
            // own.
            uri = UriHelper.getFileUriWithDefaults(baseFileBean, intent, null, 4, null);
            if (uri == null) {
                return Boolean.FALSE;
            }
        }
        String extension = FilenameUtils.getExtension(baseFileBean.getData());
        if (extension != null && extension.length() != 0) {
            String suffix = ("." + extension).toLowerCase(Locale.getDefault());
            // Only .rmvb, .rm and .ac3 are accepted, all as video/x-pn-realaudio. Any other video
            // extension returns FALSE, so this method launches nothing else.
            if (suffix.equalsIgnoreCase(".rmvb") || suffix.equalsIgnoreCase(".rm") || suffix.equalsIgnoreCase(".ac3")) {
                intent.setDataAndType(uri, "video/x-pn-realaudio");
                unsupported = false;
            }
            if (unsupported) {
                return Boolean.FALSE;
            }
            if (FileActionOpen.UnknownFileManager.Companion.hasInstalledApp(context, targets)) {
                try {
                    if (UIConfigMonitor.Companion.isZoomWindowShown()) {
                        ToastUtils.showLongRes(StringRes.toast_opened_without_window_mode);
                    }
                    context.startActivity(intent);
                } catch (Exception e) {
                    FileLogger.warnWithTag("OpenFileFactory", "openVideoFiles : " + e.getMessage());
                    return Boolean.FALSE;
                }
                return Boolean.TRUE;
            }
            return null;
        }
        // Reached only when the path has no extension.
        return Boolean.FALSE;
    }
}
