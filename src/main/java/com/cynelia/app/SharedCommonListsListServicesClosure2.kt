/*
 * Supplies the regulation labels as a new mutable copy of the shared list per call.
 */
package com.cynelia.app

import com.cynelia.app.db.GetLabelsByProperty

internal object SharedCommonListsListServicesClosure2: () -> List<GetLabelsByProperty> {
    override fun invoke(): List<GetLabelsByProperty> {
        return SharedCommon.Lists.services.toMutableList()
    }
}
