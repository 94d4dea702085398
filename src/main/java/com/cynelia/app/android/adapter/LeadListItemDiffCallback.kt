/*
 * Lets DiffUtil compare lead blocs: two blocs are the same item when their ids match, and have the
 * same content when equals holds. When content differs, it builds a payload that lists each
 * changed position in the bloc's list.
 */
package com.cynelia.app.android.adapter

import androidx.recyclerview.widget.DiffUtil
import com.cynelia.app.models.leads.LeadListBloc

object LeadListItemDiffCallback: DiffUtil.ItemCallback<LeadListBloc>() {
    override fun areItemsTheSame(oldBloc: LeadListBloc, newBloc: LeadListBloc): Boolean {
        return oldBloc.id == newBloc.id
    }

    override fun areContentsTheSame(oldBloc: LeadListBloc, newBloc: LeadListBloc): Boolean {
        return oldBloc == newBloc
    }

    override fun getChangePayload(oldBloc: LeadListBloc, newBloc: LeadListBloc): Any? {
        println("getChangePayload diff: ${oldBloc != newBloc}")
        // Differing sizes give no payload, because the index-wise comparison below needs lists of
        // equal length.
        if(oldBloc.id != newBloc.id) return null
        println("getChangePayload list diff: ${(oldBloc.list.size != newBloc.list.size)}")
        if(oldBloc.list.size != newBloc.list.size) return null
        // Walks the new list by position; if only item 2 differs, this yields a single
        // LeadListCriteria(2, item).
        val diff = newBloc.list.mapIndexedNotNull { index, item ->
            return@mapIndexedNotNull if(item != oldBloc.list[index]) {
                LeadListCriteria(index, item)
            } else null
        }
        // With no changed entries it returns null, so the row gets a full rebind with no partial
        // payload.
        if(diff.isEmpty()) return null
        return diff
    }
}
