/*
 * Everything happens in onDrawOver, after the items are drawn. It finds the header of the topmost
 * visible item, inflates and binds a fresh view for it, and lays it out at the list's width. It
 * then draws that view at the top of the canvas, shifted up when the next header touches it. The
 * header is only painted, never added to the list, so it receives no touches.
 */
package com.cynelia.app.android.view.decorations

import android.graphics.Canvas
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Keeps the header of the section at the top of the list pinned while scrolling; the next header
 * pushes it up as it arrives. The list tells which positions are headers and how to draw them.
 */
class StickHeaderItemDecoration(private val listener: StickyHeaderInterface) : RecyclerView.ItemDecoration() {

    interface StickyHeaderInterface {
        fun getHeaderLayout(headerPosition: Int): Int
        fun bindHeaderData(header: View, headerPosition: Int)
        fun isHeader(itemPosition: Int): Boolean
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        val topChild = parent.getChildAt(0) ?: return
        val topPosition = parent.getChildAdapterPosition(topChild)
        if (topPosition == RecyclerView.NO_POSITION) return
        // Walks back from the top item to the nearest header. If there is none at or above it,
        // nothing is pinned.
        val headerPosition = (topPosition downTo 0).firstOrNull { listener.isHeader(it) } ?: return

        // A new view is inflated and bound on every draw pass.
        val header = LayoutInflater.from(parent.context).inflate(listener.getHeaderLayout(headerPosition), parent, false)
        listener.bindHeaderData(header, headerPosition)
        fixLayoutSize(parent, header)

        // header.bottom equals its measured height, because fixLayoutSize lays it out at 0.
        val contactPoint = header.bottom
        val childInContact = childInContact(parent, contactPoint)
        c.save()
        if (childInContact != null && listener.isHeader(parent.getChildAdapterPosition(childInContact))) {
            // When the item under the header's bottom edge is itself a header, the pinned one
            // moves up by the overlap; for example, height 60 with the next header's top at 45
            // translates by -15.
            c.translate(0f, (childInContact.top - header.height).toFloat())
        }
        header.draw(c)
        c.restore()
    }

    private fun childInContact(parent: RecyclerView, contactPoint: Int): View? {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            // Returns the first child spanning the contact line, with its top inclusive and bottom
            // exclusive.
            if (child.bottom > contactPoint && child.top <= contactPoint) return child
        }
        return null
    }

    private fun fixLayoutSize(parent: ViewGroup, view: View) {
        val widthSpec = View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY)
        // The width is bounded by the list's width less its horizontal padding. The height is left
        // UNSPECIFIED, so the header takes its natural height.
        val heightSpec = View.MeasureSpec.makeMeasureSpec(parent.height, View.MeasureSpec.UNSPECIFIED)
        val childWidth = ViewGroup.getChildMeasureSpec(widthSpec, parent.paddingLeft + parent.paddingRight, view.layoutParams.width)
        val childHeight = ViewGroup.getChildMeasureSpec(heightSpec, parent.paddingTop + parent.paddingBottom, view.layoutParams.height)
        view.measure(childWidth, childHeight)
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
    }
}
