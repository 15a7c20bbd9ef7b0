/*
 * Callback given the details of the list item under a motion event; it returns a boolean.
 */
package app.selection4;

import android.view.MotionEvent;

import app.selection.ItemDetailsLookup;

public interface ItemEventListener<K> {
    boolean onItemEvent(ItemDetailsLookup.ItemDetails<K> itemDetails, MotionEvent motionEvent);
}
