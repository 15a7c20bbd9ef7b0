/*
 * Turns a path string into an Android Uri; MediaUriConfig.toUri delegates to it.
 */
package media.cache;

import android.net.Uri;

public interface PathUriResolver {

    Uri toUri(String path);

}
