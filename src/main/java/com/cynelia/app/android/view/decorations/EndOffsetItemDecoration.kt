/*
 * getItemOffsets reserves endHeight below the last adapter item, and onDraw paints the divider
 * into that gap; both key on itemCount - 1. The private constructor keeps the height and drawable
 * consistent: the drawable constructor takes the drawable's intrinsic height, and a null drawable
 * gives 0 and draws nothing.
 */
package com.cynelia.app.android.view.decorations

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Space after the last item of a list (so a floating button or the navigation bar never hides
 * it): either a fixed height in pixels or the height of a divider drawable (drawn in that space).
 */
class EndOffsetItemDecoration private constructor(
    private val endHeight: Int,
    private val divider: Drawable?,
) : RecyclerView.ItemDecoration() {

    constructor(endHeight: Int) : this(endHeight, null)

    constructor(divider: Drawable?) : this(divider?.intrinsicHeight ?: 0, divider)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // With no adapter, no offset is set.
        val count = parent.adapter?.itemCount ?: return
        if (parent.getChildAdapterPosition(view) == count - 1) outRect.bottom = endHeight
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val divider = divider ?: return
        val count = parent.adapter?.itemCount ?: return
        // Only the last laid-out child can be the final item. When it is not, because the list
        // isn't scrolled to the end, nothing is drawn.
        val last = parent.getChildAt(parent.childCount - 1) ?: return
        if (parent.getChildAdapterPosition(last) != count - 1) return
        // The divider starts below the child's bottom margin; for example, bottom 900, margin 8
        // and endHeight 24 give bounds from 908 to 932.
        val top = last.bottom + (last.layoutParams as RecyclerView.LayoutParams).bottomMargin
        divider.setBounds(parent.paddingLeft, top, parent.width - parent.paddingRight, top + endHeight)
        divider.draw(c)
    }
}
