/*
 * Static helpers that bind parts of a preference row held in a PreferenceViewHolder. One fills or
 * hides an optional jump icon and two status texts. One styles the rounded border of the row icon.
 * One makes links in the summary tappable while ordinary taps still reach the row. Each view
 * lookup tolerates a missing view, so layouts without a given id are left unchanged.
 */
package app.preference.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.coui.appcompat.imageview.COUIRoundImageView;

import ui.drawable.DimenIds;
import ui.drawable.ViewIds;

public class PreferenceItemBinder {


    /**
     * A null drawable hides the jump icon. text1 goes to the status text and text2 to the
     * assignment text, each hidden when null or empty.
     */
    public static void bindItemContent(androidx.preference.PreferenceViewHolder holder, Drawable drawable, CharSequence text1, CharSequence text2) {
        ImageView imageView = (ImageView) holder.findViewById(ViewIds.coui_preference_widget_jump);
        if (imageView != null) {
            if (drawable != null) {
                imageView.setImageDrawable(drawable);
                imageView.setVisibility(View.VISIBLE);
            } else {
                imageView.setVisibility(View.GONE);
            }
        }

        View iconView = holder.findViewById(android.R.id.icon);
        View imgLayout = holder.findViewById(ViewIds.img_layout);
        // The image container copies the icon's visibility so it takes no space when the icon is
        // hidden. If there is no icon view at all, the container is hidden.
        if (imgLayout != null) {
            if (iconView != null) {
                imgLayout.setVisibility(iconView.getVisibility());
            } else {
                imgLayout.setVisibility(View.GONE);
            }
        }

        TextView statusTextView = (TextView) holder.findViewById(ViewIds.coui_statusText1);
        if (statusTextView != null) {
            if (!(TextUtils.isEmpty(text1))) {
                statusTextView.setText(text1);
                statusTextView.setVisibility(View.VISIBLE);
            } else {
                statusTextView.setVisibility(View.GONE);
            }
        }

        TextView assignmentTextView = (TextView) holder.findViewById(ViewIds.assignment);
        if (assignmentTextView != null) {
            if (!(TextUtils.isEmpty(text2))) {
                assignmentTextView.setText(text2);
                assignmentTextView.setVisibility(View.VISIBLE);
            } else {
                assignmentTextView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * This returns without changes unless the icon is a COUIRoundImageView.
     */
    public static void bindIconStyle(androidx.preference.PreferenceViewHolder holder, Context context, int radius, boolean hasBorder, int type) {
        View view = holder.findViewById(android.R.id.icon);
        if (view == null || !(view instanceof COUIRoundImageView)) {
            return;
        }
        COUIRoundImageView roundImageView = (COUIRoundImageView) view;
        Drawable drawable = roundImageView.getDrawable();
        // A radius of 14 means "derive from the drawable": one sixth of its intrinsic height,
        // clamped to the min and max dimens. A 96 px icon gives 16, which is then raised or
        // lowered only if it falls outside those bounds. Any other radius, or 14 with no drawable,
        // is used as given.
        if (drawable != null && radius == 14) {
            radius = drawable.getIntrinsicHeight() / 6;
            // 如果框线圆角半径小于设置的最小值，则使用最小值
            if (radius < context.getResources().getDimensionPixelOffset(DimenIds.coui_preference_icon_min_radius)) {
                radius = context.getResources().getDimensionPixelOffset(DimenIds.coui_preference_icon_min_radius);
            } else if (radius > context.getResources().getDimensionPixelOffset(DimenIds.coui_preference_icon_max_radius)) {
                // 如果框线圆角半径大于设置的最大值，则使用最大值
                radius = context.getResources().getDimensionPixelOffset(DimenIds.coui_preference_icon_max_radius);
            }
        }
        roundImageView.setHasBorder(hasBorder);
        roundImageView.setBorderRectRadius(radius);
        roundImageView.setType(type);
    }

    /**
     * LinkMovementMethod makes spans in the summary respond to touch. The transparent highlight
     * keeps a tapped link from showing a selection color.
     */
    public static void setupSummaryTouch(final Context context, androidx.preference.PreferenceViewHolder holder) {
        TextView tv = (TextView) holder.findViewById(android.R.id.summary);
        if (tv != null) {
            tv.setHighlightColor(context.getResources().getColor(android.R.color.transparent));
            tv.setMovementMethod(LinkMovementMethod.getInstance());
            final TextView summaryTextView = tv;
            tv.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    boolean isClick = false;
                    switch (event.getActionMasked()) {
                        case MotionEvent.ACTION_DOWN:
                            int startIndex = summaryTextView.getSelectionStart();
                            int endIndex = summaryTextView.getSelectionEnd();
                            float x = event.getX();
                            float y = event.getY();
                            int pos = summaryTextView.getOffsetForPosition(x, y);
                            // A press counts as inside the selection only when the selection is
                            // non-empty and the touch offset lies strictly between its ends, such
                            // as pos 8 with a selection of 5 to 12. Only then is the text marked
                            // pressed.
                            isClick = startIndex == endIndex || pos <= startIndex || pos >= endIndex;
                            if (isClick) {
                                return false;
                            } else {
                                summaryTextView.setPressed(true);
                                summaryTextView.invalidate();
                            }
                            break;
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL:
                            summaryTextView.setPressed(false);
                            // Up or cancel always clears the pressed state, with the redraw posted
                            // 70 ms later rather than at once.
                            summaryTextView.postInvalidateDelayed(70);
                            break;
                    }
                    // Returning false in every case lets the TextView's own touch handling, and
                    // with it the link movement method, still receive the event.
                    return false;
                }
            });
        }
    }
}
