package com.cynelia.app.android.view.fastScrollRecyclerView

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The thumb shown beside the index column of a contact list.
 */
class FastScrollerThumbView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs)
