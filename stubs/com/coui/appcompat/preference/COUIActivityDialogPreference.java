// Stand-in for the vendor UI library's settings row that opens a full-screen dialog: androidx's
// DialogPreference.
package com.coui.appcompat.preference;

import android.content.Context;
import android.util.AttributeSet;
import androidx.preference.DialogPreference;

public class COUIActivityDialogPreference extends DialogPreference {
    public COUIActivityDialogPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
