/*
 * Holds the edition surface's labels, its criteria blocs, and an optional open dialog list with
 * its selection.
 */
package com.cynelia.app.screen.common.requests.edition.surface

import com.cynelia.app.models.general.dialogList.DialogListSingleType
import com.cynelia.app.models.product.search.CriteriaBloc

data class RequestEditionSurfaceState(
    val deleteLabel: String,
    val saveLabel: String,
    val list: List<CriteriaBloc>,
    val dialogList: DialogListSingleType? = null,
    val dialogListSelected: String? = null,
)
