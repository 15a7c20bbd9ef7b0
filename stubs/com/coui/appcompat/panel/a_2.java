// Stand-in for the vendor UI library's bottom-sheet panel dialog (named a_2 by its callers):
// material's BottomSheetDialog, which shows its content view as a sheet from the bottom.
package com.coui.appcompat.panel;

import android.content.Context;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class a_2 extends BottomSheetDialog {
    public a_2(Context context, int theme) {
        super(context, theme);
    }
}
