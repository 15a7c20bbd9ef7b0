/*
 * Loads file thumbnails and icon resources into ImageViews through Glide. displayImage builds one
 * RequestOptions value holding a cache signature, an override size chosen from the extension or
 * the view's size, and a crop or rounded-corner transform. It then tags the view with the file URI
 * and loads that URI or a DrmCoverModel into a tag-checking GlideBitmapTarget. Pixel sizes are
 * read from resources on first use and kept in static fields shared by all callers.
 */
package app.image.transform;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;

import app.resources.ColorIds;
import app.resources.DimenIds;
import app.resources.DrawableIds;
import app.resources.ViewIds;
import app.selection2.BaseFileBean;
import app.util2.FileHelper;
import app.util2.FileLogger;

import loader.ImageDisplay;

import com.velvatra.common.utils.CommonUtils;

import java.io.File;

import org.apache.commons.io.FilenameUtils;

public final class ImageLoader implements ImageDisplay {
    private static final String TAG = "GlideLoader";
    /**
     * Pixel sizes cached across calls. A value of 0 means not read yet, so displayImage reads the
     * size from resources whenever it sees 0. gridRealMaxSize is read only alongside
     * weixinGridIconSize.
     */
    public static int mpgMaxSize;
    public static int videoIconWidth;
    public static int weixinGridIconSize;
    public static int gridRealMaxSize;

    public static final ImageLoader instance = new ImageLoader();

