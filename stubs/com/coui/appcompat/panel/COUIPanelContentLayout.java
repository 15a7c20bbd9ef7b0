// Stand-in for the vendor UI library's bottom-panel body: a vertical LinearLayout.
package com.coui.appcompat.panel;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class COUIPanelContentLayout extends LinearLayout {
    public COUIPanelContentLayout(Context context) {
        this(context, null);
    }

    public COUIPanelContentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
