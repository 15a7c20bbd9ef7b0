/*
 * Supplies the internal storage path from the application context each time invoke runs. Its
 * single INSTANCE backs SinglePickerActivity's lazy current path, so the lookup happens once per
 * activity.
 */
package com.oplus.filemanager.filechoose.ui.singlepicker;

import app.resources.AppContext;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.media2.VolumeEnvironment;

public final class CurrentPathSupplier extends Lambda<String> implements Function0<String> {
    public static final CurrentPathSupplier INSTANCE = new CurrentPathSupplier();

    public CurrentPathSupplier() {
        super(0);
    }

    @Override
    public final String invoke() {
        String internalPath;
        internalPath = VolumeEnvironment.getInternalSdPath(AppContext.getAppContext());
        return internalPath;
    }
}
