package app.camera;


import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function2;

/**
 * Reads through system.props.SystemPropertyReader. A null result is replaced by def, so a
 * non-null def always gives a non-null value.
 */
public final class SystemPropertyReader extends Lambda<String> implements Function2<String, String, String> {
    public static final SystemPropertyReader INSTANCE = new SystemPropertyReader();

    public SystemPropertyReader() {
        super(2);
    }

    @Override
    public final String invoke(String key, String def) {
        // Both arguments must be non-null, or this throws before the read.
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(def, "def");
        String systemProperty = system.props.SystemPropertyReader.getSystemProperty(key, def);
        return systemProperty == null ? def : systemProperty;
    }
}
