/*
 * Pairs the key "FileOperate" with com.velvatra.fileoperate.FileOperateApi through
 * ClassResolver.register, only when register() is called.
 */
package app.registry;

import component.ClassResolver;

public final class FileOperateRegistrar {
    public static void register() {
        ClassResolver.register("FileOperate", "com.velvatra.fileoperate.FileOperateApi");
    }
}
