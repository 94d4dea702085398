/*
 * Compares transfer partner rows for a ListAdapter.
 */
package com.cynelia.app.android.adapter

import androidx.recyclerview.widget.DiffUtil
import com.cynelia.app.models.product.detail.TransferItem

/**
 * Partners are the same when their ids match. When only the checked state changed, the row gets
 * an OnCheckedChanged payload instead of a full rebind.
 */
object TransferItemDiffCallback : DiffUtil.ItemCallback<TransferItem>() {
    override fun areItemsTheSame(oldItem: TransferItem, newItem: TransferItem): Boolean = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: TransferItem, newItem: TransferItem): Boolean = oldItem == newItem

    /**
     * DiffUtil calls this only for same-id pairs with unequal content. Copying the new selected
     * onto the old item equals the new one only when selected is the sole difference; otherwise
     * null asks for a full rebind.
     */
    override fun getChangePayload(oldItem: TransferItem, newItem: TransferItem): Any? =
        if (oldItem.copy(selected = newItem.selected) == newItem) TransferPayloads.OnCheckedChanged(newItem.selected) else null
}
