/*
 * Keeps named objects in a map guarded by its own lock. When cleared, it closes every Closeable
 * among them and then calls the onCleared hook. setTagIfAbsent keeps the first value stored under
 * each key, and getTag reads values back.
 */
package lifecycle.ext;

import java.io.Closeable;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public abstract class CloseableViewModel {
    public final Map<String, Object> closeables = new HashMap();
    /**
     * Set before closing starts, so a value added concurrently sees it and is closed by
     * setTagIfAbsent.
     */
    public volatile boolean isCleared = false;

    public static void closeQuietly(Object obj) {
        if (obj instanceof Closeable) {
            try {
                ((Closeable) obj).close();
            } catch (IOException e) {
                // A failing close is rethrown unchecked, which stops clearCloseables before later
                // values and before onCleared.
                throw new RuntimeException(e);
            }
        }
    }

    final void clearCloseables() {
        this.isCleared = true;
        Map<String, Object> map = this.closeables;
        if (map != null) {
            synchronized (map) {
                for (Object closeQuietly : this.closeables.values()) {
                    closeQuietly(closeQuietly);
                }
            }
        }
        onCleared();
    }

    public void onCleared() {
    }

    public <T> T getTag(String str) {
        Map<String, Object> map = this.closeables;
        if (map == null) {
            return null;
        }
        synchronized (map) {
            return (T) this.closeables.get(str);
        }
    }

    public <T> T setTagIfAbsent(String key, T value) {
        Object obj;
        synchronized (this.closeables) {
            Object existing = this.closeables.get(key);
            if (existing == null) {
                this.closeables.put(key, value);
            }
            obj = existing;
        }
        if (obj != null) {
            // Returns the value already stored when there is one; after clearing, whatever is
            // returned is also closed at once.
            value = (T) obj;
        }
        if (this.isCleared) {
            closeQuietly(value);
        }
        return value;
    }
}
