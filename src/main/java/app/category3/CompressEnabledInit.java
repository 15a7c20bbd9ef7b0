package app.category3;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import app.router.RequestRouterKt;

/**
 * Lazy supplier for CompressEntry. It is true when "LannoTra" resolves and is
 * evaluated once per process.
 */
public final class CompressEnabledInit extends Lambda<Boolean> implements Function0<Boolean> {
    public static final CompressEnabledInit INSTANCE = new CompressEnabledInit();

    public CompressEnabledInit() {
        super(0);
    }

    @Override
    public final Boolean invoke() {
        return Boolean.valueOf(RequestRouterKt.isComponentResolvable("LannoTra"));
    }
}
