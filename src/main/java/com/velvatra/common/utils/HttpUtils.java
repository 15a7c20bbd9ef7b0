/*
 * Sends protobuf request bodies by HTTP POST on a background pool thread and reports the outcome
 * through a ResponseCallback. doPostByPB gzip-compresses bodies of 1024 bytes or more using
 * gzipCompress. It reads a 200 response fully into memory and hands the bytes, or any failure, to
 * a ResultDispatcher wrapped around the callback. closeQuietly and the gzip helpers can also be
 * called on their own.
 */
package com.velvatra.common.utils;

import android.accounts.NetworkErrorException;

import com.velvatra.common.thread.ThreadManager;
import com.velvatra.common.thread.ThreadPriority;
import com.velvatra.common.thread.ThreadType;

import app.executor.NamedRunnable;
import app.util2.FileLogger;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.GZIPOutputStream;

public class HttpUtils {

    public interface StateListener {
        void onStart();

        void onFinish();

        void onRetry();

        void onCancel();
    }

    /**
     * Accepts null and swallows any IOException thrown by close.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    public static byte[] gzipCompress(byte[] rawData) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        GZIPOutputStream gzipOut = new GZIPOutputStream(bos);
        try {
            gzipOut.write(rawData);
        } finally {
            // Closing finishes the GZIP stream and writes its trailer into bos, so the bytes are
            // read only after this finally block.
            closeQuietly(gzipOut);
        }
        return bos.toByteArray();
    }

    public static byte[] gzip(byte[] data) throws IOException {
        return gzipCompress(data);
    }

    /**
     * Returns at once; the request runs later on a pool thread, and callback may be null when the
     * result is not needed.
     */
    public static void doPostByPB(final String uri, ResponseCallback callback, byte[] data) {
        Runnable runnable = new Runnable() {
            public void run() {
                HttpURLConnection conn = null;
                try {
                    // The body is cloned when the task runs, not at call time; a null data array
                    // throws here and is reported through postError like any other failure.
                    final byte[] postData = data.clone();
                    URL url = new URL(uri);
                    conn = (HttpURLConnection) url.openConnection();
                    conn.setRequestProperty("Content-Type", "application/x-protobuf");
                    conn.setRequestProperty("Accept-Encoding", "gzip");
                    conn.setRequestProperty("Accept", "application/x-protobuf");
                    byte[] targetData = postData;
                    // Example: a 1023-byte body is sent as is, while a 1024-byte body is
                    // compressed and marked with Content-Encoding gzip.
                    if (postData.length >= 1024) {
                        FileLogger.debugWithTag("HttpUtils", "data.length >= 1024 ,need gzip compress.");
                        targetData = gzip(postData);
                        conn.setRequestProperty("Content-Encoding", "gzip");
                    }
                    conn.setRequestMethod("POST");
                    conn.setConnectTimeout(5 * 1000);
                    conn.setReadTimeout(8 * 1000);
                    conn.setDoInput(true);
                    conn.setDoOutput(true);
                    conn.getOutputStream().write(targetData);
                    conn.getOutputStream().flush();
                    conn.getOutputStream().close();
                    // Only code 200 counts as success; any other code, including other 2xx codes,
                    // is posted as a NetworkErrorException carrying the code.
                    if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        InputStream is = conn.getInputStream();
                        BufferedInputStream bis = new BufferedInputStream(is);
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        int read;
                        byte[] buffer = new byte[1024];
                        // Copies the whole response body into memory in 1024-byte chunks until end
                        // of stream.
                        while ((read = bis.read(buffer)) != -1) {
                            baos.write(buffer, 0, read);
                        }
                        bis.close();
                        is.close();
                        if (callback != null) {
                            new ResultDispatcher<>(callback).postResult(baos.toByteArray());
                        }
                    } else {
                        if (callback != null) {
                            new ResultDispatcher<>(callback).postError(new NetworkErrorException("response err code:" + conn.getResponseCode()));
                        }
                    }
                } catch (Exception e) {
                    // Any failure while building, sending or reading is logged and passed to the
                    // callback; the finally block disconnects in every case.
                    FileLogger.errorWithTag("HttpUtils", "doPostByPB exception");
                    if (callback != null) {
                        new ResultDispatcher<>(callback).postError(e);
                    }
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
        };
        // Queued as a NORMAL_THREAD task with HIGH priority under the name HttpUtils_doPostByPB.
        ThreadManager.getInstance().submitWithPriority(new NamedRunnable(runnable, "HttpUtils_doPostByPB", null), ThreadType.NORMAL_THREAD, ThreadPriority.HIGH);
    }

    /**
     * Gets either the full body of a 200 response or the exception, delivered through
     * ResultDispatcher.
     */
    public interface ResponseCallback {
        void onSuccess(byte[] response);

        void onFailure(Exception exception);
    }
}
