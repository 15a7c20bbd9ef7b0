/*
 * Identifies one document thumbnail request by the file's content URI plus its timestamp and
 * length, so a changed file yields a different identity. The path constructor converts a file path
 * to a URI, while equals and a lazily cached hashCode let instances act as cache keys.
 */
package app.thumbnail2;

import android.net.Uri;

import androidx.annotation.NonNull;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import media.cache.MediaUriConfig;
import app.log.ThumbnailLogger;

public final class DocThumbnail {

  /**
   * DocThumbnail's uri
   */
  @NonNull
  public Uri uri;

  /**
   * DocThumbnail's Timestamp
   */
  public long timestamp;

  /**
   * DocThumbnail's Content Length
   */
  public long length;

  /**
   * DocThumbnail's hashCode, computed on first use.
   */
  public int cachedHash;

  public long getTimestamp() {
    return timestamp;
  }

  public long getLength() {
    return length;
  }

  @NonNull
  public Uri getUri() {
    return uri;
  }

  public DocThumbnail() {
    uri = Uri.EMPTY;
  }

  /**
   * A path that converts to null or throws leaves the URI as Uri.EMPTY, with the exception only
   * logged; timestamp and length are stored either way.
   */
  public DocThumbnail(@NonNull String filePath, long timestamp, long length) {
    this();

    try {
      Uri fileUri = MediaUriConfig.INSTANCE.toUri(filePath);
      uri = fileUri != null ? fileUri : Uri.EMPTY;
    } catch (Exception e) {
      ThumbnailLogger.INSTANCE.logError("DocThumbnail", "constructor", e);
    }

    this.timestamp = timestamp;
    this.length = length;
  }

  @Override
  public boolean equals(Object obj) {
    return (obj instanceof DocThumbnail)
            && Intrinsics.areEqual(uri, ((DocThumbnail) obj).uri)
            && (timestamp == ((DocThumbnail) obj).timestamp)
            && (length == ((DocThumbnail) obj).length);
  }

  /**
   * The hash is computed once and reused; if it happens to come out as 0 it is recomputed on every
   * call.
   */
  @Override
  public int hashCode() {
    if (cachedHash == 0) {
      int result = uri.hashCode();
      result = 31 * result + Long.hashCode(timestamp);
      result = 31 * result + Long.hashCode(length);
      cachedHash = result;
    }
    return cachedHash;
  }

  static {
    new DocThumbnailCompanion(null);
  }

  public static final class DocThumbnailCompanion {

    public DocThumbnailCompanion() {
    }

    public DocThumbnailCompanion(DefaultConstructorMarker marker) {
      this();
    }

  }

}
