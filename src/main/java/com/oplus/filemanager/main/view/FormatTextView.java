/*
 * A TextView whose typeface can be switched between the OplusSans face from FontUtils and the
 * default normal typeface. setOplusSansNoFont picks the face and applies it. The static helper
 * fills in an omitted argument from a bit mask before delegating to it.
 */
package com.oplus.filemanager.main.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.LinkedHashMap;

import fonts.FontUtils;

import kotlin.jvm.internal.Intrinsics;

@SuppressLint({"AppCompatCustomView"})
public class FormatTextView extends TextView {

    public FormatTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        new LinkedHashMap<>();
    }

    // Bit 1 of mask means the caller left out useOplusSans, so it becomes true; for example, mask
    // 1 with false still applies OplusSans. A non-null obj throws, so callers pass null.
    public static void setOplusSansNoFontWithDefaults(FormatTextView formatTextView, boolean useOplusSans, int mask, Object obj) {
        if (obj != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: setOplusSansNoFont");
        }
        if ((mask & 1) != 0) {
            useOplusSans = true;
        }
        formatTextView.setOplusSansNoFont(useOplusSans);
    }

    public final void setOplusSansNoFont(boolean useOplusSans) {
        Typeface typeface;
        if (useOplusSans) {
            Context context = getContext();
            Intrinsics.checkNotNullExpressionValue(context, "context");
            // Loading this face needs the view's context, while the default branch needs none.
            typeface = FontUtils.getOplusSansTypeface(context);
        } else {
            typeface = FontUtils.getDefaultTypeface(Typeface.NORMAL);
        }
        setTypeface(typeface);
    }
}
