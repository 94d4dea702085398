/*
 * Exposes the saved "app_language" entry as a flow, dropping consecutive repeats so collectors see
 * only actual changes in the stored value.
 */
package com.cynelia.app.useCases.catalog.general

import com.cynelia.app.Injector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged

class GetFlowAppLocaleUseCase {

    operator fun invoke(): Flow<String?> = Injector.Storage.applicationStorage
        .provideDataLocaleStorage()
        .loadFlowData("app_language")
        .distinctUntilChanged()
}
