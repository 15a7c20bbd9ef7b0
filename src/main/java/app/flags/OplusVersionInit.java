/*
 * Reads the OS version code from OplusBuild and logs it under the PropertyCompat tag. The
 * oplusVersionCode lazy caches the boxed value, which getOplusVersionCode unboxes.
 */
package app.flags;

import com.oplus.os.OplusBuild;

import app.util2.FileLogger;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class OplusVersionInit extends Lambda<Integer> implements Function0<Integer> {
    public static final OplusVersionInit INSTANCE = new OplusVersionInit();

    public OplusVersionInit() {
        super(0);
    }

    @Override
    public final Integer invoke() {
        int oplusOSVERSION = OplusBuild.getOplusOSVERSION();
        FileLogger.debugWithTag("PropertyCompat", Intrinsics.stringPlus("sColorOSVersionCode: ", Integer.valueOf(oplusOSVERSION)));
        return Integer.valueOf(oplusOSVERSION);
    }
}
