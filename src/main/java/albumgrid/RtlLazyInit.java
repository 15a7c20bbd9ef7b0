/*
 * Shared lazy initializer that returns CommonUtils.isRtl() when invoked, backing
 * GridSpacingDecoration's cached layout-direction flag.
 */
package albumgrid;

import com.velvatra.common.utils.CommonUtils;

import kotlin.jvm.internal.Lambda;

public final class RtlLazyInit extends Lambda<Boolean> implements kotlin.jvm.functions.Function0<Boolean> {
    public static final RtlLazyInit instance = new RtlLazyInit();
    public RtlLazyInit() {
        super(0);
    }

    @Override
    public final Boolean invoke() {
        return CommonUtils.isRtl();
    }
}
