/*
 * Supplies phone codes by invoking a newly created phone-code use case on every call and returning
 * its list unchanged.
 */
package com.cynelia.app

import com.cynelia.app.db.GetLabelsByProperty

internal object SharedCommonListsListProductPeriodsClosure2: () -> List<GetLabelsByProperty> {
    override fun invoke(): List<GetLabelsByProperty> {
        return SharedCommon.Lists.productPeriods.toMutableList()
    }
}
