/*
 * Hashes strings with MD5 over their UTF-8 bytes and renders the digest as lowercase hex.
 */
package app.util2;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class HashUtils {
    public static String toHex(byte[] buffer) {
        StringBuilder sb = new StringBuilder("");
        for (int i = 0; i < buffer.length; i++) {
            int val = buffer[i];
            // Bytes are signed, so -1 becomes 255 and prints "ff"; values below 16 get a leading
            // zero, so 10 prints "0a".
            if (val < 0) {
                val += 256;
            }
            if (val < 16) {
                sb.append("0");
            }
            sb.append(Integer.toHexString(val));
        }
        return sb.toString();
    }

    public static String md5(String string) {
        try {
            MessageDigest instance = MessageDigest.getInstance("MD5");
            instance.update(string.getBytes(StandardCharsets.UTF_8));
            return toHex(instance.digest());
        } catch (NoSuchAlgorithmException e) {
            // If MD5 is unavailable, the result is the decimal hashCode, not a 32-character hex
            // string.
            return String.valueOf(string.hashCode());
        }
    }
}
