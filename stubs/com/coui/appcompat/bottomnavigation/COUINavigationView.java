// Stand-in for the vendor UI library's bottom navigation bar: material's BottomNavigationView,
// which reports the tapped item to the listener; replaceMenu(menuRes) replaces its items with a menu resource.
package com.coui.appcompat.bottomnavigation;

import android.content.Context;
import android.util.AttributeSet;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public class COUINavigationView extends BottomNavigationView {

    /** Told which item was tapped; returns whether the item is shown as selected. */
    public interface OnNavigationItemSelectedListener extends BottomNavigationView.OnNavigationItemSelectedListener {
    }

    public COUINavigationView(Context context) {
        super(context);
    }

    public COUINavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public COUINavigationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void replaceMenu(int menuRes) {
        getMenu().clear();
        inflateMenu(menuRes);
    }
}
