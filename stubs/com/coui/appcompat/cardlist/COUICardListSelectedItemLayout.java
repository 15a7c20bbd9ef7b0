// Stand-in for the vendor UI library's card-list row: a LinearLayout that shows a pressed state.
package com.coui.appcompat.cardlist;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class COUICardListSelectedItemLayout extends LinearLayout {
    public COUICardListSelectedItemLayout(Context context) {
        super(context);
    }

    public COUICardListSelectedItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
