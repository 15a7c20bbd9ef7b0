/*
 * Shows long text so that a search match stays visible and coloured, and splits other text over
 * two lines with a middle ellipsis. setFullTextAndSearch stores the text and query, then runs
 * highlightSearchMatch either at once or after the first layout that gives a width.
 * highlightSearchMatch cuts a window around the match with measureSnippetText and colours every
 * occurrence of the query inside it. rememberOriginalText and refreshAndEllipsize save the current
 * text and re-run ellipsizeMiddle on later layouts. The overridden setText reads searchText, so
 * the order in which that field is set and cleared decides whether a maximum width is applied.
 */
package com.velvatra.common.view;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.velvatra.common.utils.CommonUtils;

import app.resources.AppContext;
import app.resources.AttrIds;
import app.resources.ColorIds;
import app.resources.DimenIds;

import kotlin.text.StringsKt;

import app.util2.FileLogger;
import app.util2.TextWrapKt;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Locale;

import kotlin.Lazy;
import kotlin.LazyKt;

import theme.AttrUtils;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

public final class TextViewSnippet extends AppCompatTextView {
    private static final String TAG = "TextViewSnippet";
    /**
     * Installed once by rememberOriginalText; null when none is registered, so a second call does
     * not add a duplicate listener.
     */
    public View.OnLayoutChangeListener ellipsizeListener;
    /**
     * Theme colour for matches, resolved from the context on first use and then cached.
     */
    public final Lazy highlightColorLazy;
    /**
     * Text captured by rememberOriginalText and restored before each middle-ellipsis pass, so
     * ellipsizing never runs on text that is already shortened.
     */
    public String originalText;
    /**
     * One-shot listener that waits for a non-zero width before highlighting; it is reused and
     * registered again if setFullTextAndSearch is called before it fires.
     */
    public View.OnLayoutChangeListener pendingLayoutListener;
    /**
     * Set only by setFullTextAndSearch; searchText is cleared to an empty string once its match
     * has been highlighted.
     */
    public String fullText;
    public String searchText;

    static {
        new Companion(null);
    }

    /**
     * Supplies the value for highlightColorLazy by reading the theme's primary colour attribute
     * from the stored context.
     */
    public static final class HighlightColor extends Lambda<Integer> implements Function0<Integer> {
        public final Context context;

        @Override
        public final Integer invoke() {
            return Integer.valueOf(AttrUtils.getAttrColor(this.context, AttrIds.couiColorPrimary));
        }

        public HighlightColor(Context context) {
            super(0);
            this.context = context;
        }
    }

    public TextViewSnippet(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Lazy colorLazy;
        new LinkedHashMap();
        this.originalText = "";
        colorLazy = LazyKt.lazy(new HighlightColor(context));
        this.highlightColorLazy = colorLazy;
    }

