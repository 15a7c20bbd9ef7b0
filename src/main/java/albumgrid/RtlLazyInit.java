package albumgrid;

import com.velvatra.common.utils.CommonUtils;

import ye.l_2;

public final class RtlLazyInit extends l_2<Boolean> implements xe.a_2<Boolean> {
    public static final RtlLazyInit instance = new RtlLazyInit();
    public RtlLazyInit() {
        super(0);
    }

    /**
     * Supplies the value read by GridSpacingDecoration.isRtl().
     */
    @Override
    public final Boolean b() {
        return CommonUtils.isRtl();
    }
}
