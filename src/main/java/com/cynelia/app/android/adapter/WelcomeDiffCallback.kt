/*
 * Diffs accounts for a ListAdapter: an account row keeps its identity by id, and any difference
 * found by equals rebinds that row.
 */
package com.cynelia.app.android.adapter

import androidx.recyclerview.widget.DiffUtil
import com.cynelia.app.models.multiAccount.MultiAccount

object WelcomeDiffCallback : DiffUtil.ItemCallback<MultiAccount>() {

    override fun areItemsTheSame(oldItem: MultiAccount, newItem: MultiAccount): Boolean =
        oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: MultiAccount, newItem: MultiAccount): Boolean =
        oldItem == newItem
}
