/*
 * Reacts only to scroll state changes, through one listener added at construction. Everything else
 * is plain RecyclerView behaviour.
 */
package com.cynelia.app.android.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import com.cynelia.app.android.extensions.closeKeyboard

/**
 * A RecyclerView that closes the soft keyboard as soon as the user starts dragging the list, so a
 * search field above it doesn't keep half the screen.
 */
class KeyboardDismissingRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RecyclerView(context, attrs, defStyleAttr) {

    init {
        addOnScrollListener(object : OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Only the start of a touch drag counts. A fling's settling phase or a scroll
                // started from code (SCROLL_STATE_SETTLING) leaves the keyboard open.
                if (newState == SCROLL_STATE_DRAGGING) recyclerView.context.closeKeyboard(recyclerView)
            }
        })
    }
}
