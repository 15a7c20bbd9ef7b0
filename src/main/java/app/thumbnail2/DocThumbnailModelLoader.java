/*
 * Accepts every DocThumbnail and pairs it with a fetcher sized to the request.
 */
package app.thumbnail2;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.signature.ObjectKey;

public final class DocThumbnailModelLoader implements ModelLoader<DocThumbnail, Bitmap> {

  @Override
  public boolean handles(@NonNull DocThumbnail model) {
    return true;
  }

  @NonNull
  @Override
  public LoadData<Bitmap> buildLoadData(@NonNull final DocThumbnail model, int width, int height, @NonNull Options options) {
    // Keying on the model itself ties Glide's cache to DocThumbnail equality, so the same URI with
    // a new timestamp or length misses the cache.
    return new LoadData<>(new ObjectKey(model), new DocThumbnailFetcher(model, width, height));
  }
}
