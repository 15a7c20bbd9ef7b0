/*
 * Checks packages against cached entries and against the platform certificate. putEntry stamps a
 * CacheEntry and stores it per package name in a bounded LruCache. verify passes only when an
 * unexpired entry exists whose hash equals the caller's hash and whose signature equals the
 * package's current signature from PackageSignatures. The fingerprint of the "android" package is
 * read on demand and kept in certFingerprint for isPlatformSigned and matchesSignature.
 */
package app.verify;

import android.content.Context;
import android.text.TextUtils;
import android.util.LruCache;

import app.bootstrap.CacheConfig;

import cache.CacheEntry;

import util.PackageSignatures;
import util.SignatureReader;

public class PackageVerifier {
    /**
     * Capacity comes from CacheConfig.cacheSize; once it is full, the least recently used entries
     * are evicted.
     */
    public final LruCache<String, CacheEntry> cache = new LruCache<>(CacheConfig.cacheSize);
    public final Context context;
    /**
     * Filled on first use; a null or empty value causes another read on the next call.
     */
    public String certFingerprint;

    public PackageVerifier(Context context) {
        this.context = context;
    }

    public CacheEntry getEntry(String packageName) {
        return this.cache.get(packageName);
    }

    public boolean verify(String packageName, String hash) {
        String sign = PackageSignatures.getSignature(this.context, packageName);
        CacheEntry entry = this.cache.get(packageName);
        boolean matches = true;
        // A missing or expired entry fails before any comparison is made.
        if (entry == null || entry.isExpired()) {
            return false;
        }
        if (!TextUtils.equals(hash, entry.getHash())) {
            matches = false;
        } else if (!TextUtils.equals(sign, entry.getSignature())) {
            matches = false;
        }
        return matches;
    }

    public boolean isPlatformSigned() {
        if (TextUtils.isEmpty(this.certFingerprint)) {
            this.certFingerprint = SignatureReader.getFingerprint(this.context, "android");
        }
        return TextUtils.equals(this.certFingerprint,
                "72:8E:6B:5E:6D:3F:AA:00:E2:DE:12:CC:46:4D:02:7B:FF:E2:DD:87:32:99:67:F7:20:28:F2:FD:13:C1:22:E9");
    }

    public boolean matchesSignature(String signature) {
        if (TextUtils.isEmpty(this.certFingerprint)) {
            this.certFingerprint = SignatureReader.getFingerprint(this.context, "android");
        }
        return TextUtils.equals(this.certFingerprint, signature);
    }

    public void putEntry(String packageName, CacheEntry entry, String certHash) {
        // The entry is refreshed and its expiry reset before it is stored, so a re-put entry
        // counts as fresh again.
        entry.refreshTime();
        entry.resetExpiry();
        entry.setCertHash(certHash);
        this.cache.put(packageName, entry);
    }
}
