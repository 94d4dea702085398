/*
 * Gives each grid cell insets so that the outer border and every gap between cells are all [space]
 * pixels wide. The left and right insets of a column are split so that two neighbouring cells add
 * up to [space]. The first row also gets a top inset, and every row gets a bottom inset.
 */
package com.cynelia.app.android.view.decorations

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Even spacing for a vertical grid: [space] pixels around the grid and between its cells.
 */
class VerticalGridItemDecoration(private val space: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // A view that has no adapter position keeps the offsets it was given.
        if (position == RecyclerView.NO_POSITION) return
        // Any layout manager that is not a grid counts as one column, so every cell gets [space]
        // on both sides.
        val spanCount = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
        val column = position % spanCount
        // With space 30 and 3 columns, left/right come out as 30/10, 20/20 and 10/30, so each
        // inner gap is 10+20=30.
        outRect.left = space - column * space / spanCount
        outRect.right = (column + 1) * space / spanCount
        if (position < spanCount) outRect.top = space
        outRect.bottom = space
    }
}
