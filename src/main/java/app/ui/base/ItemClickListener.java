/*
 * Receives click and long-click events on a list item, along with its position.
 */
package app.ui.base;

import android.view.View;

public interface ItemClickListener {
    void onItemClick(View view, int position);

    void onItemLongClick(View view, int position);
}
