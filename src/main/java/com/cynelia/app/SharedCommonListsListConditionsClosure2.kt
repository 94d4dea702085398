/*
 * Returns SharedCommon.Lists.conditions as a new list, so sorting the result does not reorder the
 * shared one.
 */
package com.cynelia.app

import com.cynelia.app.db.GetLabelsByProperty

internal object SharedCommonListsListConditionsClosure2 : () -> List<GetLabelsByProperty> {
    override fun invoke(): List<GetLabelsByProperty> {
        return SharedCommon.Lists.conditions.toMutableList()
    }
}
