/*
 * Supplies the extended sub-category labels as a new mutable copy of the shared list per call.
 */
package com.cynelia.app

import com.cynelia.app.datas.model.db.catalog.SubOrigin
import com.cynelia.app.useCases.catalog.general.GetAllSubOriginUseCase

internal object SharedCommonListsListSubOriginsClosure2: () -> List<SubOrigin> {
    override fun invoke(): List<SubOrigin> {
        return GetAllSubOriginUseCase()().sortedBy { it.name.uppercase() }
    }
}
