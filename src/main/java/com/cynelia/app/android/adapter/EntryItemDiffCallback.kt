/*
 * Diffs EntryItem lists keyed on fileUrl, with a payload for selection changes.
 */
package com.cynelia.app.android.adapter

import androidx.recyclerview.widget.DiffUtil
import com.cynelia.app.ricoh.EntryItem

object EntryItemDiffCallback : DiffUtil.ItemCallback<EntryItem>() {
    override fun areItemsTheSame(oldItem: EntryItem, newItem: EntryItem) = oldItem.fileUrl == newItem.fileUrl
    override fun areContentsTheSame(oldItem: EntryItem, newItem: EntryItem) = oldItem == newItem
    /**
     * DiffUtil calls this only when the contents differ; a change of selected from false to true
     * yields OnCheckedChanged(true), and an unchanged selected returns null, which asks for a full
     * rebind.
     */
    override fun getChangePayload(oldItem: EntryItem, newItem: EntryItem): Any? {
        return if (oldItem.selected != newItem.selected) {
            EntryPayloads.OnCheckedChanged(newItem.selected)
        } else null
    }
}
