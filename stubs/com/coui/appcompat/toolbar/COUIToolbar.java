// Stand-in for the vendor UI library's toolbar: an appcompat Toolbar (menu, navigation icon,
// title) whose title can be centred across the bar.
package com.coui.appcompat.toolbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;

public class COUIToolbar extends Toolbar {
    private CharSequence title;
    private TextView centerTitle;

    public COUIToolbar(Context context) {
        super(context);
    }

    public COUIToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public COUIToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Centred, the title shows in a child view laid out in the middle of the bar. */
    public void setIsTitleCenterStyle(boolean center) {
        if (center == (centerTitle != null)) {
            return;
        }
        CharSequence current = getTitle();
        if (center) {
            centerTitle = new TextView(getContext());
            centerTitle.setSingleLine(true);
            centerTitle.setTextAppearance(androidx.appcompat.R.style.TextAppearance_AppCompat_Widget_ActionBar_Title);
            addView(centerTitle, new Toolbar.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        } else {
            removeView(centerTitle);
            centerTitle = null;
        }
        setTitle(current);
    }

    @Override
    public void setTitle(CharSequence title) {
        this.title = title;
        if (centerTitle != null) {
            centerTitle.setText(title);
            super.setTitle(null);
        } else {
            super.setTitle(title);
        }
    }

    @Override
    public CharSequence getTitle() {
        return centerTitle != null ? title : super.getTitle();
    }
}