    /**
     * Default-argument constructor: bit 2 of mask drops the attribute set and bit 4 resets
     * defStyleAttr to 0. The two-argument constructor passes 4, so it keeps its attributes and
     * uses no default style.
     */
    public TextViewSnippet(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    /**
     * Needs non-empty fullText and searchText and a laid-out width; otherwise it only logs a
     * warning and leaves the text unchanged.
     */
    public final void highlightSearchMatch() {
        String currentFull = this.fullText;
        if (currentFull != null && currentFull.length() != 0) {
            String currentSearch = this.searchText;
            if (currentSearch != null && currentSearch.length() != 0) {
                // Matching case-insensitively on fullText itself keeps the offset in its own
                // terms, so startPos can index fullText directly.
                int startPos = StringsKt.indexOf(this.fullText, this.searchText, 0, true);
                if (-1 == startPos) {
                    FileLogger.warnWithTag(TAG, "updateText: startPos is -1");
                    return;
                }
                int length = this.searchText.length();
                String substring;
                // A query wider than the whole view leaves no room for context, so the snippet is
                // the match alone. Otherwise ellipsize is turned off because the snippet carries
                // its own ellipsis marks.
                if (getPaint().measureText(this.searchText) > getWidth()) {
                    String full = this.fullText;
                    substring = full.substring(startPos, Math.min(startPos + length, full.length()));
                } else {
                    setEllipsize(null);
                    substring = measureSnippetText(this.fullText, startPos, length);
                }
                String plainSnippet = substring;
                SpannableString spannableString = new SpannableString(substring);
                // The snippet may contain a break added by wrapping. The break is removed from the
                // plain copy so a match across it is still found.
                int lineBreakPos = StringsKt.indexOf(plainSnippet, "\n", 0, false);
                if (lineBreakPos > 0) {
                    plainSnippet = StringsKt.replace(plainSnippet, "\n", "", false);
                }
                // Starts at 0 so that the first search covers the whole plain copy.
                int spanEnd = 0;
                while (true) {
                    String search = this.searchText;
                    if (search == null || search.length() == 0 || spannableString.length() == 0) {
                        break;
                    }
                    // Each search resumes at the previous span end, so every occurrence in the
                    // snippet gets its own span. Matching ignores case without lower-casing, so
                    // the offsets stay those of the snippet.
                    int matchPos = StringsKt.indexOf(plainSnippet, this.searchText, spanEnd, true);
                    if (matchPos == -1) {
                        break;
                    }
                    // The match offset in the plain copy and the break position go through the
                    // wrapping helpers. They give the end and start of the span in the spanned
                    // text, which still contains the break.
                    spanEnd = TextWrapKt.adjustIndex(matchPos, lineBreakPos, length, spannableString.length());
                    int spanStart = TextWrapKt.nextIndex(matchPos, lineBreakPos);
                    spannableString.setSpan(new ForegroundColorSpan(getMHighlightColor()), spanStart, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                // searchText is cleared only after setText, so this call skips the max-width
                // branch of the override. Clearing it also makes a repeated call just log and
                // return.
                setText(spannableString);
                this.searchText = "";
                return;
            }
        }
        FileLogger.warnWithTag(TAG, "updateText: mFullText or mSearchString is null");
    }

    // Widens the window around the match step by step until it no longer fits into maxLines.
    public final String measureSnippetText(String text, int start, int matchLength) {
        // The budget is the content width times maxLines: with 300 px per line and 2 lines, a
        // candidate may measure up to 600 px.
        int width = getWidth() - getPaddingLeft();
        int paddingRight = getPaddingRight();
        float lineWidth = width - paddingRight;
        float maxLines = getMaxLines() * lineWidth;
        int length = text.length();
        int step = -1;
        int lastStart = -1;
        int lastEnd = -1;
        String previous = "";
        String current = "";
        String result = "";
        String older = "";
        boolean multiLine = false;
        while (true) {
            step++;
            if (step > length) {
                FileLogger.errorWithTag(TAG, "measureSnippetText has error: can't break loop");
                break;
            }
            // The window grows by one character on each side per step and is clamped to the text.
            // For a 20-character text with the match at 5 and length 3, step 0 gives 5..8, step 5
            // gives 0..13 and step 12 gives 0..20.
            int max = Math.max(0, start - step);
            int min = Math.min(length, start + matchLength + step);
            // Once both ends are clamped the window stops changing and the loop ends with the
            // whole text; in the example above that happens at step 13.
            if (max == lastStart && min == lastEnd) {
                break;
            }
            String substring = text.substring(max, min);
            String suffix = "…";
            String prefix;
            // An ellipsis mark appears only on a side where text was cut off.
            if (max == 0) {
                prefix = "";
            } else {
                prefix = "…";
            }
            if (min == length) {
                suffix = "";
            }
            // Right to left, the leading and trailing marks swap sides.
            if (getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
                result = String.format(Locale.getDefault(), "%s%s%s", Arrays.copyOf(new Object[]{suffix, CommonUtils.formatPathUnderscore(substring), prefix}, 3));
            } else {
                result = String.format(Locale.getDefault(), "%s%s%s", Arrays.copyOf(new Object[]{prefix, CommonUtils.formatPathUnderscore(substring), suffix}, 3));
            }
            float measureText = getPaint().measureText(result);
            // On overflow the last fitting candidate wins. If even the match alone overflowed, the
            // too-wide string is returned.
            if (measureText > maxLines) {
                result = current.length() > 0 ? current : result;
                break;
            }
            if (measureText > lineWidth) {
                multiLine = true;
            }
            // Keeps the last three fitting candidates, each one step narrower than the next, as
            // fallbacks for wrapping.
            older = previous;
            previous = current;
            current = result;
            lastStart = max;
            lastEnd = min;
        }
        // Wrapping is tried on the widest fit first, then on the candidates one and two steps
        // narrower. A candidate is taken only if wrapText returns non-empty text; if none does,
        // the unwrapped result is returned.
        if (multiLine && getMaxLines() > 1) {
            TextPaint paint = getPaint();
            String wrapped = TextWrapKt.wrapText(result, lineWidth, paint);
            if (wrapped.length() > 0) {
                return wrapped;
            }
            TextPaint paint2 = getPaint();
            String wrappedPrevious = TextWrapKt.wrapText(previous, lineWidth, paint2);
            if (wrappedPrevious.length() > 0) {
                return wrappedPrevious;
            }
            TextPaint paint3 = getPaint();
            String wrappedOlder = TextWrapKt.wrapText(older, lineWidth, paint3);
            if (wrappedOlder.length() > 0) {
                return wrappedOlder;
            }
        }
        return result;
    }

    public final void refreshText() {
        rememberOriginalText();
    }

    /**
     * Captures the text shown now and registers a listener once. On every layout with a non-zero
     * width that listener restores this text and ellipsizes it again, so width changes are
     * followed.
     */
    public final void rememberOriginalText() {
        String text = getText().toString();
        this.originalText = text;
        if (this.ellipsizeListener == null) {
            View.OnLayoutChangeListener onLayoutChangeListener = new View.OnLayoutChangeListener() {
                @Override // android.view.View.OnLayoutChangeListener
                public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    String str;
                    if (TextViewSnippet.this.getWidth() != 0) {
                        TextViewSnippet textViewSnippet = TextViewSnippet.this;
                        str = textViewSnippet.originalText;
                        textViewSnippet.setText(str);
                        TextViewSnippet.this.ellipsizeMiddle();
                    }
                }
            };
            this.ellipsizeListener = onLayoutChangeListener;
            addOnLayoutChangeListener(onLayoutChangeListener);
        }
    }

    // Keeps the part that fits on the first line and ellipsizes the rest in the middle on a second line.
    public final void ellipsizeMiddle() {
        // Only text wider than both the content width and half the screen width is split. With 300
        // px of content on a 1080 px screen the limit is 540 px, so a 450 px text is left alone.
        int width = (getWidth() - getPaddingLeft()) - getPaddingRight();
        int max = Math.max(width, getResources().getDisplayMetrics().widthPixels / 2);
        if (getPaint().measureText(getText().toString()) > max) {
            CharSequence text = getText();
            int length = text.length();
            int index = 0;
            int splitIndex = 0;
            // Finds the first prefix wider than the content width. splitIndex is the count of
            // characters before that prefix, and is 0 when even the first character is too wide.
            while (index < length) {
                index++;
                TextPaint paint = getPaint();
                CharSequence head = getText();
                if (paint.measureText(head.subSequence(0, index).toString()) > width) {
                    splitIndex = index - 1;
                    break;
                }
            }
            CharSequence currentText = getText();
            // The remainder is shortened in the middle to one line width and joined after a line
            // break. getText is turned into plain strings here, so existing spans are dropped.
            CharSequence ellipsize = TextUtils.ellipsize(currentText.subSequence(splitIndex, currentText.length()).toString(), getPaint(), width, TextUtils.TruncateAt.MIDDLE);
            CharSequence firstLine = getText();
            setText(firstLine.subSequence(0, splitIndex).toString() + "\n" + ((Object) ellipsize));
        }
    }

    private final int getMHighlightColor() {
        return ((Number) this.highlightColorLazy.getValue()).intValue();
    }

    @Override // android.widget.TextView, android.view.View
    public void onDetachedFromWindow() {
        // Removes both listeners so that layouts after detaching do nothing. Only
        // ellipsizeListener is reset, so rememberOriginalText registers a fresh one after the view
        // is reattached.
        View.OnLayoutChangeListener onLayoutChangeListener = this.pendingLayoutListener;
        if (onLayoutChangeListener != null) {
            removeOnLayoutChangeListener(onLayoutChangeListener);
        }
        View.OnLayoutChangeListener ellipsizeListener = this.ellipsizeListener;
        if (ellipsizeListener != null) {
            removeOnLayoutChangeListener(ellipsizeListener);
            this.ellipsizeListener = null;
        }
        super.onDetachedFromWindow();
    }

    @Override // android.widget.TextView
    public void setText(CharSequence charSequence, TextView.BufferType type) {
        // When no search is pending and setFullTextAndSearch has set the max width to 0, a fixed
        // maximum width from resources is restored before the text is shown.
        String str = this.searchText;
        if (str == null || str.length() == 0) {
            if (getMaxWidth() == 0) {
                setMaxWidth(AppContext.Companion.getAppContext().getResources().getDimensionPixelSize(DimenIds.file_list_item_info_selected_width_new_new));
            }
        }
        super.setText(charSequence, type);
    }

    /**
     * Empty text is ignored, and with no query the text is shown plainly. getLayoutParams must not
     * return null, which holds once the view has a parent.
     */
    public final void setFullTextAndSearch(String text, String search) {
        if (text == null || text.length() == 0) {
            return;
        }
        if (search == null || search.length() == 0) {
            setText(text);
            return;
        }
        this.fullText = text;
        this.searchText = search;
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        // The snippet is measured against the full row width.
        if (layoutParams.width != ViewGroup.LayoutParams.MATCH_PARENT) {
            layoutParams.width = -1;
        }
        if (getMaxWidth() != 0) {
            setMaxWidth(0);
        }
        setText(this.fullText);
        // Without a width no snippet can be measured, so highlighting waits for a layout.
        if (getWidth() == 0) {
            if (this.pendingLayoutListener == null) {
                this.pendingLayoutListener = new View.OnLayoutChangeListener() {
                    @Override // android.view.View.OnLayoutChangeListener
                    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                        // The listener removes itself after the first layout even if the width is
                        // still 0; in that case no highlight is made for this call.
                        if (TextViewSnippet.this.getWidth() != 0) {
                            TextViewSnippet.this.highlightSearchMatch();
                        }
                        TextViewSnippet.this.removeOnLayoutChangeListener(this);
                        TextViewSnippet.this.pendingLayoutListener = null;
                    }
                };
            } else {
                // An earlier pending listener is removed before it is added again, so it is
                // registered only once.
                View.OnLayoutChangeListener onLayoutChangeListener = this.pendingLayoutListener;
                removeOnLayoutChangeListener(onLayoutChangeListener);
            }
            View.OnLayoutChangeListener pendingLayoutListener = this.pendingLayoutListener;
            addOnLayoutChangeListener(pendingLayoutListener);
            return;
        }
        highlightSearchMatch();
    }

    /**
     * Works like refreshText, but also ellipsizes at once when the view already has a width
     * instead of waiting for the next layout.
     */
    public final void refreshAndEllipsize() {
        rememberOriginalText();
        if (getWidth() > 0) {
            ellipsizeMiddle();
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public TextViewSnippet(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }
}
