// Stand-in for the vendor UI library's expandable list: a COUIRecyclerView (see that stand-in)
// whose rows are laid out by the adapter it is given.
package expandable;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.COUIRecyclerView;

public class ExpandableRecyclerView extends COUIRecyclerView {

    public ExpandableRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
