/*
 * Collects user action records in memory and appends them, with an app version header, to
 * trace_FileManager.csv in the ColorOS/FileManager folder of internal storage. Callers on any
 * thread pass records to traceAction, which posts them to one background HandlerThread, where the
 * buffer is filled, drained and written to the file. A batch is written once 100 records pile up,
 * or when traceLayout asks for an immediate flush. Before each write the file is rotated once it
 * reaches 1 MiB, keeping up to three generations. When FeatureFlags.isOverseasRegion() is true,
 * tracing is skipped and the files can be deleted.
 */
package com.velvatra.common.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;

import com.oplus.os.OplusUsbEnvironment;

import app.flags.FeatureFlags;
import app.resources.AppContext;
import app.util2.FileLogger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

public class FileTraceUtil {

    private static final String TAG = "FileTraceUtil";
    /**
     * Single background thread for buffer updates and file writes, started in the constructor.
     */
    public HandlerThread workThread;
    /**
     * Stays null if the thread's looper could not be obtained; traceAction and traceLayout then
     * return without doing anything.
     */
    public Handler workHandler;
    /**
     * Number of buffered records that makes traceAction write the batch.
     */
    private static final int RECORD_COUNT = 100;
    /**
     * Cached result of getAppVersion, filled on the work thread when a record is added while it is
     * empty; written as the VERSION line of each batch.
     */
    public String version = "";

    public Context context;

    /**
     * Null until the first traceAction runnable creates it, and set back to null by
     * drainActionTrace after each write.
     */
    public StringBuilder actionTrace;
    public int actionCount = 0;
    public static final SimpleDateFormat timeFormat = new SimpleDateFormat("MM-dd HH:mm:ss.SSS");

    /**
     * volatile so the double-checked locking in getInstance cannot publish a partly built
     * instance.
     */
    public static volatile FileTraceUtil instance;

    public FileTraceUtil(Context context) {
        this.context = context;
        workThread = new HandlerThread("file-trace");
        workThread.start();

        // getLooper waits until the started thread has created its looper and returns null only if
        // that thread is no longer alive, hence the guard.
        Looper looper = workThread.getLooper();
        if (looper != null) {
            workHandler = new Handler(looper);
        }
    }

    /**
     * Creates one shared instance bound to the application context; the second null check inside
     * the lock stops two racing threads from each building one.
     */
    public static FileTraceUtil getInstance() {
        if (instance == null) {
            synchronized (FileTraceUtil.class) {
                if (instance == null) {
                    instance = new FileTraceUtil(AppContext.getAppContext());
                }
            }
        }
        return instance;
    }

    /**
     * 删除FileManager的trace日志
     */
    public final void deleteFileManagerTrace() {
        // Removes only the current trace file, not the rotated .csv1 and .csv2 copies; a missing
        // file is logged as an error.
        String FMTracePath = OplusUsbEnvironment.getInternalPath(context) + "/ColorOS/FileManager";
        File traceDirectory = new File(FMTracePath);
        File traceFile = new File(traceDirectory, "trace_FileManager.csv");

        if (traceFile.exists()) {
            try {
                boolean result = traceFile.delete();
                if (!result) {
                    FileLogger.warnWithTag(TAG, "deleteFileManagerTrace. Delete trace file");
                }
            } catch (Exception e) {
                FileLogger.errorWithTag(TAG, "deleteFileManagerTrace has exception! :" +  e.getMessage());
            }
        } else {
            FileLogger.errorWithTag(TAG, "deleteFileManagerTrace. The trace file is not exist. " +
                    "The file is " + traceFile);
        }
    }

    /**
     * Runs only when FeatureFlags.isOverseasRegion() is true. It then removes every rotated
     * trace file as well as the FileManager trace file.
     */
    public void deleteTraceFileIfExpRom() {
        if (!FeatureFlags.isOverseasRegion()) {
            return;
        }
        FileLogger.debugWithTag(TAG, "deleteTraceFileIfExpRom: start delete trace file");

        deleteTraceFileIfNecessary(true);

        deleteFileManagerTrace();
    }

