/*
 * Decodes standard Base64 text into bytes with java.util.Base64's basic decoder.
 */
package util;

import android.annotation.SuppressLint;

import java.util.Base64;

public class Base64Util {

    @SuppressLint("NewApi")
    public static byte[] decodeBase64(String str) {
        return Base64.getDecoder().decode(str);
    }
}
