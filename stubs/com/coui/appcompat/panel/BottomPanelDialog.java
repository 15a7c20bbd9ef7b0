// Stand-in for the vendor UI library's bottom-sheet panel dialog:
// material's BottomSheetDialog, which shows its content view as a sheet from the bottom.
package com.coui.appcompat.panel;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class BottomPanelDialog extends BottomSheetDialog {
    public BottomPanelDialog(Context context, int theme) {
        super(context, theme);
    }

    private View dragView;

    /** The content goes below a drag handle, as on the library's panel. */
    @Override
    public void setContentView(View view) {
        LinearLayout body = new LinearLayout(getContext());
        body.setOrientation(LinearLayout.VERTICAL);
        float density = getContext().getResources().getDisplayMetrics().density;
        dragView = new View(getContext());
        dragView.setBackgroundColor(0x33000000);
        LinearLayout.LayoutParams handle = new LinearLayout.LayoutParams((int) (32 * density), (int) (4 * density));
        handle.gravity = android.view.Gravity.CENTER_HORIZONTAL;
        handle.topMargin = handle.bottomMargin = (int) (8 * density);
        body.addView(dragView, handle);
        body.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        super.setContentView(body);
    }

    /** The panel around the content; its drag view is the handle above it. */
    public BottomPanelDialog getPanel() {
        return this;
    }

    public View getDragView() {
        return dragView;
    }
}
