// Stand-in for the vendor UI library's check box: a CompoundButton-based check box with the
// library's three states (0 unchecked, 1 partly checked, 2 checked).
package com.coui.appcompat.checkbox;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatCheckBox;

public class COUICheckBox extends AppCompatCheckBox {

    private int state;

    public COUICheckBox(Context context) {
        super(context);
    }

    public COUICheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public COUICheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        setChecked(state == 2);
        this.state = state;
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        state = checked ? 2 : 0;
    }
}