    @Override
    public void displayImage(Context context, BaseFileBean fileBean, int radius, int roundedType, ImageView imageView, boolean onlyCenterCrop, int cropRulesType) {
        if (fileBean == null || context == null || imageView == null) {
            return;
        }
        // Glide.with throws for a destroyed activity, so a finishing or destroyed one is skipped
        // before any work is done.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing() || activity.isDestroyed()) {
                FileLogger.debugWithTag(TAG, "display ignore: activity is isDestroyed");
                return;
            }
        }

        RequestOptions options = new RequestOptions();
        // The empty string forces string concatenation instead of numeric addition. Example: date
        // 1700, size 2048, left-to-right layout and crop type 0 give 17002048false0, and a
        // roundedType of 3 appends 3.
        String stringSignature = fileBean.getDateModified() + "" + fileBean.getSize() + CommonUtils.isRtl() + cropRulesType;
        if (roundedType != 0) {
            stringSignature += roundedType;
        }
        options = options.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).signature(new ObjectKey(stringSignature));

        // MPG
        if (mpgMaxSize == 0) {
            mpgMaxSize = context.getResources().getDimensionPixelSize(DimenIds.glide_mpg_max_size);
        }
        // VIDEO AUDIO
        if (videoIconWidth == 0) {
            videoIconWidth = context.getResources().getDimensionPixelOffset(DimenIds.file_list_video_icon_width);
        }
        //WEIXIN
        if (weixinGridIconSize == 0) {
            weixinGridIconSize = context.getResources().getDimensionPixelSize(DimenIds.weixin_grid_icon_size);
            gridRealMaxSize = context.getResources().getDimensionPixelSize(DimenIds.glide_grid_real_max_size);
        }

        // DRM files load their cover through DrmCoverModel
        String drmFilePath = null;
        if (fileBean.getLocalType() == 1610612736) {
            drmFilePath = fileBean.getData();
        }

        String fileName = fileBean.getDisplayName();
        if (TextUtils.isEmpty(fileName)) {
            fileName = fileBean.getData();
        }
        // The same URI string is both the load source and the view tag that GlideBitmapTarget
        // later compares against.
        Uri uri = Uri.fromFile(new File(fileBean.getData()));
        // The extension comes from the display name, or from the data path when the name is empty.
        // It is lower-cased first, so MPG and Mpeg also match.
        String ext = FilenameUtils.getExtension(fileName);
        if (ext != null && (kotlin.text.StringsKt.endsWith(ext.toLowerCase(), "mpg", false)
                || kotlin.text.StringsKt.endsWith(ext.toLowerCase(), "mpeg", false))) {
            options = options.override(mpgMaxSize);
        } else {
            int viewWidth = imageView.getWidth();
            int viewHeight = imageView.getHeight();
            // Before layout the view reports 0, so the layout params are used instead.
            // MATCH_PARENT (-1) or WRAP_CONTENT (-2) there gives a scale below 1, and then no
            // override is set.
            if (viewWidth <= 0 || viewHeight <= 0) {
                ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                viewWidth = layoutParams.width;
                viewHeight = layoutParams.height;
            }
            int scale = kotlin.ranges.RangesKt.coerceAtMost(viewWidth, viewHeight);
            // True unless the data path ends in .bmp, ignoring case; a null path counts as true.
            // When true, it forces the grid override.
            boolean calcRadius = fileBean.getData() == null || !kotlin.text.StringsKt.endsWith(fileBean.getData(), ".bmp", true);
            // The smaller tier is checked first. Example: with videoIconWidth 48 and
            // weixinGridIconSize 120, a 100x100 view takes the grid branch. A 40x60 view takes the
            // first branch but stays unchanged, since 60 is not below 48. A view larger than both
            // tiers gets no override.
            if (1 <= scale && scale <= videoIconWidth) {
                options = applyOverride(options, videoIconWidth, viewWidth, viewHeight, false);
            } else if (1 <= scale && scale <= weixinGridIconSize) {
                options = applyOverride(options, gridRealMaxSize, viewWidth, viewHeight, calcRadius);
            }
        }
        //这里options 做为一个容器 , 容纳各种情况下的option, 然后统一设置到glide里面加载.

        if (radius != 0) {//设置了圆角
            int viewWidth = imageView.getWidth();
            if (viewWidth <= 0) {
                ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                viewWidth = layoutParams.width;
            }
            int transformRadius = radius;
            if (viewWidth > 0 && options.getOverrideWidth() > 0) {//宽高已经被计算,并且设置了override, 所以此处调整radius,更精确
                // Converts the radius from view pixels to bitmap pixels. Override width 96, view
                // width 48 and radius 8 give 16; the integer division rounds down.
                transformRadius = options.getOverrideWidth() * radius / viewWidth;
            }
            if (onlyCenterCrop) {
                imageView.setBackgroundResource(ColorIds.color_transparent);
            } else {
                imageView.setBackground(FileHelper.INSTANCE.createRoundRectDrawable(radius));
            }
            options = applyTransform(options, cropRulesType, transformRadius);
        } else {
            if (onlyCenterCrop) {
                imageView.setBackgroundResource(ColorIds.color_transparent);
            } else {
                imageView.setBackgroundColor(context.getColor(ColorIds.color_text_ripple_bg_color));//占位图
            }
            // Without a radius every request gets a plain center crop. cropRulesType still changes
            // the signature but not the transform.
            options = options.transform(new CenterCrop());
        }
        imageView.setTag(null); // 先清除上个tag
        // Set before the load starts, so that when the bitmap arrives, even straight from memory
        // cache, GlideBitmapTarget finds this URI and not a stale one.
        imageView.setTag(ViewIds.glide_tag_id, uri.toString());

        try {
            RequestBuilder<Bitmap> builder = Glide.with(context).asBitmap();
            if (TextUtils.isEmpty(drmFilePath)) {
                builder.load(uri);
            } else {
                builder.load(new DrmCoverModel(drmFilePath));
            }

            // Placeholder and error drawables are set only in center-crop-only mode, and only for
            // the three types below. Other types get neither drawable.
            if (onlyCenterCrop) {
                // 4: image, 8: audio, 16: video
                Integer errorId = null;
                switch (fileBean.getLocalType()) {
                    case 4:
                        errorId = DrawableIds.ic_file_image_err_icon;
                        break;
                    case 8:
                        errorId = DrawableIds.ic_file_audio_err_icon;
                        break;
                    case 16:
                        errorId = DrawableIds.ic_file_video_err_icon;
                        break;
                    default:
                    // do nothing
                }
                int defaultId = DrawableIds.thumbnail_load_default_place_holder;
                if (errorId != null) {
                    builder.placeholder(defaultId).error(errorId.intValue());
                }
            }
            builder.apply(options).into(new GlideBitmapTarget(imageView, uri.toString()));
        } catch (Exception e) {
            // Any failure while building or starting the request is logged and swallowed, leaving
            // the view with the background set above.
            FileLogger.warnWithTag(TAG, "display: Glide with " + e.getMessage());
        }
    }

    /**
     * Loads a drawable resource id into the view at its measured size, or at its layout params
     * before layout. All four corners are rounded by radius, with a matching rounded background.
     */
    @Override
    public void displayResource(Context context, Integer iconId, int radius, ImageView imageView) {
        if (context == null || imageView == null) {
            return;
        }
        RequestOptions options = new RequestOptions();
        int viewWidth = imageView.getWidth();
        int viewHeight = imageView.getHeight();
        if (viewWidth <= 0 || viewHeight <= 0) {
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            viewWidth = layoutParams.width;
            viewHeight = layoutParams.height;
        }
        options = options.override(viewWidth, viewHeight);

        imageView.setBackground(FileHelper.INSTANCE.createRoundRectDrawable(radius));
        // Type 0 falls to applyTransform's default, which rounds all four corners. Unlike in
        // displayImage, the radius is not rescaled.
        options = applyTransform(options, 0, radius);

        Glide.with(context).load(iconId).apply(options).into(imageView);
    }

    /**
     * Returns a square override of targetLength when force is set, or when both view sides are at
     * least 1 and below targetLength; otherwise options come back unchanged. Example with a target
     * of 48: a 40x30 view gives 48x48, and a 40x48 view stays unchanged.
     */
    public final RequestOptions applyOverride(RequestOptions options, int targetLength, int viewWidth, int viewHeight, boolean force) {
        if (force ||
                (1 <= viewWidth && viewWidth < targetLength &&  // 这里必须满足, 且realWidth 和 WIDTH 取最小,就不用算比例了,保证宽高度都是< WIDTH
                        viewHeight > 0 && viewHeight < targetLength)) {
            return options.override(targetLength, targetLength);
        }
        return options;
    }

    // 1-6: rounded corners on the given sides, 7: center crop, other: all four corners
    public final RequestOptions applyTransform(RequestOptions options, int cropRulesType, int radius) {
        // Cases 1 to 4 set one of the four corner flags each, and cases 5 and 6 set two each. Case
        // 7 ignores the radius. Each case reads the current layout direction when called.
        switch (cropRulesType) {
            case 1:
                options = options.transform(
                        new CornerCropTransformation(radius, CommonUtils.isRtl(), true, false, false, false)
                );
                break;
            case 2:
                options = options.transform(
                        new CornerCropTransformation(radius, CommonUtils.isRtl(), false, true, false, false)
                );
                break;
            case 3:
                options = options.transform(
                        new CornerCropTransformation(radius, CommonUtils.isRtl(), false, false, true, false)
                );
                break;
            case 4:
                options = options.transform(
                        new CornerCropTransformation(radius, CommonUtils.isRtl(), false, false, false, true)
                );
                break;
            case 5:
                options = options.transform(
                        new CornerCropTransformation(radius, CommonUtils.isRtl(), true, false, true, false)
                );
                break;
            case 6:
                options = options.transform(
                        new CornerCropTransformation(radius, CommonUtils.isRtl(), false, true, false, true)
                );
                break;
            case 7:
                options = options.transform(
                        new CenterCrop()
                );
                break;
            default:
                options = options.transform(
                        new CornerCropTransformation(radius, CommonUtils.isRtl(), true, true, true, true)
                );
                break;
        }
        return options;
    }
}
