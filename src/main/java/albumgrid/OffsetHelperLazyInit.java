/*
 * Lazy initializer for GridSpacingDecoration's helper; one shared instance, but each invoke
 * returns a new GridOffsetHelper.
 */
package albumgrid;

import kotlin.jvm.internal.Lambda;

public final class OffsetHelperLazyInit extends Lambda<GridOffsetHelper> implements kotlin.jvm.functions.Function0<GridOffsetHelper> {
    public static final OffsetHelperLazyInit instance = new OffsetHelperLazyInit();

    public OffsetHelperLazyInit() {
        super(0);
    }

    @Override
    public final GridOffsetHelper invoke() {
        return new GridOffsetHelper();
    }
}
