// Stand-in for the vendor UI library's multi-choice settings row: androidx's
// MultiSelectListPreference, which stores the chosen set; Q0 gives the per-entry summaries named by
// the XML attribute app:entrySummaries (null when none).
package com.coui.appcompat.preference;

import android.content.Context;
import android.util.AttributeSet;
import androidx.preference.MultiSelectListPreference;

public class COUIMultiSelectListPreference extends MultiSelectListPreference {
    private final CharSequence[] entrySummaries;

    public COUIMultiSelectListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        entrySummaries = readSummaries(context, attrs);
    }

    public CharSequence[] Q0() {
        return entrySummaries;
    }

    static CharSequence[] readSummaries(Context context, AttributeSet attrs) {
        int id = attrs == null ? 0 : attrs.getAttributeResourceValue("http://schemas.android.com/apk/res-auto", "entrySummaries", 0);
        return id == 0 ? null : context.getResources().getTextArray(id);
    }
}
