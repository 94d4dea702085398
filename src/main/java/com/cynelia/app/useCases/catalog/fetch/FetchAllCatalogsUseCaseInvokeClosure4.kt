/*
 * Acts as the error callback for the catalog fetch: it logs the message, then publishes ERROR to
 * the catalog user flow so observers see the failure.
 */
package com.cynelia.app.useCases.catalog.fetch

import com.cynelia.app.screen.ApplicationInjector
import com.cynelia.app.uiDispatcher

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal object FetchAllCatalogsUseCaseInvokeClosure4 :
    (String?) -> Unit {
    override fun invoke(it: String?) {
        println("lifecycle getCatalogs ERROR: $it")

        // emit is a suspend call, so it runs in a coroutine on the UI dispatcher, and invoke
        // returns before it completes.
        CoroutineScope(uiDispatcher).launch {
            ApplicationInjector.mutableCatalogUserFlow.emit(ApplicationInjector.CatalogStatus.ERROR)
        }
    }
}
