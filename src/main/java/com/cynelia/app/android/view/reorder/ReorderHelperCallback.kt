/*
 * Connects ItemTouchHelper to an ItemTouchHelperAdapter. Drags can only move rows up or down, and
 * each swap over a target row is passed on as a pair of adapter positions. The end of the gesture
 * is reported once the row's view has been cleared.
 */
package com.cynelia.app.android.view.reorder

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * ItemTouchHelper callback for lists reordered by dragging a handle: moves up and down, no swipe,
 * no long-press start; each move and the drop go to the adapter.
 */
class ReorderHelperCallback(private val adapter: ItemTouchHelperAdapter) : ItemTouchHelper.Callback() {

    /**
     * A drag only starts when startDrag is called on the helper; a long press does nothing.
     */
    override fun isLongPressDragEnabled() = false

    override fun isItemViewSwipeEnabled() = false

    /**
     * The swipe flags are 0, so onSwiped is not reached through a swipe gesture.
     */
    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) =
        makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)

    /**
     * The adapter's answer decides whether ItemTouchHelper treats the move as done.
     */
    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder) =
        adapter.onItemMove(viewHolder.bindingAdapterPosition, target.bindingAdapterPosition)

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) =
        adapter.onItemDismiss(viewHolder.bindingAdapterPosition)

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        // clearView runs after the drop, so onDragEnd comes after the last onItemMove of the
        // gesture.
        adapter.onDragEnd()
    }
}
