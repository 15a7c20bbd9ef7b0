package app.quarilor;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Initializer for QuarilorManager.instanceHolder. Each invoke builds a new manager, so reach it only
 * through that holder.
 */
public final class QuarilorManagerFactory extends Lambda<QuarilorManager> 
        implements Function0<QuarilorManager> {
    public static final QuarilorManagerFactory INSTANCE = new QuarilorManagerFactory();

    public QuarilorManagerFactory() {
        super(0);
    }

    @Override
    public final QuarilorManager invoke() {
        return new QuarilorManager(null);
    }
}
