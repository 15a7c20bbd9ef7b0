package app.registry;

/**
 * The "FileOperate" component has no implementation in the tree yet: it stays unregistered, and
 * isComponentResolvable("FileOperate") answers false.
 */
public final class FileOperateRegistrar {
    public static void register() {
    }
}
