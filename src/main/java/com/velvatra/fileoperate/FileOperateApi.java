package com.velvatra.fileoperate;

import android.content.Context;
import android.content.Intent;

import action.ActionMethod;
import app.openfile.OpenFileFactory;
import app.selection2.BaseFileBean;

/**
 * The "FileOperate" component that MoreItemController asks for a file's open intent, to count the
 * apps that can open it.
 */
public final class FileOperateApi {

    @ActionMethod("getOpenFileIntent")
    public static Intent getOpenFileIntent(Context context, BaseFileBean file) {
        return OpenFileFactory.instance.buildOpenIntent(context, file);
    }
}
