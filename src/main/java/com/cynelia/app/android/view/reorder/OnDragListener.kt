/*
 * Lets a row handle ask for a drag to begin, because long-press starts are turned off.
 */
package com.cynelia.app.android.view.reorder

import androidx.recyclerview.widget.RecyclerView

/**
 * Asked to start dragging a row (from its handle).
 */
interface OnDragListener {
    fun onStartDrag(viewHolder: RecyclerView.ViewHolder?)
}
