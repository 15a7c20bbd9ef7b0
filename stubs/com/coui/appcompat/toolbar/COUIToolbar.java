// Stand-in for the vendor UI library's toolbar: an appcompat Toolbar that can centre its title.
package com.coui.appcompat.toolbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;

public class COUIToolbar extends Toolbar {
    private boolean titleCenterStyle;

    public COUIToolbar(Context context) {
        super(context);
    }

    public COUIToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public COUIToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public boolean isTitleCenterStyle() {
        return titleCenterStyle;
    }

    /** Centres the title text view across the toolbar, or puts it back at the start. */
    public void setIsTitleCenterStyle(boolean center) {
        titleCenterStyle = center;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof TextView && ((TextView) child).getText() == getTitle()) {
                Toolbar.LayoutParams lp = (Toolbar.LayoutParams) child.getLayoutParams();
                lp.gravity = center ? Gravity.CENTER : Gravity.START | Gravity.CENTER_VERTICAL;
                child.setLayoutParams(lp);
            }
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        if (titleCenterStyle) {
            setIsTitleCenterStyle(true);
        }
    }
}
