/*
 * A kept residence row is rebound only when equals reports a change; no payload is produced, so
 * any change redraws the whole row.
 */
package com.cynelia.app.android.adapter

import androidx.recyclerview.widget.DiffUtil
import com.cynelia.app.models.residence.ResidenceList

/**
 * Residence rows are the same residence when their ids match; -1 is the page loading row.
 */
object ResidenceDiffCallback : DiffUtil.ItemCallback<ResidenceList>() {
    override fun areItemsTheSame(oldItem: ResidenceList, newItem: ResidenceList) = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: ResidenceList, newItem: ResidenceList) = oldItem == newItem
}
