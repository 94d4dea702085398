/*
 * The class check keeps a header and a contact that carry the same id from being matched as one
 * row; a matched row is rebound when equals differs.
 */
package com.cynelia.app.android.adapter

import androidx.recyclerview.widget.DiffUtil
import com.cynelia.app.android.models.contacts.ContactType

/**
 * Rows are the same when they are of one kind (header or contact) with the same id.
 */
object ContactDiffCallback : DiffUtil.ItemCallback<ContactType>() {
    override fun areItemsTheSame(oldItem: ContactType, newItem: ContactType) = oldItem::class == newItem::class && oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: ContactType, newItem: ContactType) = oldItem == newItem
}
