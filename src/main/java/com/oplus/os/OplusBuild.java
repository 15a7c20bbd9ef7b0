package com.oplus.os;

public class OplusBuild {
    public static final int OplusOS_11_3 = 22;

    /**
     * Always returns 23, one above OplusOS_11_3 (22).
     */
    public static int getOplusOSVERSION() {
        return 23;
    }

    public static class VERSION {
        // The vendor OS release name; a plain phone has none.
        public static final String RELEASE = null;
    }

}
