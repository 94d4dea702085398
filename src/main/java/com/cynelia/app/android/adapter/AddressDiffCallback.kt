/*
 * Tells DiffUtil how to compare address rows in a RecyclerView list.
 */
package com.cynelia.app.android.adapter

import androidx.recyclerview.widget.DiffUtil
import com.cynelia.app.models.location.AddressListItem

/**
 * Results are matched by kind and id (the loading row has its own); other changes rebind them.
 */
object AddressDiffCallback : DiffUtil.ItemCallback<AddressListItem>() {
    /**
     * The id alone is not enough here: a row whose type or loading flag changed counts as a new
     * item, so DiffUtil removes and inserts it instead of rebinding it.
     */
    override fun areItemsTheSame(oldItem: AddressListItem, newItem: AddressListItem) =
        oldItem.type == newItem.type && oldItem.id == newItem.id && oldItem.isLoading == newItem.isLoading
    override fun areContentsTheSame(oldItem: AddressListItem, newItem: AddressListItem) = oldItem == newItem
}
