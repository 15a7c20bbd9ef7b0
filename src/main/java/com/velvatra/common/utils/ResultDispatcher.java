/*
 * Delivers a result or an exception from any thread to a ResponseCallback on the main thread.
 * postResult and postError wrap the value in a pooled Message tagged with a type code and send it
 * to a Handler bound to the application's main looper. That handler then calls onSuccess or
 * onFailure in the order the messages were sent. onSuccess receives the value cast to byte[], so T
 * must be byte[] for delivery to succeed.
 */
package com.velvatra.common.utils;

import android.os.Handler;
import android.os.Message;

import app.resources.AppContext;

public class ResultDispatcher<T> {
    private static final int MSG_RESULT = 0;
    private static final int MSG_EXCEPTION = 1;
    public Handler handler;
    public ResultDispatcher(final HttpUtils.ResponseCallback callback) {
        this.handler  = new Handler(AppContext.getAppContext().getMainLooper()){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == ResultDispatcher.MSG_RESULT){
                    callback.onSuccess((byte[]) msg.obj);
                } else if (msg.what == ResultDispatcher.MSG_EXCEPTION) {
                    callback.onFailure((Exception) msg.obj);
                }
            }
        };
    }
    public void postError(Exception exception) {
        Message message = Message.obtain();
        message.obj = exception;
        message.what = ResultDispatcher.MSG_EXCEPTION;
        this.handler.sendMessage(message);
    }

    public void postResult(T t) {
        Message message = Message.obtain();
        message.obj = t;
        message.what = ResultDispatcher.MSG_RESULT;
        this.handler.sendMessage(message);
    }

}
