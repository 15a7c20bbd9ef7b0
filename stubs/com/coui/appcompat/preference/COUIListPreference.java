// Stand-in for the vendor UI library's single-choice settings row: androidx's ListPreference,
// which stores the chosen value; T0 gives the per-entry summaries named by the XML attribute
// app:entrySummaries (null when none).
package com.coui.appcompat.preference;

import android.content.Context;
import android.util.AttributeSet;
import androidx.preference.ListPreference;

public class COUIListPreference extends ListPreference {
    private final CharSequence[] entrySummaries;

    public COUIListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        entrySummaries = COUIMultiSelectListPreference.readSummaries(context, attrs);
    }

    public CharSequence[] T0() {
        return entrySummaries;
    }
}
