/*
 * Splits a string into two lines that each fit a pixel width measured with a Paint, and adds two
 * small index-shifting helpers. wrapText asks findBreakIndex for the shortest prefix that is too
 * wide, steps back one character and returns the two parts joined by a newline. It returns an
 * empty string when no break is needed or the remainder would still overflow.
 */
package app.util2;

import android.graphics.Paint;

import kotlin.jvm.internal.Intrinsics;

public final class TextWrapKt {
    public static final TextWrapKt INSTANCE = new TextWrapKt();

    public static final String wrapText(String tempString, float measuredWidth, Paint textPaint) {
        Intrinsics.checkNotNullParameter(tempString, "tempString");
        Intrinsics.checkNotNullParameter(textPaint, "textPaint");
        int breakIndex = findBreakIndex(tempString, measuredWidth, textPaint);
        // A result of -1 means the whole string fits or is shorter than 3 characters, and that
        // case also returns an empty string.
        if (breakIndex > 0) {
            // step back one character so the first line still fits
            breakIndex--;
            String rest = tempString.substring(breakIndex);
            Intrinsics.checkNotNullExpressionValue(rest, "this as java.lang.String).substring(startIndex)");
            // For example, if the width fits 5 characters, "abcdefghij" breaks at 6, steps back to
            // 5 and returns "abcde\nfghij". An 11-character string would leave a 6-character
            // remainder that does not fit, so it returns "".
            if (textPaint.measureText(rest) <= measuredWidth) {
                String substring = tempString.substring(0, breakIndex);
                Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String…ing(startIndex, endIndex)");
                String secondLine = tempString.substring(breakIndex);
                Intrinsics.checkNotNullExpressionValue(secondLine, "this as java.lang.String).substring(startIndex)");
                return substring + "\n" + secondLine;
            }
        }
        return "";
    }

    /**
     * Measures prefixes of length 3, 4 and so on up to the full length, and returns the first
     * length wider than measuredWidth. It returns -1 if none is wider or the string has fewer than
     * 3 characters. When the 3-character prefix already overflows it returns 3, and the
     * 2-character first line that wrapText then builds is never measured.
     */
    public static final int findBreakIndex(String tempString, float measuredWidth, Paint textPaint) {
        Intrinsics.checkNotNullParameter(tempString, "tempString");
        Intrinsics.checkNotNullParameter(textPaint, "textPaint");
        int length = tempString.length();
        int i = 3;
        if (3 <= length) {
            while (true) {
                int next = i + 1;
                String substring = tempString.substring(0, i);
                Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String…ing(startIndex, endIndex)");
                if (textPaint.measureText(substring) > measuredWidth) {
                    return i;
                }
                if (i == length) {
                    return -1;
                }
                i = next;
            }
        } else {
            return -1;
        }
    }

    /**
     * Returns start + count, plus one when position is between 1 and start + count inclusive (for
     * non-negative start), capped at max. For example, start 2, count 3 and position 4 give 6,
     * position 0 gives 5, and max 5 caps the first result to 5.
     */
    public static final int adjustIndex(int start, int position, int count, int max) {
        int end = count + start;
        if ((start + 1 <= position && position <= end) || (position > 0 && position <= start)) {
            end++;
        }
        return end <= max ? end : max;
    }

    /**
     * Shifts index up by one when position is between 1 and index inclusive. For example,
     * nextIndex(5, 2) is 6, while nextIndex(5, 0) and nextIndex(5, 7) stay 5.
     */
    public static final int nextIndex(int index, int position) {
        return (position <= 0 || position > index) ? index : index + 1;
    }
}
