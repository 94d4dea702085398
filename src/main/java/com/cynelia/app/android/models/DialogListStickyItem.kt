/*
 * Sticky dialog list rows: either a text header or a wrapped DialogListItem.
 */
package com.cynelia.app.android.models

sealed class DialogListStickyItem {
    data class StickyHeader(val label: String) : DialogListStickyItem()
    data class StickyItem(val item: DialogListItem) : DialogListStickyItem()
}
