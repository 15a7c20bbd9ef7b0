/*
 * Tracks a range of adapter positions anchored at begin as a pointer drags across a grid, and
 * reports each changed span through notifyRange as begin, end, anchor and a selected flag. An end
 * of -1 means no range yet, and begin equal to end is treated the same way: end is reset and the
 * range is set up again. The selected flag picks the mode. When true, the first move fixes an
 * orientation and later moves report selected or its opposite, depending on that orientation and
 * on which way the end moves. When false, every revision reports false.
 */
package app.selection;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import app.log.Logger;

public final class GridRange extends Range {


    /**
     * Chooses the mode in extendRange and is the value reported, or negated, in orientation mode.
     */
    public final boolean selected;
    /**
     * -1 until the first move off the anchor, then 1 if that move went above begin or 2 if below;
     * it is never reset afterwards.
     */
    public int orientation;


    public GridRange(int begin, RangeCallbacks callbacks, boolean selected) {
        super(begin, callbacks);
        Intrinsics.checkNotNullParameter(callbacks, "callbacks");

        this.selected = selected;
        this.orientation = -1;
    }


    @Override
    public void extendRange(int position) {
        Logger.INSTANCE.debug("GridRange", "extendRange position: " + position + ", mBegin: " + getBegin() + ", mEnd: " + getEnd() + ", isSelected : " + this.selected);
        // -1 is the no-position marker, so it is ignored and end stays as it was.
        if (position == -1) {
            Logger.INSTANCE.debug("GridRange", "extendRange Position cannot be NO_POSITION.");
        } else {
            if (this.selected) {
                extendRange2(position);
            } else {
                reviseOrEstablishRange(position);
            }

        }
    }

    /**
     * Sets up a range only when end is unset, and leaves the anchor out of the reported span. With
     * begin 5, position 9 gives notifyRange(6, 9, 5, selected) and position 2 gives (2, 4, 5,
     * selected). Position 5 reports nothing but still sets end to 5, so the next call sets the
     * range up again.
     */
    public final void negativeEstablishRange(int position) {
        if (getEnd() != -1) {
            return;
        }
        if (position > getBegin()) {
            Logger.INSTANCE.debug("GridRange", Intrinsics.stringPlus("negativeEstablishRange Establishing initial range at @ ", position));
            notifyRange(getBegin() + 1, position, getBegin(), this.selected);
        } else if (position < getBegin()) {
            Logger.INSTANCE.debug("GridRange", Intrinsics.stringPlus("negativeEstablishRange Establishing initial range at @ ", position));
            notifyRange(position, getBegin() - 1, getBegin(), this.selected);
        }
        setEnd(position);
    }


    public final void reviseOrEstablishRange(int position) {
        // An existing range with a real extent is revised; otherwise end is cleared so
        // negativeEstablishRange accepts the position.
        if (getEnd() != -1 && getBegin() != getEnd()) {
            reviseRangeEnd(position);
            return;
        }
        setEnd(-1);
        negativeEstablishRange(position);
    }


    /**
     * Every branch reports false, and the span covers both the old end and the new position. With
     * begin 5 and end 9, position 12 gives (9, 12, 5, false) and position 3 gives (3, 9, 5,
     * false). A position equal to end, or equal to begin in the inner branches, reports nothing
     * but still becomes the new end.
     */
    public final void reviseRangeEnd(int position) {
        if (position > getEnd()) {
            if (getEnd() > getBegin()) {
                notifyRange(getEnd(), position, getBegin(), false);
            } else if (getEnd() < getBegin()) {
                if (position < getBegin()) {
                    notifyRange(getEnd(), position, getBegin(), false);
                } else if (position > getBegin()) {
                    notifyRange(getEnd(), position, getBegin(), false);
                }
            }
        } else if (getEnd() > getBegin()) {
            if (position < getBegin()) {
                notifyRange(position, getEnd(), getBegin(), false);
            } else if (position > getBegin()) {
                notifyRange(position, getEnd(), getBegin(), false);
            }
        } else if (getEnd() < getBegin()) {
            notifyRange(position, getEnd(), getBegin(), false);
        }

        setEnd(position);
    }

