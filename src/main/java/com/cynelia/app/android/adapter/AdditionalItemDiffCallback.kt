/*
 * Lets DiffUtil compare additional blocs by id for identity and by full equality for content, and
 * builds a payload listing only the changed entries of a bloc's inner list.
 */
package com.cynelia.app.android.adapter

import androidx.recyclerview.widget.DiffUtil
import com.cynelia.app.models.product.detail.additional.AdditionalBloc

object AdditionalItemDiffCallback : DiffUtil.ItemCallback<AdditionalBloc>() {
    override fun areItemsTheSame(oldItem: AdditionalBloc, newItem: AdditionalBloc): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: AdditionalBloc, newItem: AdditionalBloc): Boolean {
        return oldItem == newItem
    }

    /**
     * Old list [a,b,c] and new [a,x,c] give [AdditionalCriteria(1, x)]. Different sizes give null,
     * which asks for a full rebind. So do equal lists when some other field of the bloc changed.
     */
    override fun getChangePayload(oldBloc: AdditionalBloc, newBloc: AdditionalBloc): Any? {
        if (oldBloc.list.size == newBloc.list.size) {
            val list = arrayListOf<AdditionalCriteria>()

            newBloc.list.forEachIndexed { index, it ->
                if (it != oldBloc.list[index])
                    list.add(AdditionalCriteria(index, it))
            }
            if (list.isEmpty()) return null
            return list
        }
        return null
    }
}
