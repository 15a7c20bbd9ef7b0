// Stand-in for the vendor UI library's badge: a TextView drawn as a round badge; point mode 2
// shows the number, the other modes a plain dot.
package com.coui.appcompat.reddot;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import androidx.appcompat.widget.AppCompatTextView;

public class COUIHintRedDot extends AppCompatTextView {
    private final GradientDrawable background = new GradientDrawable();
    private int pointMode;
    private int pointNumber;

    public COUIHintRedDot(Context context) {
        this(context, null);
    }

    public COUIHintRedDot(Context context, AttributeSet attrs) {
        super(context, attrs);
        background.setShape(GradientDrawable.RECTANGLE);
        background.setCornerRadius(1000f);
        background.setColor(Color.RED);
        setBackground(background);
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
    }

    public void setPointMode(int mode) {
        pointMode = mode;
        update();
    }

    public void setPointNumber(int number) {
        pointNumber = number;
        update();
    }

    public void setBgColor(int color) {
        background.setColor(color);
    }

    private void update() {
        setText(pointMode == 2 ? String.valueOf(pointNumber) : "");
    }
}
