/*
 * Groups a list of HistoricEditionItem under an id and an optional label, null by default.
 */
package com.cynelia.app.models.common.historic

data class HistoricEditionBloc(val id: Int, val label: String? = null, val list: List<HistoricEditionItem>)
