package app.files.sort;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

/**
 * Drop-down list of sort modes. The list view exists from construction, so callers can set it up
 * before the first show; show checks the selected row and places the window under the anchor,
 * moved by the left margin less the right one.
 */
public final class SortPopupWindow extends PopupWindow {
    private final ListView listView;
    private int marginLeft;
    private int marginRight;

    public SortPopupWindow(Context context) {
        super(context);
        listView = new ListView(context);
        setContentView(listView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
    }

    public ListView getListView() {
        return listView;
    }

    public void setAdapter(ListAdapter adapter) {
        listView.setAdapter(adapter);
    }

    public void setModal(boolean modal) {
        setFocusable(modal);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        listView.setOnItemClickListener(listener);
    }

    public void setMargins(int left, int top, int right, int bottom) {
        marginLeft = left;
        marginRight = right;
    }

    /** A negative selected index leaves every row unchecked. */
    public void show(View anchor, int selected) {
        listView.clearChoices();
        if (selected >= 0) {
            listView.setItemChecked(selected, true);
        }
        showAsDropDown(anchor, marginLeft - marginRight, 0);
    }
}
