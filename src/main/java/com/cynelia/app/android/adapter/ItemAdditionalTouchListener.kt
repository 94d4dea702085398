/*
 * Keeps the RecyclerView's parent from intercepting a gesture while it runs sideways, and lets the
 * parent take it back once vertical travel passes holder.bufferY. The previous touch point is
 * stored on the holder between events, and returning false leaves every event to the RecyclerView.
 */
package com.cynelia.app.android.adapter

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

class ItemAdditionalTouchListener(
    private val view: RecyclerView,
    private val holder: ProductAdditionalAdapter.ItemAdditionalHolder
) : RecyclerView.OnItemTouchListener {
    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        if (e.action == MotionEvent.ACTION_DOWN) {
            view.parent.requestDisallowInterceptTouchEvent(true)
        }
        if (e.action == MotionEvent.ACTION_MOVE) {
            // Travel is measured from the previous event, so moving 10 in x and 3 in y keeps the
            // parent out.
            if (abs(e.x - holder.preX) > abs(e.y - holder.preY)) {
                view.parent.requestDisallowInterceptTouchEvent(true)
            } else if (abs(e.y - holder.preY) > holder.bufferY) {
                view.parent.requestDisallowInterceptTouchEvent(false)
            }
        }
        holder.preX = e.x
        holder.preY = e.y
        return false
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
    }
}
