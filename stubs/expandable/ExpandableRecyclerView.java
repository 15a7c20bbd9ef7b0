// Stand-in for the vendor UI library's expandable list: a COUIRecyclerView (see that stand-in)
// whose rows are laid out by the adapter it is given, with the group and child tap listeners its
// adapter reports taps to.
package expandable;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.COUIRecyclerView;

public class ExpandableRecyclerView extends COUIRecyclerView {
    public interface OnGroupClickListener {
        boolean onGroupClick(ExpandableRecyclerView parent, View v, int groupPosition, long id);
    }

    public interface OnChildClickListener {
        boolean onChildClick(ExpandableRecyclerView parent, View v, int groupPosition, int childPosition, long id);
    }

    private OnGroupClickListener groupClickListener;
    private OnChildClickListener childClickListener;

    public ExpandableRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnGroupClickListener(OnGroupClickListener listener) {
        groupClickListener = listener;
    }

    public void setOnChildClickListener(OnChildClickListener listener) {
        childClickListener = listener;
    }

    /** True when the listener consumed the tap (the group then keeps its state). */
    public boolean performGroupClick(View v, int groupPosition, long id) {
        return groupClickListener != null && groupClickListener.onGroupClick(this, v, groupPosition, id);
    }

    public boolean performChildClick(View v, int groupPosition, int childPosition, long id) {
        return childClickListener != null && childClickListener.onChildClick(this, v, groupPosition, childPosition, id);
    }
}
