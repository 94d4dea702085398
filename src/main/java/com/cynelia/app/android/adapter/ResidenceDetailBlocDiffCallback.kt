/*
 * Tells DiffUtil how residence detail blocs compare: by id for identity, by equals for content,
 * and with a payload listing the changed items when the item count is unchanged.
 */
package com.cynelia.app.android.adapter

import androidx.recyclerview.widget.DiffUtil

import com.cynelia.app.models.residence.detail.ResidenceDetailBloc
import com.cynelia.app.models.residence.detail.ResidenceDetailItem

internal object ResidenceDetailBlocDiffCallback : DiffUtil.ItemCallback<ResidenceDetailBloc>() {

    override fun areItemsTheSame(oldBloc: ResidenceDetailBloc, newBloc: ResidenceDetailBloc): Boolean {
        return oldBloc.id == newBloc.id
    }

    override fun areContentsTheSame(oldBloc: ResidenceDetailBloc, newBloc: ResidenceDetailBloc): Boolean {
        return oldBloc == newBloc
    }

    override fun getChangePayload(oldBloc: ResidenceDetailBloc, newBloc: ResidenceDetailBloc): Any? {
        // A different item count returns null, so the bloc gets a full rebind. For example, old
        // [A,B,C] and new [A,B',C] yield one criteria, (1, B').
        if (oldBloc.items.size != newBloc.items.size) return null
        val result = mutableListOf<ResidenceDetailCriteria>()
        newBloc.items.forEachIndexed { i, item ->
            if (item != oldBloc.items[i]) result.add(ResidenceDetailCriteria(i, item))
        }
        return if (result.isEmpty()) null else result
    }
}
