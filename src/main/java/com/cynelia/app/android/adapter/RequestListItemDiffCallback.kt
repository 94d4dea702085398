/*
 * Because every loading row carries id -1, DiffUtil pairs them with one another, so a loading row
 * present in both lists is kept instead of being removed and reinserted.
 */
package com.cynelia.app.android.adapter

import androidx.recyclerview.widget.DiffUtil
import com.cynelia.app.models.request.RequestListItem

/**
 * Diffs request rows by id (the loading rows share id -1) and rebinds a row whose content changed.
 */
object RequestListItemDiffCallback : DiffUtil.ItemCallback<RequestListItem>() {
    override fun areItemsTheSame(oldItem: RequestListItem, newItem: RequestListItem): Boolean = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: RequestListItem, newItem: RequestListItem): Boolean = oldItem == newItem
}
