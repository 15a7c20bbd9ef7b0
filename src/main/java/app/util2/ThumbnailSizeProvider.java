/*
 * Supplies the value of FileImageLoader.thumbnailSizeLazy, so invoke runs once and its array is
 * reused by every document preview request.
 */
package app.util2;

import app.resources.AppContext;
import app.resources.DimenIds;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Lazily computes the document thumbnail size (width, height)
 * as 80% of the document grid cell dimensions.
 */
public final class ThumbnailSizeProvider extends Lambda<int[]> implements Function0<int[]> {
    public static final ThumbnailSizeProvider instance = new ThumbnailSizeProvider();

    @Override
    public final int[] invoke() {
        // Each dimension is scaled by 0.8 and then truncated toward zero: a 301 px cell width
        // gives 240.8, and so 240.
        return new int[]{
                (int)((double)AppContext.holder.getContext().getResources()
                        .getDimensionPixelSize(DimenIds.file_doc_grid_size_width) * 0.8),
                (int)((double)AppContext.holder.getContext().getResources()
                        .getDimensionPixelSize(DimenIds.file_doc_grid_size_height) * 0.8)
        };
    }

    public ThumbnailSizeProvider() {
        super(0);
    }
}
