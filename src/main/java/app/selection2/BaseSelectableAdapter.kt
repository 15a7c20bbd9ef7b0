/*
 * Replaces the adapter's item list either at once or as a two-step animated swap. Without
 * animation, setData sets the selection keys, swaps the list and calls notifyDataSetChanged. With
 * animation, it first empties items and reports every old row as removed. It then posts a
 * main-thread Runnable that installs the new list and reports the insertions, so removal and
 * insertion reach the animator as separate steps. Each setData call cancels the previously posted
 * swap through pendingUpdate, and cancelPendingUpdate drops all queued handler work.
 */
package app.selection2

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import animation.FileItemAnimator

abstract class BaseSelectableAdapter<V : RecyclerView.ViewHolder, T> (context: Context) : SelectionRecycleAdapter<V,T>(context){
    val handler = Handler(Looper.getMainLooper())
    val savedItems = mutableListOf<T>()
    private var pendingUpdate: Runnable? = null
    var selectionMode: Int = 2

    private var animator : FileItemAnimator? = null

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        if (recyclerView.itemAnimator is FileItemAnimator) {
            animator = recyclerView.itemAnimator as FileItemAnimator
        }
    }

    fun cancelPendingUpdate() {
        handler.removeCallbacksAndMessages(null)
    }


    fun setData(data: List<T>, selectionArray: List<Int> = ArrayList(),useAnim: Boolean?=false) {
        // Add and remove animations are skipped unless animating over a non-empty list.
        animator?.setSkipAddRemoveAnimation(!(useAnim == true && !items.isNullOrEmpty()))

        if(useAnim == true) {
            // 清除之前的任务
            pendingUpdate?.let { handler.removeCallbacks(it) }
            setSelectedKeys(selectionArray)
            val oldSize = items.size

            if(selectionMode == 2) {
                // 保存旧数据
                savedItems.clear()
                savedItems.addAll(items)
            }
            items.clear()
            // 播放旧数据删除动画
            notifyItemRangeRemoved(0, oldSize)

            pendingUpdate = Runnable {
                // 清空旧数据
                savedItems.clear()
                items = data.toMutableList()
                // 批量插入新数据
                notifyItemRangeInserted(0, data.size)
                if (data.size < 5000)
                    notifyItemRangeChanged(0, data.size)
            }
            // 瞬时，一次回调完成
            handler.postDelayed(pendingUpdate!!, 0)
        } else {
            // 清除之前的任务
            pendingUpdate?.let { handler.removeCallbacks(it) }
            setSelectedKeys(selectionArray)
            //更换列表内容
            items = data.toMutableList()
            notifyDataSetChanged()
        }
    }

}
