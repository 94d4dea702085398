/*
 * A matched row is rebound only when equals reports a difference, so a loading row with id -1 in
 * both lists is kept rather than removed and reinserted.
 */
package com.cynelia.app.android.adapter

import androidx.recyclerview.widget.DiffUtil
import com.cynelia.app.models.contact.ContactListItem

/**
 * Contact rows are the same contact when their ids match; -1 is the page loading row.
 */
object ContactListItemDiffCallback : DiffUtil.ItemCallback<ContactListItem>() {
    override fun areItemsTheSame(oldItem: ContactListItem, newItem: ContactListItem) = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: ContactListItem, newItem: ContactListItem) = oldItem == newItem
}
