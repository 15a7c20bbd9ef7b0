/*
 * Supplies the initializer for FileImageLoader.instanceLazy; because that lazy is synchronized,
 * invoke runs once and every Companion.getInstance call returns the same loader.
 */
package app.util2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// Lambda factory for the FileImageLoader companion instance.
public final class FileImageLoaderFactory extends Lambda<FileImageLoader> implements Function0<FileImageLoader> {
    public static final FileImageLoaderFactory instance = new FileImageLoaderFactory();
    @Override
    public final FileImageLoader invoke() {
        return new FileImageLoader();
    }

    public FileImageLoaderFactory() {
        super(0);
    }
}
