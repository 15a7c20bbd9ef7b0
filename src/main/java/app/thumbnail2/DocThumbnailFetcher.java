/*
 * Glide data fetcher that produces a Bitmap thumbnail for a DocThumbnail by asking the snapshot
 * manager to render it to a URI and then decoding that URI. loadData checks cancellation and
 * snapshot availability and requests the snapshot; its callback decodes the image and reports to
 * Glide. cancel() sets a flag that is read at each step, so a late result is delivered as null.
 * The decoded bitmap is kept in a field so cleanup() can recycle it.
 */
package app.thumbnail2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;

import java.io.InputStream;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import media.cache.MediaUriConfig;
import tasks.SnapshotTask;
import app.log.ThumbnailLogger;
import wps.snapshot.ZalvaRiaManager;

public final class DocThumbnailFetcher implements DataFetcher<Bitmap> {
  @Nullable
  public SnapshotTask task;
  @Nullable
  public Bitmap bitmap;
  /**
   * Volatile because cancel() may run on a different thread from loadData and the snapshot
   * callback, which both read it.
   */
  public volatile boolean cancelled;

  public final ZalvaRiaManager snapshot;

  public final DocThumbnail model;
  public final int width;
  public final int height;

  static {
    new DocThumbnailFetcherCompanion(null);
  }

  public DocThumbnailFetcher(@NonNull DocThumbnail mModel, int width, int height) {
    this.snapshot = ZalvaRiaManager.factory.getInstance();
    this.model = mModel;
    this.width = width;
    this.height = height;
  }

  @Override
  public void cancel() {
    cancelled = true;
    this.snapshot.registerListener(this.task);
    this.task = null;
    this.bitmap = null;
  }

  @Override
  public void cleanup() {
    if (this.bitmap != null) {
      this.bitmap.recycle();
    }
  }

  /**
   * REMOTE is reported as the source kind, which Glide's disk cache strategies use when deciding
   * what to store.
   */
  @Override
  @NonNull
  public DataSource getDataSource() {
    return DataSource.REMOTE;
  }

  @Override
  public void loadData(
          @NonNull Priority priority, @NonNull final DataCallback<? super Bitmap> callback) {
    // Cancellation is reported as a null result rather than a failure. The check is repeated after
    // the availability checks because cancel() may arrive in between.
    if (cancelled) {
      callback.onDataReady(null);
      return;
    }
    if (ZalvaRiaManager.factory.isClosed()) {
      callback.onLoadFailed(new Exception("wps snapshot has been closed"));
      return;
    }
    if (!this.snapshot.canUseWps()) {
      callback.onLoadFailed(new Exception("wps snapshot is not supported"));
      return;
    }
    if (cancelled) {
      callback.onDataReady(null);
      return;
    }

    // The returned task is kept so cancel() can pass it on and clear it.
    this.task = this.snapshot.requestSnapshot(this.model, this.width, this.height, new DocThumbnailCallback() {
      @Override
      public void onUriReady(Uri uri) {
        if (DocThumbnailFetcher.this.cancelled) {
          callback.onDataReady(null);
          ThumbnailLogger.INSTANCE.logInfo("DocThumbnailFetcher", "loadData is Cancelled");
          return;
        }
        InputStream inputStream = null;
        try {

          // A missing app context makes checkNotNull throw inside the try, so it ends in
          // onLoadFailed like an open or decode error; each such error is logged and replaced by
          // the same fixed message.
          Context context = MediaUriConfig.INSTANCE.getAppContext();
          Intrinsics.checkNotNull(context);
          inputStream = context.getContentResolver().openInputStream(uri);
          bitmap = BitmapFactory.decodeStream(inputStream);
          if (bitmap != null) {
            callback.onDataReady(bitmap);
          } else {
            callback.onLoadFailed(new Exception("Get Bitmap from InputStream is null"));
          }
        } catch (Exception error) {
          ThumbnailLogger.INSTANCE.logInfo("DocThumbnailFetcher", String.valueOf("loadData: " + error));
          callback.onLoadFailed(new Exception("Get InputStream from outputUri is null"));
        } finally {
          // The stream is closed whatever the outcome; a failing close is only logged.
          if (inputStream != null) {
            try {
              inputStream.close();
            } catch (Exception error) {
              ThumbnailLogger.INSTANCE.logInfo("DocThumbnailFetcher", String.valueOf("loadData: error is " + error));
            }
          }
        }

      }

      @Override
      public void onLoadFailed(Exception e) {
        callback.onLoadFailed(e);
      }
    });

  }

  @Override
  @NonNull
  public Class<Bitmap> getDataClass() {
    return Bitmap.class;
  }

  public static final class DocThumbnailFetcherCompanion {
    public DocThumbnailFetcherCompanion() {
    }

    public DocThumbnailFetcherCompanion(DefaultConstructorMarker marker) {
      this();
    }
  }

}
