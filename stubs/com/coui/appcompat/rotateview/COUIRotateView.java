// Stand-in for the vendor UI library's expand arrow: an ImageView that turns half a circle when
// expanded; toggleExpanded() turns it the other way, animated.
package com.coui.appcompat.rotateview;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatImageView;

public class COUIRotateView extends AppCompatImageView {
    private boolean expanded;

    public COUIRotateView(Context context) {
        super(context);
    }

    public COUIRotateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void toggleExpanded() {
        expanded = !expanded;
        animate().rotation(expanded ? 180f : 0f).setDuration(200).start();
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        setRotation(expanded ? 180f : 0f);
    }
}
