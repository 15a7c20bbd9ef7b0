package app.thumbnail2;

import android.net.Uri;

/**
 * The fetcher implements this. onUriReady's uri is opened through the ContentResolver.
 */
public interface DocThumbnailCallback {
  /**
   * 成功，返回uri给上层
   * @param uri 输出的uri
   */
  void onUriReady(Uri uri);

  /**
   * 失败
   * @param e 失败原因
   */
  void onLoadFailed(Exception e);
}
