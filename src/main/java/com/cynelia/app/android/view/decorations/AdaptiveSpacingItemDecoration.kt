/*
 * Works by offsets alone and draws nothing. Each item except the first gets the spacing on its
 * leading side, left or top.
 */
package com.cynelia.app.android.view.decorations

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * [spacing] pixels between the items of a list, along its orientation (horizontal or vertical);
 * none before the first and after the last.
 */
class AdaptiveSpacingItemDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // NO_POSITION covers views being removed or not yet bound to an adapter position.
        if (position == RecyclerView.NO_POSITION || position == 0) return
        // Any layout manager that is not a LinearLayoutManager (GridLayoutManager extends it) is
        // treated as vertical. For example, spacing 8 in a horizontal list gives items from
        // position 1 on a left offset of 8.
        val horizontal = (parent.layoutManager as? LinearLayoutManager)?.orientation == RecyclerView.HORIZONTAL
        if (horizontal) outRect.left = spacing else outRect.top = spacing
    }
}
