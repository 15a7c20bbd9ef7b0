// Stand-in for the vendor UI library's search field: appcompat's SearchView, with its text box.
package com.coui.appcompat.searchview;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.SearchView;

public class COUISearchView extends SearchView {
    public COUISearchView(Context context) {
        super(context);
    }

    public COUISearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchAutoComplete getSearchAutoComplete() {
        return findViewById(androidx.appcompat.R.id.search_src_text);
    }
}
