/*
 * Compares CriteriaBloc rows for DiffUtil, matching rows by id and content by equality.
 */
package com.cynelia.app.android.adapter

import androidx.recyclerview.widget.DiffUtil
import com.cynelia.app.models.product.search.CriteriaBloc

object CriteriaDiffCallback : DiffUtil.ItemCallback<CriteriaBloc>() {
    override fun areItemsTheSame(
        oldBloc: CriteriaBloc, newBloc: CriteriaBloc
    ): Boolean =
        oldBloc.id == newBloc.id

    override fun areContentsTheSame(
        oldBloc: CriteriaBloc, newBloc: CriteriaBloc
    ): Boolean =
        oldBloc == newBloc

    override fun getChangePayload(
        oldBloc: CriteriaBloc, newBloc: CriteriaBloc
    ): Any? {
        // Blocs that differ get a null payload, so the adapter rebinds them in full. A list of
        // Criteria is built only for blocs that compare equal.
        return if (oldBloc != newBloc) null
        else {
            newBloc.list.mapIndexedNotNull { index, item ->
                if (item == oldBloc.list[index]) null
                else Criteria(
                    index, item
                )
            }.takeIf { it.isNotEmpty() }
        }
    }
}
