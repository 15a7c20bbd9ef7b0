/*
 * Zero-argument function that asks the router whether the component named "FileBrowser" resolves;
 * FileBrowserLauncher caches its answer in a lazy value.
 */
package app.category3;

import app.router.RequestRouterKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * FileBrowser 组件是否可用。
 */
public final class FileBrowserEnabled extends Lambda<Boolean> implements Function0<Boolean> {

    public static final FileBrowserEnabled instance = new FileBrowserEnabled();

    public FileBrowserEnabled() {
        super(0);
    }

    @Override
    public Boolean invoke() {
        return RequestRouterKt.isComponentResolvable("FileBrowser");
    }
}
