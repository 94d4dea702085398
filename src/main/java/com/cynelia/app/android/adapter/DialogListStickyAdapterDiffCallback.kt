/*
 * Tells ListAdapter how to match and compare header and line items when a new list is diffed.
 */
package com.cynelia.app.android.adapter

import androidx.recyclerview.widget.DiffUtil
import com.cynelia.app.android.models.DialogListStickyItem

object DialogListStickyAdapterDiffCallback : DiffUtil.ItemCallback<DialogListStickyItem>() {

    override fun areItemsTheSame(oldItem: DialogListStickyItem, newItem: DialogListStickyItem): Boolean {
        // Headers count as the same row when their labels match, and lines when their item ids
        // match; a header and a line are never the same, so a change of type becomes a removal
        // plus an insertion.
        return when {
            oldItem is DialogListStickyItem.StickyHeader && newItem is DialogListStickyItem.StickyHeader -> {
                oldItem.label == newItem.label
            }
            oldItem is DialogListStickyItem.StickyItem && newItem is DialogListStickyItem.StickyItem -> {
                oldItem.item.id == newItem.item.id
            }
            else -> {
                false
            }
        }
    }

    override fun areContentsTheSame(oldItem: DialogListStickyItem, newItem: DialogListStickyItem): Boolean {
        return oldItem == newItem
    }
}
