/*
 * Compares PlusListBloc values for ListAdapter diffing: the same bloc means the same id, unchanged
 * means equal, and a differing bloc gets a list of its changed item positions as payload.
 */
package com.cynelia.app.android.adapter

import androidx.recyclerview.widget.DiffUtil
import com.cynelia.app.models.plus.PlusBlocItem
import com.cynelia.app.models.plus.PlusListBloc

object PlusBlocDiffCallback : DiffUtil.ItemCallback<PlusListBloc>() {

    override fun areItemsTheSame(oldBloc: PlusListBloc, newBloc: PlusListBloc): Boolean =
        oldBloc.id == newBloc.id

    override fun areContentsTheSame(oldBloc: PlusListBloc, newBloc: PlusListBloc): Boolean =
        oldBloc == newBloc

    override fun getChangePayload(oldBloc: PlusListBloc, newBloc: PlusListBloc): Any? {
        // Items are paired by index, so lists of different lengths give no payload at all.
        if (oldBloc.list.count() != newBloc.list.count()) return null

        val criteria = mutableListOf<PlusCriteria>()

        // E.g. old [A,B,C] and new [A,X,C] give [PlusCriteria(1, X)]; if no item differs, the
        // result is null.
        newBloc.list.forEachIndexed { index, plusBlocItem ->
            if (plusBlocItem != oldBloc.list[index]) {
                criteria.add(PlusCriteria(index, plusBlocItem))
            }
        }

        return criteria.takeIf { it.isNotEmpty() }
    }
}
