/*
 * Adapts LegacyPropertyReader to the two-argument function that OPlusPropertyCompat.getProperty
 * invokes for getOplusProperty.
 */
package app.camera;

import system.props.LegacyPropertyReader;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class OplusPropertyReader extends Lambda<String> implements Function2<String, String, String> {
    public static final OplusPropertyReader INSTANCE = new OplusPropertyReader();

    public OplusPropertyReader() {
        super(2);
    }

    @Override
    public final String invoke(String key, String def) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(def, "def");
        String legacyProperty = LegacyPropertyReader.getLegacyProperty(key, def);
        // A null from the legacy reader becomes def, so a non-null def always yields a non-null
        // result.
        return legacyProperty == null ? def : legacyProperty;
    }
}
