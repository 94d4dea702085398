/*
 * Compares RequestDetailBloc rows for DiffUtil by id and equality, and reports the changed entries
 * of same-length item lists as a payload.
 */
package com.cynelia.app.android.adapter

import androidx.recyclerview.widget.DiffUtil
import com.cynelia.app.models.request.detail.RequestDetailBloc

object DetailsBlocDiffCallback : DiffUtil.ItemCallback<RequestDetailBloc>() {

    override fun areItemsTheSame(
        oldBloc: RequestDetailBloc, newBloc: RequestDetailBloc
    ): Boolean =
        oldBloc.id == newBloc.id

    override fun areContentsTheSame(
        oldBloc: RequestDetailBloc, newBloc: RequestDetailBloc
    ): Boolean =
        oldBloc == newBloc

    override fun getChangePayload(
        oldBloc: RequestDetailBloc, newBloc: RequestDetailBloc
    ): Any? {
        // A changed entry count returns null for a full rebind and keeps oldBloc.items[index] in
        // range.
        return if (oldBloc.items.size != newBloc.items.size) null
        else {
            // Items that differ only at index 2 give [RequestDetailCriteria(2, newItem)]; if none
            // differ, the result is null.
            newBloc.items.mapIndexedNotNull { index, item ->
                if (item == oldBloc.items[index]) null
                else RequestDetailCriteria(
                    index, item
                )
            }.takeIf { it.isNotEmpty() }
        }
    }
}
