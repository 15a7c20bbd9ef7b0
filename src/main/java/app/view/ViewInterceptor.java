/*
 * Decides whether a view may be dragged or dropped onto.
 */
package app.view;

import android.view.View;

public interface ViewInterceptor {
      boolean canDrop(View target);

      boolean canDrag(View target);
}
