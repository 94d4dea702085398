/*
 * Offsets and drawing follow the same rule, position below itemCount - 1, so the divider always
 * fills exactly the gap reserved for it.
 */
package com.cynelia.app.android.view.decorations

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Divider between the products of a list: the drawable's height below every item but the last,
 * drawn across the list's width.
 */
class ProductItemDecoration(private val divider: Drawable) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // With no adapter, count is 0, so no item qualifies.
        val count = parent.adapter?.itemCount ?: 0
        // For example, with 3 items, positions 0 and 1 get a bottom offset of the drawable's
        // height and position 2 gets none.
        if (position != RecyclerView.NO_POSITION && position < count - 1) outRect.bottom = divider.intrinsicHeight
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val count = parent.adapter?.itemCount ?: 0
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION || position >= count - 1) continue
            // Drawn just below each child's bottom margin and inset by the list's horizontal
            // padding.
            val top = child.bottom + (child.layoutParams as RecyclerView.LayoutParams).bottomMargin
            divider.setBounds(parent.paddingLeft, top, parent.width - parent.paddingRight, top + divider.intrinsicHeight)
            divider.draw(c)
        }
    }
}
