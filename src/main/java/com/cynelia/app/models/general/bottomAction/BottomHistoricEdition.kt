/*
 * Immutable data for a historic-edition bottom sheet. Every field has a default, so an instance
 * can be built with no arguments and callers can set only the fields they need.
 */
package com.cynelia.app.models.general.bottomAction

import com.cynelia.app.models.common.historic.HistoricAssessment

data class BottomHistoricEdition(
    val productId: Int = -1,
    val title:String = "",
    val assessmentLabel:String = "",
    val listAssessments: List<HistoricAssessment> = emptyList(),
    val commentPlaceHolder: String = "",
    val comment :String = "",
    val saveLabel: String = "",
    val deleteDisabled: Boolean = true,
    val deleteProductLabel: String = "",
    val selected: Int? = null
)
