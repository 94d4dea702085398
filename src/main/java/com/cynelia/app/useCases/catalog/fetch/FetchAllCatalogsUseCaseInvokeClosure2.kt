/*
 * Logs the error message passed to this (String?) -> Unit callback when the catalog fetch from
 * start fails.
 */
package com.cynelia.app.useCases.catalog.fetch

import com.cynelia.app.uiDispatcher

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal object FetchAllCatalogsUseCaseInvokeClosure2 :
    (String?) -> Unit {
    override fun invoke(it: String?) {
        println("lifecycle getCatalogsFromStart ERROR: $it")

        CoroutineScope(uiDispatcher).launch {
        }
    }
}
