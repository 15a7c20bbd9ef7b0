package lifecycle.ext;

import java.util.HashMap;

public class ViewModelStoreMap {
    public ViewModelStoreMap() {
        // the created map is not kept
        new HashMap<>();
    }
}
