/*
 * Pairs an integer historicId with its list of HistoricItem entries.
 */
package com.cynelia.app.models.product.detail.historic

data class HistoricBloc(
    val historicId: Int,
    val items : List<HistoricItem>
)
