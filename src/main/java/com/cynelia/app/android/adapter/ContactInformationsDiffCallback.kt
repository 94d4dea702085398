/*
 * Renaming a bloc therefore shows as a removal plus an insertion, and DiffUtil treats two blocs
 * with equal labels as the same item.
 */
package com.cynelia.app.android.adapter

import androidx.recyclerview.widget.DiffUtil
import com.cynelia.app.models.contact.ContactBloc

/**
 * Blocs carry no id: a bloc is the same bloc when its label is, its rows are compared as content.
 */
object ContactInformationsDiffCallback : DiffUtil.ItemCallback<ContactBloc>() {
    override fun areItemsTheSame(oldItem: ContactBloc, newItem: ContactBloc) = oldItem.label == newItem.label

    override fun areContentsTheSame(oldItem: ContactBloc, newItem: ContactBloc) = oldItem == newItem
}
