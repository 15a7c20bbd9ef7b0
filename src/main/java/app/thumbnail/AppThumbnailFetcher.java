/*
 * Produces app details for an archive path and passes results on to a ThumbnailListener for the
 * icon and a DetailSink for label and description. The loader calls fetchDetail on its worker
 * thread, then deliverBitmap and deliverInfo on the main thread, and finally release. release
 * nulls every field, so any delivery made after it is silently dropped.
 */
package app.thumbnail;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import app.util2.ApkInfo;
import app.util2.FileLogger;
import app.util2.PackageUtils;

public class AppThumbnailFetcher {

    public Context context;
    public PackageManager packageManager;
    public ThumbnailListener listener;
    public DetailSink infoSink;

    public AppThumbnailFetcher(Context context, ThumbnailListener l, DetailSink s) {
        this.context = context;
        this.listener = l;
        this.infoSink = s;
        // The package manager is taken once from the context and reused by fetchDetail.
        this.packageManager = context.getPackageManager();
    }

    public void release() {
        this.context = null;
        this.packageManager = null;
        this.listener = null;
        this.infoSink = null;
    }

    /**
     * Only kind 64 is handled; any other kind returns null. It first parses the archive itself; if
     * that throws or yields null, it falls back to the label of an installed package with the
     * archive's package name, leaving description empty and icon null.
     */
    public AppInfoDetail fetchDetail(String path, int kind) {
        ApkInfo apkInfo;
        String label;
        String description;
        if (64 == kind) {
            try {
                apkInfo = PackageUtils.parseApkInfo(context, path);
            } catch (Exception e) {
                apkInfo = null;
                FileLogger.errorWithTag("ApplicationThumbnailLoaderListener", "fetchImage  error " + e.getMessage());
            }
            label = "";
            description = "";
            if (apkInfo == null) {
                try {
                    // Failure to resolve the name or to find it installed is caught below, and the
                    // label stays empty.
                    String packageName = PackageUtils.getArchivePackageName(context, path);
                    PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
                    label = (String) packageInfo.applicationInfo.loadLabel(packageManager);
                } catch (Exception e) {
                    FileLogger.errorWithTag("ApplicationThumbnailLoaderListener", e.getMessage());
                }
            } else {
                // Null or empty label and version name become empty strings, so the returned
                // detail never holds null text.
                label = TextUtils.isEmpty(apkInfo.getLabel()) ? "" : apkInfo.getLabel().toString();
                description = TextUtils.isEmpty(apkInfo.getVersionName()) ? "" : apkInfo.getVersionName().toString();
            }
            AppInfoDetail detail = new AppInfoDetail();
            // Only a parsed archive supplies an icon; the fallback result has none, which the
            // loader reports as a failed bitmap.
            if (apkInfo != null) detail.icon = apkInfo.getIcon();
            detail.label = label;
            detail.description = description;
            return detail;
        }
        return null;
    }

    public void deliverBitmap(ImageView view, Bitmap bitmap, String key) {
        if (listener != null) {
            // A recycled bitmap is reported as a failure rather than passed on; nothing is sent
            // once the listener is null.
            if (bitmap != null && !bitmap.isRecycled()) {
                listener.onLoaded(key, bitmap);
            } else {
                listener.onLoadFailed(key, "bitmap is null or isRecycled");
            }
        }
    }

    public void deliverInfo(String label, String description,String path) {
        if (infoSink != null) {
            // The detail sent here carries only text and path; its icon stays null.
            AppInfoDetail detail = new AppInfoDetail();
            detail.path = path;
            detail.label = label;
            detail.description = description;
            infoSink.onDetailLoaded(detail);
        }
    }
}
