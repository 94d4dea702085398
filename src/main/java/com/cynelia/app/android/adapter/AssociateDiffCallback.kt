/*
 * Used as a ListAdapter's item callback: a row whose id is still present is kept or moved, and it
 * is rebound only when equals reports a difference.
 */
package com.cynelia.app.android.adapter

import androidx.recyclerview.widget.DiffUtil
import com.cynelia.app.models.leads.detail.LeadAssociateItem

/**
 * Diffs the contacts a lead can be associated with by id.
 */
object AssociateDiffCallback : DiffUtil.ItemCallback<LeadAssociateItem>() {
    override fun areItemsTheSame(oldItem: LeadAssociateItem, newItem: LeadAssociateItem): Boolean = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: LeadAssociateItem, newItem: LeadAssociateItem): Boolean = oldItem == newItem
}
