/*
 * Output stream that accepts every written byte and silently discards it.
 */
package decompress;

import java.io.OutputStream;

/**
 * 丢弃所有写入数据的OutputStream
 */
public final class NullOutputStream extends OutputStream {
    @Override
    public void write(int b) {
    }
}
