package popup;

import android.content.Context;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListPopupWindow;

import java.util.List;

/**
 * The More menu: a list popup of text rows anchored under the bottom bar's More item.
 */
public final class MoreItemPopup extends ListPopupWindow {
    private final Context context;

    public MoreItemPopup(Context context) {
        super(context);
        this.context = context;
        setModal(true);
    }

    public void setFocusEnabled(boolean focusable) {
        setModal(focusable);
    }

    public void setItems(List<MoreItemData> items) {
        setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, items));
    }

    public void show(View anchor) {
        setAnchorView(anchor);
        show();
    }
}
