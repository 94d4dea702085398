/*
 * The first adapter item gets the offset above it, and when a divider was given, onDraw fills that
 * strip. The drawable constructor makes the strip exactly the drawable's height.
 */
package com.cynelia.app.android.view.decorations

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Space before the first item of a list: either a fixed offset in pixels or the height of a
 * divider drawable (drawn in that space; none when the drawable is missing).
 */
class StartOffsetItemDecoration private constructor(
    private val offset: Int,
    private val divider: Drawable?,
) : RecyclerView.ItemDecoration() {

    constructor(startOffset: Int) : this(startOffset, null)

    constructor(divider: Drawable?) : this(divider?.intrinsicHeight ?: 0, divider)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Only adapter position 0 gets the offset; every other item is left unchanged.
        if (parent.getChildAdapterPosition(view) == 0) outRect.top = offset
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val divider = divider ?: return
        // When the first laid-out child is not item 0, the top strip is off screen and nothing is
        // drawn.
        val first = parent.getChildAt(0) ?: return
        if (parent.getChildAdapterPosition(first) != 0) return
        // The strip ends at the child's top margin; for example, top 40, margin 0 and offset 16
        // draw from 24 to 40.
        val bottom = first.top - (first.layoutParams as RecyclerView.LayoutParams).topMargin
        divider.setBounds(parent.paddingLeft, bottom - offset, parent.width - parent.paddingRight, bottom)
        divider.draw(c)
    }
}
