// Stand-in for the vendor UI library's text settings row: androidx's EditTextPreference, which
// stores the text; P0 tells whether empty text may be saved (XML attribute app:allowEmpty).
package com.coui.appcompat.preference;

import android.content.Context;
import android.util.AttributeSet;
import androidx.preference.EditTextPreference;

public class COUIEditTextPreference extends EditTextPreference {
    private final boolean allowEmpty;

    public COUIEditTextPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        allowEmpty = attrs != null && attrs.getAttributeBooleanValue("http://schemas.android.com/apk/res-auto", "allowEmpty", false);
    }

    public boolean P0() {
        return allowEmpty;
    }
}
