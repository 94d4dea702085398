/*
 * Tells a ListAdapter which appearance rows match: rows of the same type are one item, and any
 * difference reported by equals rebinds that row.
 */
package com.cynelia.app.android.adapter

import androidx.recyclerview.widget.DiffUtil
import com.cynelia.app.models.appearance.AppearanceItem

object AppearanceDiffCallback : DiffUtil.ItemCallback<AppearanceItem>() {

    override fun areItemsTheSame(oldItem: AppearanceItem, newItem: AppearanceItem): Boolean =
        oldItem.type == newItem.type

    override fun areContentsTheSame(oldItem: AppearanceItem, newItem: AppearanceItem): Boolean =
        oldItem == newItem
}
