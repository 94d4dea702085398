/*
 * Immutable screen state holding the button labels, the criteria blocks and any open single-choice
 * dialog list.
 */
package com.cynelia.app.screen.common.requests.edition.regulation

import com.cynelia.app.models.general.dialogList.DialogListSingleType
import com.cynelia.app.models.product.search.CriteriaBloc

data class RequestEditionRegulationState(
    val deleteLabel: String,
    val saveLabel: String,
    val list: List<CriteriaBloc>,
    val dialogList: DialogListSingleType? = null,
    val dialogListSelected: String? = null
)
