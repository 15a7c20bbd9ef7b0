// Stands in for the vendor system-core SDK's cache entry: a package's hash and signature as last
// checked, with the time they were stored and how long they stay valid.
package cache;

public class CacheEntry {
    private static final long LIFETIME_MS = 24L * 60 * 60 * 1000;
    private final String hash;
    private final String signature;
    private String certHash;
    private long time;
    private long expiresAt;

    public CacheEntry(String hash, String signature) {
        this.hash = hash;
        this.signature = signature;
    }

    public String getHash() {
        return hash;
    }

    public String getSignature() {
        return signature;
    }

    public void setCertHash(String certHash) {
        this.certHash = certHash;
    }

    public void refreshTime() {
        time = System.currentTimeMillis();
    }

    public void resetExpiry() {
        expiresAt = time + LIFETIME_MS;
    }

    public boolean isExpired() {
        return System.currentTimeMillis() > expiresAt;
    }
}
