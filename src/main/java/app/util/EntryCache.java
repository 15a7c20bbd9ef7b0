/*
 * Process-wide LRU cache of up to 20 LottieComposition objects keyed by string. When full, it
 * drops the least recently used entry.
 */
package app.util;

public class EntryCache {
    public static final EntryCache instance = new EntryCache();

    public final androidx.collection.LruCache<String, com.airbnb.lottie.LottieComposition> cache;

    public EntryCache() {
        cache = new androidx.collection.LruCache<>(20);
    }

    public static EntryCache getInstance() {
        return instance;
    }

    public com.airbnb.lottie.LottieComposition get(String id) {
        // A null id is answered here with null, because the androidx LruCache rejects null keys.
        if (id == null) {
            return null;
        }
        return cache.get(id);
    }

    public void put(String id, com.airbnb.lottie.LottieComposition entry) {
        if (id == null) {
            return;
        }
        cache.put(id, entry);
    }
}