    /**
     * Sets up the first span in orientation mode, leaving the anchor out. The flag depends on
     * direction and orientation together: with orientation 1 and begin 5, position 8 gives (6, 8,
     * 5, selected), while with orientation 2 the same move reports !selected.
     */
    public final void establishRange(int position) {
        if (getEnd() != -1) {
            return;
        }
        if (position > getBegin()) {
            Logger.INSTANCE.debug("GridRange", Intrinsics.stringPlus("establishRange1 Establishing initial range at @ ", position));
            if (orientation == 1) {
                notifyRange(getBegin() + 1, position, getBegin(), this.selected);
            } else {
                notifyRange(getBegin() + 1, position, getBegin(), !this.selected);
            }
        } else if (position < getBegin()) {
            Logger.INSTANCE.debug("GridRange", Intrinsics.stringPlus("establishRange2 Establishing initial range at @ ", position));
            if (orientation == 1) {
                notifyRange(position, getBegin() - 1, getBegin(), !this.selected);
            } else {
                notifyRange(position, getBegin() - 1, getBegin(), this.selected);
            }

        }

        setEnd(position);
    }


    public final void extendRange2(int position) {
        // Orientation is fixed once; a position equal to begin before that returns without
        // changing any state.
        if (this.orientation == -1) {
            if (position > getBegin()) {
                this.orientation = 1;
            } else if (position < getBegin()) {
                this.orientation = 2;
            } else {
                return;
            }
        }

        Logger.INSTANCE.debug("GridRange", "extendRange position: " + position + ", mOrientation: " + this.orientation);
        // No range yet, or the range has shrunk back onto the anchor, so the next span is set up
        // fresh against the fixed orientation.
        if (getEnd() == -1 || getBegin() == getEnd()) {
            setEnd(-1);
            establishRange(position);
            return;
        }


        reviseRange(position);

    }

    public final void reviseRange(int position) {
        if (getEnd() == -1) {
            Logger.INSTANCE.debug("GridRange", "reviseRange End must already be set.");
            return;
        }

        if (getBegin() == getEnd()) {
            Logger.INSTANCE.debug("GridRange", "reviseRange Beging and end point to same position.");
            return;
        }

        // A no-op revision is only logged; the orientation handler then reports nothing and
        // rewrites the same end.
        if (position == getEnd()) {
            Logger.INSTANCE.debug("GridRange", Intrinsics.stringPlus("reviseRange Ignoring no-op revision for range @ ", position));
        }

        // Orientation is 1 or 2 whenever extendRange2 gets here, so other values fall through
        // without a report.
        switch (this.orientation) {
            case 0:
            default:
                break;
            case 1:
                this.reviseAscending(position);
                break;
            case 2:
                this.reviseDescending(position);

        }
    }

    /**
     * Moving the end forward reports (end, position) as selected and moving it back reports
     * (position, end) as !selected; the comparisons with begin do not change the call. With begin
     * 5 and end 9, position 12 gives (9, 12, 5, selected) and position 7 gives (7, 9, 5,
     * !selected).
     */
    public final void reviseAscending(int position) {
        Logger.INSTANCE.debug("GridRange", Intrinsics.stringPlus("reviseAscending position: ", position));
        if (position > getEnd()) {
            if (position > getBegin()) {
                notifyRange(getEnd(), position, getBegin(), this.selected);
            } else if (position <= getBegin()) {
                notifyRange(getEnd(), position, getBegin(), this.selected);
            }
        } else if (position < getEnd()) {
            if (position > getBegin()) {
                notifyRange(position, getEnd(), getBegin(), !this.selected);
            } else if (position <= getBegin()) {
                notifyRange(position, getEnd(), getBegin(), !this.selected);
            }
        }

        setEnd(position);
    }

    /**
     * Mirror of reviseAscending: moving forward reports !selected and moving back reports
     * selected. With begin 10 and end 6, position 3 gives (3, 6, 10, selected) and position 8
     * gives (6, 8, 10, !selected).
     */
    public final void reviseDescending(int position) {
        Logger.INSTANCE.debug("GridRange", Intrinsics.stringPlus("reviseDescending position: ", position));
        if (position > getEnd()) {
            if (position > getBegin()) {
                notifyRange(getEnd(), position, getBegin(), !this.selected);
            } else if (position <= getBegin()) {
                notifyRange(getEnd(), position, getBegin(), !this.selected);
            }
        } else if (position < getEnd()) {
            if (position > getBegin()) {
                notifyRange(position, getEnd(), getBegin(), this.selected);
            } else if (position <= getBegin()) {
                notifyRange(position, getEnd(), getBegin(), this.selected);
            }
        }

        setEnd(position);
    }


    static {
        new Companion(null);
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

}
