/*
 * Tells DiffUtil how to compare RicohPresentationBloc rows: by id for identity and by equality for
 * content. For a changed row it builds one EditTextPayload per edit field whose text differs, so
 * the row can be updated in part.
 */
package com.cynelia.app.android.adapter

import androidx.recyclerview.widget.DiffUtil
import com.cynelia.app.models.product.ricoh.RicohPresentationBloc
import com.cynelia.app.models.product.ricoh.RicohPresentationItem

object RicohItemDiffCallback : DiffUtil.ItemCallback<RicohPresentationBloc>() {
    override fun areItemsTheSame(oldItem: RicohPresentationBloc, newItem: RicohPresentationBloc): Boolean = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: RicohPresentationBloc, newItem: RicohPresentationBloc): Boolean = oldItem == newItem

    override fun getChangePayload(oldBloc: RicohPresentationBloc, newBloc: RicohPresentationBloc): Any? {
        // Returning null asks for a full rebind; lists of different length cannot be paired by
        // index.
        if (oldBloc.list.size != newBloc.list.size) return null
        val payloads: MutableList<RicohPayloads.EditTextPayload> = mutableListOf()
        newBloc.list.forEachIndexed { index, newItem ->
            val oldItem = oldBloc.list[index]
            when (newItem) {
                is RicohPresentationItem.RicohItemEdit -> {
                    if (oldItem is RicohPresentationItem.RicohItemEdit) {
                        if (newItem.value != oldItem.value) payloads.add(RicohPayloads.EditTextPayload(index,-1, newItem.value))
                    }
                }
                else -> {}
            }
        }
        // Null when no edit text changed, for example when only non-edit items differ, which also
        // means a full rebind.
        return if (payloads.isEmpty()) null else payloads
    }
}