    /**
     * 删除file-Manager-trace日志文件
     */
    public final void deleteTraceFileIfNecessary(boolean allDelete) {
        if (context == null) {
            FileLogger.errorWithTag(TAG, "deleteTraceFileIfNecessary. The mContext is null!");
            return;
        }
        File traceDirectory = new File(OplusUsbEnvironment.getInternalPath(context) +
                "/ColorOS/FileManager");
        File traceFile = new File(traceDirectory, "trace_FileManager.csv");

        // When rotating, nothing happens until the current file reaches 1048576 bytes; length() is
        // 0 for a missing file, so that case also returns here.
        if (!allDelete && traceFile.length() < 1024 * 1024) {
            return;
        }

        // Walks from oldest to newest so each rename targets a freed name: with a full file, .csv2
        // is deleted, .csv1 becomes .csv2, then .csv becomes .csv1, and the next write starts a
        // fresh .csv. With allDelete every existing generation is deleted instead.
        for (int i = 2; i >= 0; i--) {
            File file;
            if (i == 0) {
                file = new File(traceDirectory, "trace_FileManager.csv");
            } else {
                file = new File(traceDirectory, "trace_FileManager.csv" + i);
            }

            if (file.exists()) {
                // Index 2 is the oldest kept copy, so it is dropped rather than renamed to a
                // fourth name.
                if (allDelete || i == 2) {
                    try {
                        boolean result = file.delete();
                        if (!result) {
                            FileLogger.warnWithTag(TAG,
                                    "deleteTraceFileIfNecessary. Delete file trace trace file fail! The file is " + file);
                        }
                    } catch (Exception e) {
                        FileLogger.errorWithTag(TAG, "deleteTraceFileIfNecessary.  has exception ：" + e.getMessage());
                    }
                } else {
                    File destFile = new File(traceDirectory, "trace_FileManager.csv" + (i + 1));
                    // renameTo reports failure by returning false, not by throwing, so only the
                    // result is checked.
                    boolean result = file.renameTo(destFile);
                    if (!result) {
                        FileLogger.warnWithTag(TAG,
                                "deleteTraceFileIfNecessary. Rename file trace file fail! The file is " + file);
                    }
                }
            } else {
                FileLogger.debugWithTag(TAG,
                        "deleteTraceFileIfNecessary. The file tracee trace file is not exist. The file is " + file);
            }
        }
    }

    /**
     * 排空操作日志
     * @return 模块名字日志字符串
     */
    public final String drainActionTrace() {
        // Returns the buffered lines and resets buffer and counter so the next traceAction starts
        // a new batch; returns an empty string when nothing is buffered.
        if (actionTrace == null) {
            FileLogger.errorWithTag(TAG, "getActionTraceString. The mActionTrace is null!");
            return "";
        }

        String actionTraceString = actionTrace.toString();
        actionTrace = null;
        actionCount = 0;
        return actionTraceString;
    }

    public final boolean isWorkThread() {
        // HandlerThread is a Thread, so this is true only inside runnables posted to workHandler.
        return Thread.currentThread().equals(workThread);
    }

