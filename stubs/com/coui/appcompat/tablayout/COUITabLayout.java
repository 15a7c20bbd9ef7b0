// Stand-in for the vendor UI library's tab row: material's TabLayout (its Tab and
// OnTabSelectedListener serve as COUITabLayout.Tab and COUITabLayout.OnTabSelectedListener).
package com.coui.appcompat.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import com.google.android.material.tabs.TabLayout;

public class COUITabLayout extends TabLayout {
    public COUITabLayout(Context context) {
        super(context);
    }

    public COUITabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public COUITabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
