/*
 * Chooses and starts the image load for a file entry based on its local type code.
 * loadFileThumbnail is the main entry point: types 4 and 16 go to ThumbnailManager, and type 64
 * goes through ApplicationInfoLoader with a TagCheckingLoadCallback. Audio files and previewable
 * documents become Glide requests built by loadRequest, and the remaining types get a static icon
 * from FileIconProvider. loadRequest works with AudioCoverTarget and FailTagRequestListener
 * through a per-view fail tag, so a view whose last load failed starts its next load from the
 * error drawable. The static Default helpers fill arguments from bit masks before delegating, and
 * one shared loader is reached through Companion.getInstance.
 */
package app.util2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

import app.audio.thumbnail.AudioThumbnailModel;
import app.audio.thumbnail.AudioThumbnailResult;
import app.audio.thumbnail.AudioThumbnailTransformation;
import app.loader.ThumbnailLoader;
import app.loader.ThumbnailManager;
import app.media2.MimeTypeHelper;
import app.resources.ColorIds;
import app.resources.DrawableIds;
import app.resources.ViewIds;
import app.selection2.BaseFileBean;
import app.thumbnail.AppThumbnailFetcher;
import app.thumbnail.ApplicationInfoLoader;
import app.thumbnail.DetailSink;
import app.thumbnail.ThumbnailListener;
import app.thumbnail2.DocThumbnail;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import media.cache.FileCacheKey;

public final class FileImageLoader {

    public static final Companion companion = new Companion(null);

    /**
     * Width and height in pixels, computed on first use by ThumbnailSizeProvider and then cached;
     * used as the override size for document previews.
     */
    public static final Lazy<int[]> thumbnailSizeLazy = LazyKt.lazy(ThumbnailSizeProvider.instance);

