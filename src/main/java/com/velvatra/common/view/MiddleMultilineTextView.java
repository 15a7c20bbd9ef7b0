/*
 * Draws multi-line text that is shortened in the middle rather than at the end. It keeps the first
 * lines, inserts an ellipsis, and keeps the last lines, so the start of the text and its final
 * part (for example a file extension) stay visible. setMultiText calls ellipsizeText only when
 * more than one line is allowed. ellipsizeText measures lines with getLineRanges and checks each
 * candidate with createLayout. Both use a StaticLayout built from this view's own text settings,
 * so the line breaks match what the view will show.
 */
package com.velvatra.common.view;

import android.content.Context;
import android.graphics.Point;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristics;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MiddleMultilineTextView extends AppCompatTextView {

    static {
        new Companion(null);
    }

    public MiddleMultilineTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }

    // Default-argument constructor: bit 2 drops attrs, bit 4 drops defStyleAttr
    public MiddleMultilineTextView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public MiddleMultilineTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        new LinkedHashMap<>();
    }

    public final String ellipsizeText(String str, int width) {
        try {
            // Line breaks are measured at the view's current width minus horizontal padding.
            int availableWidth = (width - getPaddingLeft()) - getPaddingRight();
            List<Point> lineRanges = getLineRanges(str, availableWidth);
            if (lineRanges.size() <= getMaxLines()) {
                return str;
            }
            int headLines = (getMaxLines() - 1) / 2;
            String substring = str.substring(0, lineRanges.get(headLines).y - 1);
            Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String\u2026ing(startIndex, endIndex)");
            Point point = lineRanges.get(lineRanges.size() - ((getMaxLines() - headLines) - 1));
            int tailStart = point.x;
            int index = str.length() - 1;
            int dotIndex = -1;
            // Scans backwards for the last '.' in the whole text and records its index, or -1 if
            // there is none.
            if (index >= 0) {
                while (true) {
                    int previous = index - 1;
                    if (str.charAt(index) == '.') {
                        dotIndex = index;
                        break;
                    }
                    if (previous < 0) {
                        break;
                    }
                    index = previous;
                }
            }
            // A last dot after the kept head may move the tail start back to it
            if (dotIndex > substring.length()) {
                tailStart = Math.min(point.x, dotIndex);
            }
            String tail = str.substring(tailStart);
            Intrinsics.checkNotNullExpressionValue(tail, "this as java.lang.String).substring(startIndex)");
            // Trims the tail until head, ellipsis and tail fit in maxLines. Each pass drops
            // everything up to and including the first space in the tail, or one character if
            // there is no usable space.
            while (createLayout(substring + "\u2026" + tail, availableWidth).getLineCount() > getMaxLines()) {
                int spaceEnd = StringsKt.indexOf(tail, ' ', 0, false) + 1;
                if (1 <= spaceEnd && spaceEnd < tail.length()) {
                    tail = tail.substring(spaceEnd);
                    Intrinsics.checkNotNullExpressionValue(tail, "this as java.lang.String).substring(startIndex)");
                } else {
                    // If the tail runs out of characters, substring throws, and the catch below
                    // returns the untrimmed text.
                    tail = tail.substring(1);
                    Intrinsics.checkNotNullExpressionValue(tail, "this as java.lang.String).substring(startIndex)");
                }
            }
            return substring + "\u2026" + tail;
        } catch (Exception ignored) {
            return str;
        }
    }

    /**
     * Returns one Point per laid-out line, with x as the start offset and y as the end offset. The
     * list is empty when there are no lines.
     */
    public final List<Point> getLineRanges(CharSequence charSequence, int width) {
        StaticLayout createLayout = createLayout(charSequence, width);
        int lineCount = createLayout.getLineCount();
        ArrayList arrayList = new ArrayList();
        if (lineCount > 0) {
            int line = 0;
            do {
                arrayList.add(new Point(createLayout.getLineStart(line), createLayout.getLineEnd(line)));
                line++;
            } while (line < lineCount);
        }
        return arrayList;
    }

    public final StaticLayout createLayout(CharSequence charSequence, int width) {
        // A maxLines of -1, meaning no limit, is passed to the builder as Integer.MAX_VALUE.
        StaticLayout build = StaticLayout.Builder.obtain(charSequence, 0, charSequence.length(), getPaint(), width).setAlignment(Layout.Alignment.ALIGN_NORMAL).setTextDirection(TextDirectionHeuristics.FIRSTSTRONG_LTR).setLineSpacing(getLineSpacingExtra(), getLineSpacingMultiplier()).setIncludePad(getIncludeFontPadding()).setBreakStrategy(getBreakStrategy()).setHyphenationFrequency(getHyphenationFrequency()).setMaxLines(getMaxLines() == -1 ? Integer.MAX_VALUE : getMaxLines()).setJustificationMode(getJustificationMode()).build();
        Intrinsics.checkNotNullExpressionValue(build, "obtain(text, 0, text.len\u2026ustificationMode).build()");
        return build;
    }

    public final void setMultiText(String str) {
        Intrinsics.checkNotNullParameter(str, "text");
        if (getMaxLines() > 1) {
            // Uses getWidth() at the time of the call, so the result depends on the width the view
            // has been laid out with.
            str = ellipsizeText(str, getWidth());
        }
        super.setText(str);
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
