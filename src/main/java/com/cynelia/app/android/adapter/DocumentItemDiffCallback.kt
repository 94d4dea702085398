/*
 * Serves a ListAdapter of documents: identity by id decides moves, insertions and removals, and
 * equals decides whether a kept row is rebound, with no partial payload.
 */
package com.cynelia.app.android.adapter

import androidx.recyclerview.widget.DiffUtil
import com.cynelia.app.models.product.detail.document.DocumentItem

/**
 * Documents are the same when their ids match; any field change rebinds the row.
 */
object DocumentItemDiffCallback : DiffUtil.ItemCallback<DocumentItem>() {
    override fun areItemsTheSame(oldItem: DocumentItem, newItem: DocumentItem): Boolean = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: DocumentItem, newItem: DocumentItem): Boolean = oldItem == newItem
}
