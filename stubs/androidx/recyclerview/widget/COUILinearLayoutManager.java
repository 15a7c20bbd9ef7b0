// Stand-in for the vendor UI library's list layout manager: a vertical LinearLayoutManager.
package androidx.recyclerview.widget;

import android.content.Context;

public class COUILinearLayoutManager extends LinearLayoutManager {
    public COUILinearLayoutManager(Context context) {
        super(context);
    }
}
