/*
 * Initializer for PropertyCompat.betaBuildFlag: asks the shared OS property provider whether this
 * is a beta build, and that lazy keeps the first answer.
 */
package app.flags;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class BetaBuildInit extends Lambda<Boolean> implements Function0<Boolean> {
    public static final BetaBuildInit INSTANCE = new BetaBuildInit();

    public BetaBuildInit() {
        super(0);
    }

    @Override
    public final Boolean invoke() {
        return Boolean.valueOf(PropertyCompat.getPropertyProvider(PropertyCompat.instance).isBetaVersion());
    }
}
