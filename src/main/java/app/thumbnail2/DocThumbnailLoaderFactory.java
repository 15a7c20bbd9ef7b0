/*
 * Tells Glide how to build a DocThumbnail-to-Bitmap model loader; each build call returns a fresh
 * DocThumbnailModelLoader without using the multi-factory.
 */
package app.thumbnail2;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

public final class DocThumbnailLoaderFactory implements ModelLoaderFactory<DocThumbnail, Bitmap> {
  @NonNull
  public ModelLoader<DocThumbnail, Bitmap> build(@NonNull MultiModelLoaderFactory multiFactory) {
    return (ModelLoader)(new DocThumbnailModelLoader());
  }

  /**
   * Nothing is held between builds, so there is nothing to release.
   */
  public void teardown() {
  }
}
