/*
 * Zero-argument function that asks the router whether the component named "FileChoose" resolves;
 * FileChooserLauncher caches the answer lazily.
 */
package app.category3;

import app.router.RequestRouterKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * SinglePicker 组件是否可用。
 */
public final class FileChooserEnabled extends Lambda<Boolean> implements Function0<Boolean> {

    public static final FileChooserEnabled instance = new FileChooserEnabled();

    public FileChooserEnabled() {
        super(0);
    }

    @Override
    public Boolean invoke() {
        return RequestRouterKt.isComponentResolvable("FileChoose");
    }
}
