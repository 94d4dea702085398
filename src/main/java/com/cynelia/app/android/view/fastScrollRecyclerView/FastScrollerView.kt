/*
 * A LinearLayout that always stacks its children vertically.
 */
package com.cynelia.app.android.view.fastScrollRecyclerView

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * The column of index letters beside a contact list.
 */
class FastScrollerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {
    /**
     * This runs after the LinearLayout constructor has read the attributes, so any orientation set
     * in XML is overridden.
     */
    init {
        orientation = VERTICAL
    }
}
