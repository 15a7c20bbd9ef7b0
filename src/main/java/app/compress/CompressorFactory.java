/*
 * Maps numeric archive type codes to workers for both directions, through the shared FACTORY. Any
 * code without a matching case gives null, so each caller has to handle that.
 */
package app.compress;

import android.util.ArrayMap;

import decompress.BaseDecompressFile;
import decompress.DecompressHelper;
import decompress.JarDecompressHelper;
import decompress.P7zipDecompressHelper;
import decompress.RarDecompressHelper;
import decompress.ZipDecompressHelper;

import java.util.Map;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CompressorFactory {
    public static final class Factory {
        /**
         * Default constructor
         */
        public Factory() {
        }

        /**
         * Only code 1 builds a compressor, a ZipCompressHelper. For every other code this returns
         * null, and compressToFile then returns false without compressing.
         */
        public final BaseCompressor createCompressor(int archiveType) {
            switch (archiveType) {
                case 1:
                    return new ZipCompressHelper();
                default:
                    return null;
            }
        }

        /**
         * Readers exist for types 1 (zip), 2 (jar), 4 (rar) and 5 (7z, also the fallback). Type 3 and all others return null, so callers
         * must null-check.
         */
        public final DecompressHelper<? extends BaseDecompressFile>  createDecompressor(int archiveType) {
            switch (archiveType) {
                case 1:
                    return new ZipDecompressHelper();
                case 2:
                    return new JarDecompressHelper();
                case 4:
                    return new RarDecompressHelper();
                case 5:
                    return new P7zipDecompressHelper();
                default:
                    return null;
            }
        }

        public /* synthetic */ Factory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * Factory holds no state, so this one instance serves every caller.
     */
    public static final Factory FACTORY = new Factory(null);

    /**
     * File header prefixes mapped to archive types.
     */
    public static final String RAR_HEADER;
    public static final String ZIP_HEADER;
    public static final String TAR_HEADER;

    static {
        RAR_HEADER = "526172";
        ZIP_HEADER = "504b3";
        TAR_HEADER = "757374";
        // Pairs each header prefix with a type code: 4 for the rar prefix, 1 for zip and 3 for
        // tar.
        Map map = new ArrayMap();
        map.put("526172", 4);
        map.put("504b3", 1);
        map.put("757374", 3);
    }
}
