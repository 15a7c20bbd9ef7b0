// Stands in for the vendor's com.oplus.util.OplusChangeTextUtil, which caps text sizes at large
// font scales. A plain phone caps nothing: the size, already scaled by the system, stays.
package com.oplus.util;

public class OplusChangeTextUtil {

    public static float getSuitableFontSize(float size, float fontScale, int level) {
        return size;
    }
}
