/*
 * Small helpers for array copying, little-endian int and byte conversion, and splitting strings on
 * delimiter characters.
 */
package util;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public class ByteUtils {

    public static void arrayCopy(Object src, final int srcPos, Object dest, final int destPos, final int length) {
        System.arraycopy(src, srcPos, dest, destPos, length);
    }

    /**
     * Little-endian: index 0 is the lowest byte. For example, {1,0,0,0} gives 1 and {0,1,0,0}
     * gives 256. Masking with 255 stops negative bytes from sign-extending. The array needs at
     * least four elements.
     */
    public static int bytesToInt(byte[] bArr) {
        return (bArr[0] & 255) | ((bArr[1] & 255) << 8) | ((bArr[2] & 255) << 16) | ((bArr[3] & 255) << 24);
    }

    /**
     * Each character of delim is a separator and empty tokens are skipped, so "a,,b" with ","
     * gives [a, b].
     */
    public static List<String> splitTokens(final String str, String delim) {
        List<String> list = new ArrayList();
        for (StringTokenizer stringTokenizer = new StringTokenizer(str, delim); stringTokenizer.hasMoreTokens(); ) {
            list.add(stringTokenizer.nextToken());
        }
        return list;
    }

    /**
     * Inverse of bytesToInt: 258 gives {2,1,0,0}.
     */
    public static byte[] intToBytes(final int data) {
        byte[] bArr2 = new byte[4];
        bArr2[3] = (byte) ((data >> 24) & 255);
        bArr2[2] = (byte) ((data >> 16) & 255);
        bArr2[1] = (byte) ((data >> 8) & 255);
        bArr2[0] = (byte) (data & 255);
        return bArr2;
    }
}
