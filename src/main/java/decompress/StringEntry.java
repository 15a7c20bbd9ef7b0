/*
 * Builds a preview entry from only a name, a size and a directory flag, with the modification time
 * fixed at 0.
 */
package decompress;

import kotlin.jvm.internal.Intrinsics;

public final class StringEntry extends BaseDecompressFile {
    public StringEntry(String name, int size, boolean decompressDir) {
        Intrinsics.checkNotNullParameter(name, "data");
        setData(name);
        setDateModified(0);
        setSize(size);
        parsePath(decompressDir);
    }
}
