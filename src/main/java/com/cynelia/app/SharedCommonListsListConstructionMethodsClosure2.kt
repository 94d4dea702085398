/*
 * Hands out a new mutable copy of SharedCommon.Lists.constructionMethods, so callers can sort or
 * filter it without touching the shared list.
 */
package com.cynelia.app

import com.cynelia.app.db.GetLabelsByProperty

internal object SharedCommonListsListConstructionMethodsClosure2 : () -> List<GetLabelsByProperty> {
    override fun invoke(): List<GetLabelsByProperty> {
        return SharedCommon.Lists.constructionMethods.toMutableList()
    }
}
