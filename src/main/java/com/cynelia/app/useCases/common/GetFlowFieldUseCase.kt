/*
 * Exposes the value stored under a key as a Flow from the locale data storage.
 */
package com.cynelia.app.useCases.common

import com.cynelia.app.Injector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged

class GetFlowFieldUseCase {
    /**
     * distinctUntilChanged drops consecutive equal emissions, so collectors react only when the
     * stored value actually changes.
     */
    operator fun invoke(field: String): Flow<String?> = Injector.Storage.applicationStorage.provideDataLocaleStorage().loadFlowData(field).distinctUntilChanged()
}
