/*
 * Pairs the key "FileBrowser" with com.oplus.filebrowser.FileBrowserApi through
 * ClassResolver.register, only when register() is called.
 */
package app.registry;

import component.ClassResolver;

public final class FileBrowserRegistrar {
    public static void register() {
        ClassResolver.register("FileBrowser", "com.oplus.filebrowser.FileBrowserApi");
    }
}
