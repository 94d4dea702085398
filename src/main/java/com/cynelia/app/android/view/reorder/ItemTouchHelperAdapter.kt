/*
 * The contract an adapter implements so that a touch helper can report each drag step, a swipe and
 * the drop.
 */
package com.cynelia.app.android.view.reorder

/**
 * An adapter whose rows can be dragged to another place (and swiped away).
 */
interface ItemTouchHelperAdapter {
    /** A row was dragged from [fromPosition] to [toPosition]; true when the move was made. */
    fun onItemMove(fromPosition: Int, toPosition: Int): Boolean

    /**
     * Called with the position of the row that was swiped away.
     */
    fun onItemDismiss(position: Int)

    /** The drag ended (the row was dropped). */
    fun onDragEnd()
}
