/*
 * Helpers for preparing a file drag: turning an image or video into a rounded thumbnail bitmap,
 * falling back to a type icon, building detail text and MIME type lists, and assembling ClipData
 * from items. getThumbnail chains into createRoundedThumbnail, which runs cropAndScale and then
 * roundCorners. Each step recycles its input bitmap, so a caller must not reuse a bitmap it passed
 * in. The singleton holds no state.
 */
package app.dragdrop;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;
import android.util.Size;

import app.file.util.HiddenFileUtils;
import app.file.util.JavaFileHelper;
import app.media2.MimeTypeHelper;
import app.resources.StringRes;
import app.selection2.BaseFileBean;
import app.util2.FileIconProvider;
import app.util2.FileLogger;

import com.velvatra.common.utils.CommonUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;

public final class DragUtils {
    public static final DragUtils INSTANCE = new DragUtils();

    // Scales the bitmap to fill the target size and centers it, cropping the overflow.
    public final Bitmap cropAndScale(Bitmap bitmap, int targetWidth, int targetHeight) {
        // A bitmap already at the target size is returned unchanged; roundCorners still recycles
        // it later when it is reached through createRoundedThumbnail.
        if (bitmap.getWidth() == targetWidth && bitmap.getHeight() == targetHeight) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        // Cross-multiplying compares aspect ratios without division: a 200x100 bitmap going into
        // 50x50 gives 10000 against 5000, so it is wider and is scaled by height.
        int scaledWidth = bitmap.getWidth() * targetHeight;
        int scaledHeight = bitmap.getHeight() * targetWidth;
        float dx = 0.0f;
        float scale;
        float dy;
        if (scaledWidth > scaledHeight) {
            scale = ((float) targetHeight) / ((float) bitmap.getHeight());
            // Centres horizontally: scale 0.5 makes the width 100, so dx = (50 - 100) * 0.5 = -25,
            // and the overflow on both sides is cropped.
            dx = (((float) targetWidth) - (((float) bitmap.getWidth()) * scale)) * 0.5f;
            dy = 0.0f;
        } else {
            scale = ((float) targetWidth) / ((float) bitmap.getWidth());
            dy = (((float) targetHeight) - (((float) bitmap.getHeight()) * scale)) * 0.5f;
        }
        matrix.setScale(scale, scale);
        // Offsets are rounded by adding 0.5 and truncating toward zero, so -25 becomes -24.
        matrix.postTranslate((float) ((int) (dx + 0.5f)), (float) ((int) (dy + 0.5f)));
        Bitmap createBitmap = Bitmap.createBitmap(targetWidth, targetHeight, getBitmapConfig(bitmap));
        createBitmap.setHasAlpha(bitmap.hasAlpha());
        // Paint flags 6 combine bitmap filtering and dithering for smoother scaling.
        new Canvas(createBitmap).drawBitmap(bitmap, matrix, new Paint(6));
        if (!bitmap.isRecycled()) {
            bitmap.recycle();
        }
        return createBitmap;
    }

    public final Bitmap createRoundedThumbnail(Bitmap bitmap, Size size, float radius) {
        return roundCorners(cropAndScale(bitmap, size.getWidth(), size.getHeight()), radius);
    }

    public final ClipData buildClipData(ClipDescription description, ArrayList<ClipData.Item> clipItems) {
        // The list must be non-empty: its first item seeds the ClipData, and the rest are appended
        // in order.
        ClipData clipData = new ClipData(description, clipItems.get(0));
        int size = clipItems.size();
        for (int i = 1; i < size; i++) {
            clipData.addItem(clipItems.get(i));
        }
        return clipData;
    }

