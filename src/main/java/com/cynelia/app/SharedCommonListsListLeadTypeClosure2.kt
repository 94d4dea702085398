/*
 * Supplies languages without country as a new mutable copy of the shared list, so callers cannot
 * alter the source.
 */
package com.cynelia.app

import com.cynelia.app.db.GetLabelsByProperty

internal object SharedCommonListsListLeadTypeClosure2: () -> List<GetLabelsByProperty> {
    override fun invoke(): List<GetLabelsByProperty> {
        return SharedCommon.Lists.leadType.toMutableList()
    }
}
