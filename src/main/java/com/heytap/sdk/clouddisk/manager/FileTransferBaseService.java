/*
 * Base bound service that takes messages through a Messenger and hands file-status updates to a
 * subclass. onCreate builds the handler through initHandler and wraps it in a Messenger. onBind
 * then returns that messenger's binder, cached after the first bind. Messages whose what is 101
 * carry a parcelable list and a batch description, and both go to notifyFilesStatus; other codes
 * are only logged.
 */
package com.heytap.sdk.clouddisk.manager;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;

import app.log.Logger;

import handler.WeakHandler;

import java.util.List;

public abstract class FileTransferBaseService extends Service {
    public Handler handler;
    public IBinder binder;
    public Messenger messenger;

    public static class PushMessengerHandler extends WeakHandler<FileTransferBaseService> {
        public PushMessengerHandler(FileTransferBaseService refClass, Looper looper) {
            super(refClass); // WeakHandler runs on the main looper, the one onCreate passes
        }

        @Override
        public void onHandleMessage(Message msg, FileTransferBaseService refClass) {
            Logger.debug("FileTransferBaseService", "PushMessengerHandler handleMessage " + msg.what + ", msg.arg1:" + msg.arg1);
            Bundle dataBundle = msg.getData();
            // Sets the class loader before any value is read, so the parcelable items in the list
            // can be rebuilt with this app's classes.
            dataBundle.setClassLoader(PushMessengerHandler.class.getClassLoader());
            Logger.debug("FileTransferBaseService", "handleMessage() msg id = " + msg.what + ", msgType = " + msg.arg1);
            int what = msg.what;
            if (what != 101) {
                Logger.log("FileTransferBaseService", "message not processed");
            } else {
                refClass.notifyFilesStatus((List) dataBundle.getParcelableArrayList("CloudDiskShareConstants_KEY_FILES_STATUS"), dataBundle.getString("CloudDiskShareConstants_KEY_BATCH_DES"));
            }
        }
    }

    public void initHandler() {
        this.handler = new PushMessengerHandler(this, getMainLooper());
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Relies on the messenger that onCreate built. The binder is cached, so every bind returns
        // the same one.
        if (this.binder == null) {
            Logger.info("FileTransferBaseService", "onBind");
            this.binder = this.messenger.getBinder();
        }
        return this.binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.debug("FileTransferBaseService", "onCreate");
        initHandler();
        // If an overriding initHandler leaves the handler null, no messenger is created.
        if (this.handler != null) {
            this.messenger = new Messenger(this.handler);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.info("FileTransferBaseService", "onDestroy");
    }

    public abstract void notifyFilesStatus(List<Object> list, String str);
}