    public static String getAppVersion(Context context, boolean appendMetaData, boolean appendCommit) {
        if (FeatureFlags.isOverseasRegion()) {
            FileLogger.debugWithTag(TAG, "getVersion: is ExpRom not trace");
            return "";
        }

        PackageManager manager = context.getPackageManager();
        try {
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info == null) {
                return "";
            }
            String version = info.versionName;
            if (version == null) {
                return "";
            }
            // Example: versionName 1.2.3, versionCommit abc and versionDate X give 1.2.3_abc_X; a
            // commit value already holding an underscore, such as _abc, is appended without
            // another one, giving 1.2.3_abc.
            StringBuilder sb = new StringBuilder(version);
            if (info.applicationInfo == null) {
                return sb.toString();
            }
            // Without metadata, or when appendMetaData is false, only versionName is returned and
            // appendCommit has no effect.
            if (info.applicationInfo.metaData == null || !appendMetaData) {
                return sb.toString();
            }
            if (appendCommit ) {
                Object metaDataVersionCommitObject = info.applicationInfo.metaData.get("versionCommit");
                if (null != metaDataVersionCommitObject) {
                    String versionCommit = "" + metaDataVersionCommitObject.toString();
                    if (!TextUtils.isEmpty(versionCommit) && !versionCommit.contains("_")) {
                        sb.append("_").append(versionCommit);
                    } else {
                        sb.append(versionCommit);
                    }
                }
            }
            // The date suffix depends on appendMetaData only, not on appendCommit.
            Object metaDataVersionDateObject = info.applicationInfo.metaData.get("versionDate");
            if (metaDataVersionDateObject != null ) {
                String versionDate = metaDataVersionDateObject.toString();
                sb.append("_").append(versionDate);
            }
            return sb.toString();
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public void traceAction(final String desDesc, final int sceneType, final String desId) {

        if (FeatureFlags.isOverseasRegion()) {
            FileLogger.debugWithTag(TAG, "traceAction: is ExpRom not trace");
            return;
        }

        FileLogger.debugWithTag(TAG, "traceAction action = " + desDesc + ",sceneType = " + sceneType + ",desId = " + desId);
        if (context == null) {
            return;
        }
        if (workHandler == null) {
            return;
        }
        // Null arguments become empty fields, so each record line keeps four pipe-separated
        // columns.
        final String des = desDesc == null ? "" : desDesc;
        final String desIdValue = desId == null ? "" : desId;

        // The record is built on the work thread, so its timestamp is taken when the runnable
        // runs, not when traceAction is called.
        workHandler.post(new Runnable() {
            public void run() {
                if (actionTrace == null) {
                    actionTrace = new StringBuilder();
                }

                if (TextUtils.isEmpty(version)) {
                    version = getAppVersion(context,true,true);
                }

                actionCount++;
                actionTrace.append(timeFormat.format(new Date()) + "|" + des + "|" + desIdValue + "|" + sceneType + "\n");

                // On the 100th record the batch is written and drained, which resets actionCount
                // to 0.
                if (actionCount >= RECORD_COUNT) {
                    writeLayoutsToFile();
                }
            }
        });
    }

    /**
     * 立刻进行一次trace
     */
    public void traceLayout() {
        if (FeatureFlags.isOverseasRegion()) {
            FileLogger.debugWithTag(TAG, "traceAtThisMoment: is ExpRom not trace");
            return;
        }

        FileLogger.debugWithTag(TAG, "traceLayoutAtThisMoment");
        if (workHandler == null) {
            return;
        }
        workHandler.post(new Runnable() {
            public void run() {
                // Skips the write when nothing was buffered since the last drain, so no lone
                // VERSION header is appended.
                if (actionTrace != null) {
                    writeLayoutsToFile();
                }
            }
        });
    }

    /**
     * 将版本号和操作日志写入trace文件
     */
    public final void writeLayoutsToFile() {
        if (this.context == null) {
            FileLogger.errorWithTag(TAG, "writeLayoutsToFile. The mContext is null!");
            return;
        }
        // Callers must reach this through a runnable on workHandler, as traceAction and
        // traceLayout do; calls from other threads are only logged.
        if (!isWorkThread()) {
            FileLogger.warnWithTag(TAG, "writeLayoutsToFile. The thread is not work thread!");
            return;
        }
        OutputStreamWriter outputStreamWriter = null;
        try {
            deleteTraceFileIfNecessary(false);
            String FMTracePath = OplusUsbEnvironment.getInternalPath(context) + "/ColorOS/FileManager";
            File traceDirectory = new File(FMTracePath);
            File traceFile = new File(traceDirectory, "trace_FileManager.csv");
            // Append mode keeps earlier batches, and each batch gets its own VERSION line.
            FileOutputStream outputStream = new FileOutputStream(traceFile, true);
            outputStreamWriter = new OutputStreamWriter(outputStream, "UTF-8");
            outputStreamWriter.write("VERSION:" + version + "\n");
            // The buffer is drained only after the header is written; if an earlier step throws,
            // the records stay buffered for the next attempt.
            String actionTraceString = drainActionTrace();
            outputStreamWriter.write(actionTraceString);
            outputStreamWriter.flush();
        } catch (Exception e) {
            FileLogger.errorWithTag(TAG, "writeLayoutsToFile. e is " + e.getMessage());
        }finally {
            if (outputStreamWriter != null) {
                try {
                    outputStreamWriter.close();
                } catch (IOException e) {
                    FileLogger.errorWithTag(TAG, "writeTraceToFile error !");
                }
            }
        }
    }
}
