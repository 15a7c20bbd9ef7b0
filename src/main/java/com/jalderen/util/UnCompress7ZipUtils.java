package com.jalderen.util;

import android.util.Log;

import decompress.P7zipDecompressHelper;

public class UnCompress7ZipUtils {
    private static P7zipDecompressHelper mHelper;
    public static native int excuteCommand(String command);

    public static native Object[]  getRarList(String filePath);


    public static int mProgress = 0 ;
    public static P7zipDecompressHelper getHelper(){
        return  mHelper;
    }
    /**
     * Called from native code. The latest progress is kept in mProgress and forwarded only when a
     * helper is set.
     */
    public static void jniCallBack(int progress) {
        mProgress = progress ;
        Log.d("p7zip_jni", "UnCompress7ZipUtils callback progress = " + progress);
        if (mHelper != null){
            mHelper.reportProgress(progress);
        }

    }

    public static void setHelper(P7zipDecompressHelper helper){
        mHelper = helper;
    }
}
