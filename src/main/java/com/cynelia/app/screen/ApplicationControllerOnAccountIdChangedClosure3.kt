/*
 * Suspend block that ignores its scope and calls SharedCommon.Lists.updateListsWhenAccountChange.
 */
package com.cynelia.app.screen

import com.cynelia.app.SharedCommon
import kotlinx.coroutines.CoroutineScope

class ApplicationControllerOnAccountIdChangedClosure3 : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        SharedCommon.Lists.updateListsWhenAccountChange()
    }
}
