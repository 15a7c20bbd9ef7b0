/*
 * Reports whether a vertically scrolling view sits at its top or bottom edge. canDrag is true only
 * when the view cannot scroll further up, and canDrop only when it cannot scroll further down.
 * Both checks fall back to the platform's canScrollVertically when no special case applies.
 */
package app.view

import android.os.Build
import android.view.View
import android.widget.AbsListView
import android.widget.ScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class ScrollChecker : ViewInterceptor {
    override fun canDrag(v: View): Boolean {
        return !canScrollUp(v)
    }

    override fun canDrop(v: View): Boolean {
        return !canScrollDown(v)
    }

    fun canScrollDown(view: View): Boolean {
        // Below API 14 the edge is worked out from child positions; from API 14 on, the platform
        // check alone decides.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            if (view is AbsListView) {
                return view.childCount > 0 &&
                    (view.lastVisiblePosition < view.childCount - 1 ||
                        view.getChildAt(view.childCount - 1).bottom > view.paddingBottom)

            } else if (view is ScrollView) {
                return view.childCount != 0 &&
                    view.scrollY < view.getChildAt(0).height - view.height

            }
            return false
        }
        return view.canScrollVertically(1)
    }

    fun canScrollUp(view: View): Boolean {
        if (view !is AbsListView) {
            if (view is RecyclerView) {
                view.layoutManager.apply {
                    if (this is LinearLayoutManager) {
                        // A LinearLayoutManager with children can scroll up when the first visible
                        // item is past position 0 or the first child's top sits above the top
                        // padding; other layout managers, or none, fall through to
                        // canScrollVertically(-1).
                        return childCount > 0 && (findFirstVisibleItemPosition() > 0 ||
                            view.getChildAt(0).top < view.paddingTop)
                    }
                }
            }
        } else {
            return view.childCount > 0 &&
                    (view.firstVisiblePosition > 0 || view.getChildAt(0).top < view.paddingTop)
        }
        return view.canScrollVertically(-1)
    }
}
