package app.backup;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

/**
 * Closeable, so callers close it after use, for example with try-with-resources.
 */
public interface BackupSource extends Closeable {
    /**
     * 检查备份源是否有效
     * @return true表示有效
     */
     boolean isValid();

    /**
     * 打开输入流
     * @return InputStream
     * @throws IOException 当打开失败时抛出
     */
     InputStream openStream() throws IOException;

    /**
     * 获取文件名
     * @return 文件名
     */
     String getEntryName();

    /**
     * 获取文件路径
     * @return 文件路径
     */
     String getFilePath();
}
