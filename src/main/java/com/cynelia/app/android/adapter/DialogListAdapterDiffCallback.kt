/*
 * Serves as a ListAdapter's item callback: DiffUtil keeps or moves lines whose id survives,
 * inserts new ids and removes vanished ones. No partial payload is given, so a changed line is
 * rebound whole.
 */
package com.cynelia.app.android.adapter

import androidx.recyclerview.widget.DiffUtil
import com.cynelia.app.android.models.DialogListItem

/**
 * Lines are matched by id; any other change (label, selection, enabled, icon) rebinds the line.
 */
object DialogListAdapterDiffCallback : DiffUtil.ItemCallback<DialogListItem>() {
    override fun areItemsTheSame(oldItem: DialogListItem, newItem: DialogListItem) = oldItem.id == newItem.id
    override fun areContentsTheSame(oldItem: DialogListItem, newItem: DialogListItem) = oldItem == newItem
}
