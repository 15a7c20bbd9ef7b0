// Stands in for the office app's snapshot SDK request: one document to make a thumbnail of, and the
// callback that gets the result.
package snapshot;

import android.net.Uri;
import android.os.Bundle;

public interface AppContext {
    String getPath();

    Uri getUri();

    String getMimeType();

    Bundle getParams();

    Callback getInnerCallback();

    interface Callback {
        void onResult(boolean result, Bundle param, AppContext request);
    }
}
