/*
 * Supplies the product type labels as a new mutable copy of the shared list per call.
 */
package com.cynelia.app

import com.cynelia.app.db.GetLabelsByProperty

internal object SharedCommonListsListProximitiesClosure2: () -> List<GetLabelsByProperty> {
    override fun invoke(): List<GetLabelsByProperty> {
        return SharedCommon.Lists.proximities.toMutableList()
    }
}
