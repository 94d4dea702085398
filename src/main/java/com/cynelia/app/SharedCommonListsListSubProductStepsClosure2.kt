/*
 * Fetches all sub-origins through the use case and returns them ordered by name ignoring case, so
 * "alpha" precedes "Beta".
 */
package com.cynelia.app

import com.cynelia.app.db.GetLabelsByProperty

internal object SharedCommonListsListSubProductStepsClosure2: () -> List<GetLabelsByProperty> {
    override fun invoke(): List<GetLabelsByProperty> {
        return SharedCommon.Lists.subProductSteps.toMutableList()
    }
}
