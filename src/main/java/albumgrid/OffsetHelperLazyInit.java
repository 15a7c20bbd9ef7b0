package albumgrid;

import ye.l_2;

public final class OffsetHelperLazyInit extends l_2<GridOffsetHelper> implements xe.a_2<GridOffsetHelper> {
    public static final OffsetHelperLazyInit instance = new OffsetHelperLazyInit();

    public OffsetHelperLazyInit() {
        super(0);
    }

    /**
     * Builds a new GridOffsetHelper on each call, backing GridSpacingDecoration.offsetHelper.
     */
    @Override
    public final GridOffsetHelper b() {
        return new GridOffsetHelper();
    }
}