    /**
     * The synchronized lazy means concurrent first calls to Companion.getInstance still build only
     * one loader.
     */
    public static final Lazy<FileImageLoader> instanceLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED,
            FileImageLoaderFactory.instance);

    public static final Lazy getThumbnailSizeLazy() {
        return thumbnailSizeLazy;
    }

    public static final Lazy getInstanceLazy() {
        return instanceLazy;
    }

    /**
     * Fills defaults from the mask: when bit 8 is set, isLarge becomes false. Other bits are ignored.
     */
    public static void loadFileImageDefault(FileImageLoader fileImageLoader, BaseFileBean baseFileBean, ImageView imageView, DetailSink detailSink, boolean isLarge, int mask, Object marker) {
        if ((mask & 8) != 0) {
            isLarge = false;
        }
        fileImageLoader.loadFileImage(baseFileBean, imageView, detailSink, isLarge);
    }

    /**
     * Each set bit in mask zeroes one argument: 0x4 zeroes n, 0x8 zeroes radius, 0x10 zeroes n3 and 0x20
     * zeroes spanCount.
     */
    public static void loadSizedDefault(FileImageLoader fileImageLoader, BaseFileBean baseFileBean, ImageView imageView, int n, int radius, int n3, int spanCount, int mask, Object marker) {
        if ((mask & 4) != 0) {
            n = 0;
        }
        if ((mask & 8) != 0) {
            radius = 0;
        }
        if ((mask & 0x10) != 0) {
            n3 = 0;
        }
        if ((mask & 0x20) != 0) {
            spanCount = 0;
        }
        fileImageLoader.loadSized(baseFileBean, imageView, n, radius, n3, spanCount);
    }

    /**
     * Bits in mask choose defaults: 0x4, 0x8 and 0x10 zero n, radius and n3; 0x20 and 0x40 clear docPreview and
     * isGrid; 0x80 zeroes spanCount. For example, mask 64 clears only isGrid.
     */
    public static void loadFileThumbnailDefault(FileImageLoader fileImageLoader, BaseFileBean baseFileBean, ImageView imageView, int n, int radius, int n3, boolean docPreview, boolean isGrid, int spanCount, int mask, Object marker) {
        if ((mask & 4) != 0) {
            n = 0;
        }
        if ((mask & 8) != 0) {
            radius = 0;
        }
        if ((mask & 0x10) != 0) {
            n3 = 0;
        }
        if ((mask & 0x20) != 0) {
            docPreview = false;
        }
        if ((mask & 0x40) != 0) {
            isGrid = false;
        }
        if ((mask & 0x80) != 0) {
            spanCount = 0;
        }
        fileImageLoader.loadFileThumbnail(baseFileBean, imageView, n, radius, n3, docPreview, isGrid, spanCount);
    }

    /**
     * Bits 0x20, 0x40 and 0x80 of mask set placeholderOverride, width and height to -1. Mask 224 sets all three; mask 32
     * sets only placeholderOverride.
     */
    public static void loadRequestDefault(FileImageLoader fileImageLoader, BaseFileBean baseFileBean, Object model, ImageView imageView, int radius, int errorRes, int placeholderOverride, int width, int height, int mask, Object marker) {
        if ((mask & 0x20) != 0) {
            placeholderOverride = -1;
        }
        if ((mask & 0x40) != 0) {
            width = -1;
        }
        if ((mask & 0x80) != 0) {
            height = -1;
        }
        // All three defaults are -1 rather than 0, so mask 224 in the audio branch makes
        // loadRequest take its placeholder from the fail tag.
        fileImageLoader.loadRequest(baseFileBean, model, imageView, radius, errorRes, placeholderOverride, width, height);
    }

    /**
     * Does nothing for an activity that is no longer valid, so Glide.with is never called on it.
     * An ImageView with no drawable and no Glide request has nothing to clear; any other view is
     * always cleared, which also cancels a request still loading into it.
     */
    public final void clearImage(Context context, View view) {
        Intrinsics.checkNotNullParameter(context, "mContext");
        Intrinsics.checkNotNullParameter(view, "view");
        if (!ActivityUtils.isActivityInvalid(context)) {
            if (view instanceof ImageView) {
                if (((ImageView)view).getDrawable() == null && view.getTag(ViewIds.glide_custom_view_target_tag) == null) {
                    return;
                }
            }
            Glide.with(context).clear(view);
        }
    }

    public final void loadWithCallback(BaseFileBean baseFileBean, ImageView imageView, ThumbnailListener thumbnailListener, DetailSink detailSink) {
        // The outcome goes to thumbnailListener; detailSink is passed through unchanged and may be
        // null, as it is for type 64 in loadFileThumbnail.
        ApplicationInfoLoader.getInstance().loadThumbnail(baseFileBean, imageView, new AppThumbnailFetcher(imageView.getContext(), thumbnailListener, detailSink));
    }

    /**
     * isLarge becomes the callback's icon flag, which is used for the fallback icon on failure.
     */
    public final void loadFileImage(BaseFileBean baseFileBean, ImageView imageView, DetailSink detailSink, boolean isLarge) {
        Intrinsics.checkNotNullParameter(baseFileBean, "baseFileBean");
        Intrinsics.checkNotNullParameter(imageView, "imageView");
        // If the view's tag has changed by the time the load finishes, the callback logs the
        // result and drops it instead of showing it.
        this.loadWithCallback(baseFileBean, imageView, new TagCheckingLoadCallback(imageView, isLarge), detailSink);
    }

    /**
     * Same as loadFileThumbnail with docPreview and isGrid false. Mask 64 defaults isGrid, and docPreview is passed
     * explicitly.
     */
    public final void loadSized(BaseFileBean baseFileBean, ImageView imageView, int n, int radius, int n3, int spanCount) {
        Intrinsics.checkNotNullParameter(baseFileBean, "baseFileBean");
        Intrinsics.checkNotNullParameter(imageView, "imageView");
        loadFileThumbnailDefault(this, baseFileBean, imageView, n, radius, n3, false, false, spanCount, 64, null);
    }

    /**
     * n3 == 1 selects the icon variant and n3 == 2 the rectangular doc error drawable. docPreview enables
     * the document preview path. isGrid and spanCount only reach ThumbnailManager for types 4 and 16.
     */
    public final void loadFileThumbnail(BaseFileBean baseFileBean, ImageView imageView, int n, int radius, int n3, boolean docPreview, boolean isGrid, int spanCount) {
        String string;
        Intrinsics.checkNotNullParameter(baseFileBean, "baseFileBean");
        Intrinsics.checkNotNullParameter(imageView, "imageView");
        Context context = imageView.getContext();
        // bl3 is the icon variant flag passed to FileIconProvider; it also picks the grid card
        // over the file card in the 0x600 branch.
        boolean bl3 = n3 == 1;
        // Clears the plain tag that TagCheckingLoadCallback compares against, and resets the
        // glide_tag_id slot to an empty string, before any branch starts a new load.
        imageView.setTag(null);
        imageView.setTag(ViewIds.glide_tag_id, "");
        // Types 4 and 16 go straight to ThumbnailManager in the last branch, with radius before n.
        if (baseFileBean.getLocalType() != 4 && baseFileBean.getLocalType() != 16) {
            // Type 64 loads through ApplicationInfoLoader with no detail sink, with bl3 as the
            // flag for the fallback icon.
            if (baseFileBean.getLocalType() == 64) {
                this.loadFileImage(baseFileBean, imageView, null, bl3);
            } else if (baseFileBean.getLocalType() == 0x60000000) {
                // DRM files: the real MIME type is looked up from the path; a null path leaves the
                // view unchanged.
                string = baseFileBean.getData();
                if (string != null) {
                    MimeTypeHelper.Companion companion = MimeTypeHelper.companion;
                    Intrinsics.checkNotNullExpressionValue(context, "context");
                    string = companion.getDrmMimeType(context, string);
                    // Video and image DRM files get a real thumbnail and return early, skipping
                    // the transparent background set below.
                    if (!TextUtils.isEmpty((CharSequence)string) && (StringsKt.startsWith(string, "video/", false) || StringsKt.startsWith(string, "image/", false))) {
                        ThumbnailLoader.DefaultImpls.loadThumbnailWithDefaults(ThumbnailManager.companion.getInstance(), context, baseFileBean, radius, n, imageView, false, 0, 96, null);
                        return;
                    }
                    // Audio DRM files show the icon for type code 8; any other MIME type,
                    // including an empty one, shows the generic DRM icon.
                    if (!TextUtils.isEmpty((CharSequence)string) && StringsKt.startsWith(string, "audio/", false)) {
                        imageView.setImageDrawable(FileIconProvider.instance.getFileIcon(context, 8, bl3));
                    } else {
                        imageView.setImageDrawable(FileIconProvider.instance.getFileIcon(context, 0x60000000, bl3));
                    }
                    imageView.setBackgroundResource(ColorIds.color_transparent);
                }
            } else if (baseFileBean.getLocalType() == 128) {
                // The archive icon is chosen from the display name, or from the path when the name
                // is null or empty; n is reused to hold the archive type.
                n = MimeTypeHelper.companion.getArchiveType(baseFileBean.getDisplayName() == null || baseFileBean.getDisplayName().length() == 0 ? baseFileBean.getData() : baseFileBean.getDisplayName());
                imageView.setImageDrawable(FileIconProvider.instance.getFileIcon(context, n, bl3));
                imageView.setBackgroundResource(ColorIds.color_transparent);
            } else {
                boolean isAudio = MimeTypeHelper.companion.isAudioCode(baseFileBean.getLocalType());
                if (isAudio) {
                    // The model carries path, modification date and size, the same three values
                    // loadRequest puts into the cache signature; a null path becomes an empty
                    // string.
                    AudioThumbnailModel audioThumbnailModel = new AudioThumbnailModel(baseFileBean.getData() == null ? "" : baseFileBean.getData(), baseFileBean.getDateModified(), baseFileBean.getSize());
                    // Mask 224 turns placeholderOverride, width and height into -1.
                    loadRequestDefault(this, baseFileBean, audioThumbnailModel, imageView, radius, n3 == 0 ? DrawableIds.ic_file_audio : DrawableIds.ic_file_audio, 0, 0, 0, 224, null);
                } else if (docPreview && WpsPreviewUtils.instance.shouldShowWpsTip() && MimeTypeHelper.companion.isDocumentCode(baseFileBean.getLocalType())) {
                    DocThumbnail docThumbnail = new DocThumbnail(baseFileBean.getData() == null ? "" : baseFileBean.getData(), baseFileBean.getDateModified(), baseFileBean.getSize());
                    // n3 == 2 gives the rectangular error drawable and any other value gives the
                    // square one; n is reused to hold it.
                    n = n3 == 2 ? DrawableIds.file_grid_thumbnail_doc_error_rect : DrawableIds.file_grid_thumbnail_doc_error_square;
                    // Mask 32 keeps the explicit thumbnail size but sets placeholderOverride to
                    // -1, so the placeholder comes from the fail tag.
                    loadRequestDefault(this, baseFileBean, docThumbnail, imageView, radius, n, 0, FileImageLoader.companion.getThumbnailSize()[0], FileImageLoader.companion.getThumbnailSize()[1], 32, null);
                } else if (baseFileBean.getLocalType() == 0x600) {
                    if (bl3) {
                        ThumbnailManager.companion.getInstance().loadResource(context, DrawableIds.grid_album_set_card_case, radius, imageView);
                    } else {
                        ThumbnailManager.companion.getInstance().loadResource(context, DrawableIds.file_album_set_card_case, radius, imageView);
                    }
                } else {
                    // Loading the icon through Glide rather than with setImageDrawable replaces
                    // any earlier Glide request bound to this view.
                    Drawable drawable = FileIconProvider.instance.getFileIcon(context, baseFileBean.getLocalType(), bl3);
                    Glide.with(context).load(drawable).into(imageView);
                    imageView.setBackgroundResource(ColorIds.color_transparent);
                }
            }
        } else {
            ThumbnailManager.companion.getInstance().loadThumbnail(context, baseFileBean, radius, n, imageView, isGrid, spanCount);
        }
    }

    /**
     * radius is the corner radius, errorRes the error drawable, placeholderOverride an explicit placeholder (-1 for none), and
     * width and height the override size.
     */
    public final void loadRequest(BaseFileBean baseFileBean, Object model, ImageView imageView, int radius, int errorRes, int placeholderOverride, int width, int height) {
        // Signing the request with path, modification date and size makes Glide load again when a
        // file at the same path changes.
        BaseRequestOptions baseRequestOptions = RequestOptions.signatureOf(new FileCacheKey(baseFileBean.getData() == null ? "" : baseFileBean.getData(), baseFileBean.getDateModified(), baseFileBean.getSize()));
        Intrinsics.checkNotNullExpressionValue(baseRequestOptions, "signatureOf(\n           \u2026e\n            )\n        )");
        Transformation transformation;
        // RoundedCorners runs after FitCenter, so the corners are cut on the fitted image; a
        // radius of 0 or less gives FitCenter alone.
        if (radius > 0) {
            transformation = new MultiTransformation<>(new FitCenter(), new RoundedCorners(radius));
        } else {
            transformation = new FitCenter();
        }
        BaseRequestOptions transformedOptions = baseRequestOptions.transform(transformation);
        Intrinsics.checkNotNullExpressionValue(transformedOptions, "requestOptions.transform(transformation)");
        RequestOptions requestOptions = (RequestOptions)transformedOptions;
        int failTagId = ViewIds.glide_fail_tag_id;
        // Without an explicit placeholder, reuse the error drawable remembered from an earlier failed load.
        int placeholderRes = -1;
        // For example, if a document load failed with the square error drawable, that id stays in
        // the tag and the next load into the view starts from it; after a success the tag is -1
        // and placeholderRes stays -1.
        if (placeholderOverride != -1) {
            placeholderRes = placeholderOverride;
        } else {
            Object tag = imageView.getTag(failTagId);
            // A tag that is absent or not an Integer leaves placeholderRes at -1.
            Integer failTag = tag instanceof Integer ? (Integer)tag : null;
            if (failTag != null) {
                placeholderRes = failTag;
            }
        }
        // Only AudioThumbnailModel and DocThumbnail models start a request; any other model starts
        // none, though the background below is still set.
        if (model instanceof AudioThumbnailModel) {
            // AudioThumbnailTransformation wraps the same bitmap transformation so that it applies
            // to AudioThumbnailResult.
            BaseRequestOptions audioOptions = requestOptions.transform(AudioThumbnailResult.class, new AudioThumbnailTransformation(transformation));
            Intrinsics.checkNotNullExpressionValue(audioOptions, "requestOptions.transform\u2026mation)\n                )");
            RequestOptions audioRequestOptions = (RequestOptions)audioOptions;
            // The result goes to AudioCoverTarget rather than straight into the view, so a null
            // cover bitmap falls back to errorRes and the fail tag is updated.
            Glide.with(imageView.getContext()).as(AudioThumbnailResult.class).load(model).apply(audioRequestOptions)
                    .override(width, height).placeholder(placeholderRes).error(errorRes)
                    .into(new AudioCoverTarget(imageView, errorRes, placeholderOverride, failTagId, baseFileBean));
        } else if (model instanceof DocThumbnail) {
            Glide.with(imageView.getContext()).asBitmap().load(model).apply(requestOptions)
                    .override(width, height).placeholder(placeholderRes).error(errorRes)
                    .addListener(new FailTagRequestListener(placeholderOverride, imageView, failTagId, errorRes)).into(imageView);
        }
        imageView.setBackgroundResource(ColorIds.color_transparent);
    }

    public final void pauseLoading(Fragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        // Any exception from Glide is logged and swallowed here, so the caller never sees it.
        try {
            Glide.with(fragment).pauseRequests();
        }
        catch (Exception exception) {
            FileLogger.errorWithThrowable("FileImageLoader", "pauseRequests", exception);
        }
    }

    public final void resumeLoading(Fragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        // Requests paused by pauseLoading stay paused until this is called for the same fragment.
        try {
            Glide.with(fragment).resumeRequests();
        }
        catch (Exception exception) {
            FileLogger.errorWithThrowable("FileImageLoader", "resumeRequests", exception);
        }
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * The first call reads resources through AppContext.holder, so that context must already
         * be set.
         */
        public final int[] getThumbnailSize() {
            return (int[])FileImageLoader.getThumbnailSizeLazy().getValue();
        }

        public final FileImageLoader getInstance() {
            return (FileImageLoader)FileImageLoader.getInstanceLazy().getValue();
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
