/*
 * Constant tables for recognising archives: file extensions, and a map from a file header written
 * as lowercase hex to an integer archive type code. The three *_HEADER_HEX constants hold the same
 * strings that serve as the map keys.
 */
package storage;

import android.util.ArrayMap;

import java.util.ArrayList;

public final class ArchiveSignatures {
    public static final ArchiveSignatures INSTANCE = new ArchiveSignatures();
    /**
     * Extensions include the leading dot, as in ".zip", so they compare against a name's suffix
     * starting at the dot.
     */
    public static final ArrayList<String> archiveExtensions;
    public static final String RAR_HEADER_HEX;
    public static final String ZIP_HEADER_HEX;
    public static final String TAR_HEADER_HEX;
    public static final ArrayMap<String, Integer> signatureTypes;

    public final ArrayMap<String, Integer> getSignatureTypes() {
        return signatureTypes;
    }

    static {
        final ArrayList<String> extensions = new ArrayList<>();
        extensions.add(".rar");
        extensions.add(".zip");
        extensions.add(".jar");
        extensions.add(".7z");
        archiveExtensions = extensions;
        RAR_HEADER_HEX = "526172";
        ZIP_HEADER_HEX = "504b3";
        TAR_HEADER_HEX = "757374";
        // 文件头（十六进制）-> 压缩类型
        final ArrayMap<String, Integer> types = new ArrayMap<>();
        types.put("526172", 4);
        types.put("504b3", 1);
        types.put("757374", 3);
        signatureTypes = types;
    }
}
