/*
 * Maps numeric file type codes to icon drawables and caches each loaded drawable in a static
 * SparseArray of soft references keyed by type. getFileIcon first compares the isDark flag with
 * the one from the previous call and empties the whole cache when it changed. It then returns a
 * cached drawable the garbage collector has not cleared, or otherwise loads the resource chosen by
 * type and caches it. The cache and the last flag are static, so every caller shares them.
 */
package app.util2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;

import androidx.core.content.ContextCompat;
import app.resources.DrawableIds;
import kotlin.jvm.internal.Intrinsics;

import java.lang.ref.SoftReference;

/**
 * 文件图标 Provider
 * 提供各种文件类型的图标 Drawable，带缓存。
 */
public final class FileIconProvider {

    public static final FileIconProvider instance = new FileIconProvider();

    /**
     * Soft references let the collector drop icons under memory pressure; a cleared entry is
     * reloaded on the next request.
     */
    public static final SparseArray<SoftReference<Drawable>> iconCache =
            new SparseArray<>();
    /**
     * Null until the first call, so the first call only records the flag and does not clear the
     * cache.
     */
    public static Boolean lastFlag = null;

    /**
     * 获取指定类型的文件图标
     *
     * @param context 上下文
     * @param fileType 文件类型
     * @param isDark 标志，与上次不同时清空缓存
     * @return Drawable，可能为 null
     */
    public Drawable getFileIcon(Context context, int fileType, boolean isDark) {
        if (context == null) return null;

        // 标志切换时清理缓存
        if (!Intrinsics.areEqual(lastFlag, isDark)) {
            if (lastFlag != null) {
                clearCache();
            }
            lastFlag = isDark;
        }

        Drawable drawable = null;
        SoftReference<Drawable> ref = iconCache.get(fileType);
        if (ref != null) {
            drawable = ref.get();
        }
        if (drawable != null) return drawable;

        // 按文件类型取图标资源
        int resId;
        // Several codes share one icon, and any code not listed falls back to the generic
        // other-file icon.
        switch (fileType) {
            case Integer.MIN_VALUE:
                resId = DrawableIds.ic_file_torrent_icon;
                break;
            case 2:
                resId = DrawableIds.ic_file_folder_icon;
                break;
            case 4:
                resId = DrawableIds.ic_file_image_def_icon;
                break;
            case 5:
            case 6:
            case 524288:
                resId = DrawableIds.ic_file_ebook_icon;
                break;
            case 7:
                resId = DrawableIds.ic_file_sms_icon;
                break;
            case 8:
                resId = DrawableIds.ic_file_audio;
                break;
            case 16:
                resId = DrawableIds.ic_file_video_def_icon;
                break;
            case 32:
                resId = DrawableIds.ic_file_theme_icon;
                break;
            case 64:
                resId = DrawableIds.ic_file_apk_icon;
                break;
            case 128:
            case 536870912:
                resId = DrawableIds.ic_file_compress_zip;
                break;
            case 256:
                resId = DrawableIds.ic_file_html_icon;
                break;
            case 512:
                resId = DrawableIds.ic_file_txt;
                break;
            case 1024:
                resId = DrawableIds.ic_file_lrc_icon;
                break;
            case 2048:
            case 4096:
                resId = DrawableIds.ic_file_vcard_icon;
                break;
            case 8192:
            case 16384:
                resId = DrawableIds.ic_file_calendar_icon;
                break;
            case 32768:
            case 1048576:
                resId = DrawableIds.ic_file_doc;
                break;
            case 2097152:
            case 4194304:
                resId = DrawableIds.ic_file_excl;
                break;
            case 8388608:
            case 16777216:
                resId = DrawableIds.ic_file_ppt;
                break;
            case 33554432:
                resId = DrawableIds.ic_file_pdf;
                break;
            case 805306368:
                resId = DrawableIds.ic_file_compress_jar;
                break;
            case 1073741824:
                resId = DrawableIds.ic_file_compress_rar;
                break;
            case 1342177280:
                resId = DrawableIds.ic_file_compress_7z;
                break;
            default:
                resId = DrawableIds.ic_file_other_icon;
                break;
        }

        // If getDrawable returns null, a reference to null is cached; the lookup above treats it
        // as a miss, so the load is retried next time.
        drawable = ContextCompat.getDrawable(context, resId);
        iconCache.put(fileType, new SoftReference<>(drawable));
        return drawable;
    }

    /** 获取指定类型的文件图标（标志默认为 false） */
    public Drawable getFileIcon(Context context, int fileType) {
        return getFileIcon(context, fileType, false);
    }

    /** 清除图标缓存 */
    public void clearCache() {
        iconCache.clear();
    }
}
