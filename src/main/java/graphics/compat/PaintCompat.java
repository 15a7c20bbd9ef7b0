/*
 * A Paint whose extra constructors install a PorterDuff transfer mode, and whose text-locale
 * setter does nothing, so calls to it leave the paint's locales unchanged.
 */
package graphics.compat;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.LocaleList;

public class PaintCompat extends Paint {
    public PaintCompat() {
        super();
    }

    public PaintCompat(final int flags) {
        super(flags);
    }

    public PaintCompat(final PorterDuff.Mode mode) {
        super();
        setXfermode(new PorterDuffXfermode(mode));
    }

    public PaintCompat(final int flags, final PorterDuff.Mode mode) {
        super(flags);
        setXfermode(new PorterDuffXfermode(mode));
    }

    // Text locales are deliberately ignored
    @Override
    public void setTextLocales(final LocaleList localeList) {
    }
}
