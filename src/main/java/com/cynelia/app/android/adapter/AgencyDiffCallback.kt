/*
 * Compares agency rows for DiffUtil in a RecyclerView list.
 */
package com.cynelia.app.android.adapter

import androidx.recyclerview.widget.DiffUtil
import com.cynelia.app.models.agency.AgencyList

/**
 * Agency rows are the same agency when their ids match.
 */
object AgencyDiffCallback : DiffUtil.ItemCallback<AgencyList>() {
    /**
     * Matching ids keep the row in place; areContentsTheSame then uses equals to decide whether to
     * rebind it.
     */
    override fun areItemsTheSame(oldItem: AgencyList, newItem: AgencyList) = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: AgencyList, newItem: AgencyList) = oldItem == newItem
}
