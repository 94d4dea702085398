/*
 * Tells RecyclerView's DiffUtil how to compare HistoricEditionBloc rows: by id for identity and by
 * equality for content. When both lists have the same shape, it also returns a payload of
 * per-position changes, so only the edited entries need rebinding.
 */
package com.cynelia.app.android.adapter

import androidx.recyclerview.widget.DiffUtil
import com.cynelia.app.models.common.historic.HistoricEditionBloc
import com.cynelia.app.models.common.historic.HistoricEditionItem

object ContactHistoricEditionDiffCallback : DiffUtil.ItemCallback<HistoricEditionBloc>() {
    override fun areItemsTheSame(
        oldBloc: HistoricEditionBloc, newBloc: HistoricEditionBloc
    ): Boolean =
        oldBloc.id == newBloc.id

    override fun areContentsTheSame(
        oldBloc: HistoricEditionBloc, newBloc: HistoricEditionBloc
    ): Boolean =
        oldBloc == newBloc

    override fun getChangePayload(
        oldBloc: HistoricEditionBloc, newBloc: HistoricEditionBloc
    ): Any? {
        // A null payload makes the adapter rebind the whole bloc. The size check also keeps the
        // old-list indexing below in range.
        return if (oldBloc.list.size != newBloc.list.size) null
        else if (!listAreTheSame(oldBloc.list, newBloc.list)) null
        else {
            // For example, old [A, B, C] and new [A, X, C] give [HistoricCriteria(1, X)]; with no
            // differing entries the result is null.
            newBloc.list.mapIndexedNotNull { index, item ->
                if (item == oldBloc.list[index]) null
                else HistoricCriteria(
                    index, item
                )
            }.takeIf { it.isNotEmpty() }
        }
    }

    // True when every position holds an item of the same concrete type in both lists
    private fun listAreTheSame(
        oldList: List<HistoricEditionItem>, newList: List<HistoricEditionItem>
    ) = oldList.mapIndexed { index, oldItem ->
        oldItem.javaClass == newList[index].javaClass
    }.all { it }
}
