/*
 * Pairs a HistoricEditionItem with an integer index.
 */
package com.cynelia.app.android.adapter

import com.cynelia.app.models.common.historic.HistoricEditionItem

data class HistoricCriteria(
    val index: Int,
    val item: HistoricEditionItem,
)
