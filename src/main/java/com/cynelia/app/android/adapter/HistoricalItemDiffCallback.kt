/*
 * Lets ListAdapter work out list changes. Blocs with the same historicId are treated as the same
 * row, and a row is rebound only when the old and new blocs are not equal.
 */
package com.cynelia.app.android.adapter

import androidx.recyclerview.widget.DiffUtil
import com.cynelia.app.models.product.detail.historic.HistoricBloc

object HistoricalItemDiffCallback : DiffUtil.ItemCallback<HistoricBloc>() {
    override fun areItemsTheSame(
        oldBloc: HistoricBloc,
        newBloc: HistoricBloc
    ) = oldBloc.historicId == newBloc.historicId

    override fun areContentsTheSame(
        oldBloc: HistoricBloc,
        newBloc: HistoricBloc
    ) = oldBloc == newBloc
}