    @SuppressLint({"NewApi"})
    public final Drawable getThumbnail(Context context, BaseFileBean fileBean, Size size, int radius) {
        Resources resources = context.getResources();
        Drawable drawable = null;
        try {
            int localType = fileBean.getLocalType();
            // Type 4 is decoded as an image and type 16 as a video; any other type returns the
            // icon directly.
            if (localType == 4) {
                File file = new File(fileBean.getData());
                Bitmap createImageThumbnail = ThumbnailUtils.createImageThumbnail(file, size, null);
                drawable = new BitmapDrawable(resources, createRoundedThumbnail(createImageThumbnail, size, (float) radius));
            } else if (localType == 16) {
                Bitmap createVideoThumbnail = ThumbnailUtils.createVideoThumbnail(new File(fileBean.getData()), size, null);
                drawable = new BitmapDrawable(resources, createRoundedThumbnail(createVideoThumbnail, size, (float) radius));
            } else {
                return getFileIcon(context, fileBean);
            }
        } catch (Exception e) {
            // A failed decode is logged and leaves drawable null, so the icon fallback below is
            // used.
            FileLogger.debugWithTag("DragUtils", "createImageVideoThumbnail error: " + e);
        }
        return drawable == null ? getFileIcon(context, fileBean) : drawable;
    }

    public final String getDetailText(Context context, BaseFileBean fileBean) {
        // Counts the items in the bean, passing true when hidden files are not to be shown.
        int countFiles = JavaFileHelper.INSTANCE.countFiles(fileBean, !HiddenFileUtils.INSTANCE.isNeedShowHiddenFiles());
        String quantityString = context.getResources().getQuantityString(StringRes.text_x_items, countFiles, new Object[]{Integer.valueOf(countFiles)});
        Date date = new Date(fileBean.getDateModified());
        String formatDate = CommonUtils.formatDate(date);
        StringBuilder sb = new StringBuilder();
        // The label puts the time before the date, separated by a space.
        sb.append(CommonUtils.formatTimeDefault(date));
        sb.append(" ");
        sb.append(formatDate);
        return CommonUtils.formatInfo(quantityString, sb.toString());
    }

    public final Drawable getFileIcon(Context context, BaseFileBean fileBean) {
        // Type 128 takes its icon from the category of the file's path; any other type maps its
        // type code to an icon.
        Drawable fileIcon = fileBean.getLocalType() == 128
                ? FileIconProvider.instance.getFileIcon(context, MimeTypeHelper.companion.getPathCategory(fileBean.getData()))
                : FileIconProvider.instance.getFileIcon(context, fileBean.getLocalType());
        return fileIcon;
    }

    public final String addMimeType(BaseFileBean file, ArrayList<String> mimeTypeList) {
        String mimeTypeFromPath = MimeTypeHelper.companion.getMimeTypeFromPath(file.getData());
        if (mimeTypeFromPath == null || mimeTypeFromPath.length() == 0) {
            mimeTypeFromPath = "application/*";
        }
        mimeTypeList.add(mimeTypeFromPath);
        return mimeTypeFromPath;
    }

    public final String getMimeTypeForType(int type) {
        String mimeTypeForType = MimeTypeHelper.companion.getMimeTypeForCode(type);
        if (mimeTypeForType == null || mimeTypeForType.length() == 0) {
            mimeTypeForType = "*/*";
        }
        return mimeTypeForType;
    }

    public final Bitmap.Config getBitmapConfig(Bitmap bitmap) {
        Bitmap.Config config;
        if (bitmap.getConfig() != null) {
            config = bitmap.getConfig();
        } else {
            // A bitmap with no config is copied as ARGB_8888.
            config = Bitmap.Config.ARGB_8888;
        }
        return config;
    }

    public final Bitmap roundCorners(Bitmap bitmap, float radius) {
        // Always ARGB_8888, so the corners cut away by the rounded rectangle stay transparent.
        Bitmap createBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(createBitmap);
        Paint paint = new Paint();
        Shader.TileMode tileMode = Shader.TileMode.CLAMP;
        // CLAMP tiling never repeats the image, since the rectangle matches the bitmap's size
        // exactly.
        paint.setShader(new BitmapShader(bitmap, tileMode, tileMode));
        paint.setAntiAlias(true);
        canvas.drawRoundRect(new RectF(0.0f, 0.0f, (float) bitmap.getWidth(), (float) bitmap.getHeight()), radius, radius, paint);
        if (!bitmap.isRecycled()) {
            bitmap.recycle();
        }
        return createBitmap;
    }
}
