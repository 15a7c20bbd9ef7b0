/*
 * Encrypts a string with a key and writes the cipher output as upper-case hex. The algorithm name
 * is decoded once from a Base64 constant and cached in a static field. encrypt builds both the key
 * spec and the cipher from that same name, so the key bytes must have a length the algorithm
 * accepts. encryptToHex is the entry point for other code, and it turns every failure into a
 * logged error and a null result.
 */
package app.sync;

import android.text.TextUtils;
import android.util.Base64;

import app.log.Logger;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtil {

    /**
     * Public and mutable: whatever non-empty name is assigned here is used by encrypt, and an
     * empty value causes the name to be decoded again.
     */
    public static String cipherAlgorithm;

    public static String getCipherAlgorithm() {
        // This lazy initialisation is not synchronized, so concurrent first calls may each decode
        // the constant. They store the same result.
        if (TextUtils.isEmpty(cipherAlgorithm)) {
            cipherAlgorithm =  new String(Base64.decode("QUVT".getBytes(), Base64.DEFAULT));
        }
        return cipherAlgorithm;
    }

    public static String encryptToHex(String keyStr, String enStr) {
        String hexStr = null;
        try {
            // Both strings are converted with the platform default charset. A null key or text
            // throws inside the try and produces null.
            hexStr = toHex(encrypt(keyStr.getBytes(), enStr.getBytes()));
        } catch (Throwable e) {
            // Because Throwable is caught, callers get null for any failure and must check for it.
            Logger.error(e);
        }
        return hexStr;
    }

    private static final String HEX = "0123456789ABCDEF";

    /**
     * Converts a byte array into an upper-case hex string.
     */
    public static String toHex(byte[] buf) {
        // A null array gives an empty string, not null.
        if (buf == null)
            return "";
        StringBuffer result = new StringBuffer(2 * buf.length);
        for (int i = 0; i < buf.length; i++) {
            // The mask removes sign extension. Example: byte 0xAB (-85) >> 4 is -6, and -6 & 0x0f
            // is 0x0A, which gives 'A'. The low nibble 0x0B gives 'B', so the result is "AB".
            result.append(HEX.charAt((buf[i] >> 4) & 0x0f));
            result.append(HEX.charAt(buf[i] & 0x0f));
        }
        return result.toString();
    }

    /**
     * Encrypts the raw text with the given key.
     *
     * @param key
     *          KEY
     * @param rawText
     *          the raw text
     * @return the encrypted text
     *
     * @throws java.security.InvalidKeyException
     * @throws java.security.NoSuchAlgorithmException
     * @throws javax.crypto.BadPaddingException
     * @throws javax.crypto.IllegalBlockSizeException
     * @throws javax.crypto.NoSuchPaddingException
     */
    public static byte[] encrypt(byte[] key, byte[] rawText) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException {
        String algorithm = getCipherAlgorithm();
        SecretKeySpec skeySpec = new SecretKeySpec(key, algorithm);
        // The transformation is the bare algorithm name, so mode and padding are the provider's
        // defaults.
        Cipher cipher = Cipher.getInstance(algorithm);
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
        return cipher.doFinal(rawText);
    }
}
