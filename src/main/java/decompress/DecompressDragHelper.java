package decompress;

/**
 * A helper that extracts archives dragged out of a preview; on failure its listener gets
 * onFinish(false) instead of onFail, so no other helper is tried.
 */
public abstract class DecompressDragHelper<T extends BaseDecompressFile> extends DecompressHelper<T> {
}
