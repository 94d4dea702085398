/*
 * Exposes the stored current_account value as a flow.
 */
package com.cynelia.app.useCases.account

import com.cynelia.app.Injector
import kotlinx.coroutines.flow.distinctUntilChanged

class GetFlowCurrentAccountIdUseCase {
    /**
     * distinctUntilChanged drops consecutive repeats, so collectors react only when the id
     * actually changes.
     */
    operator fun invoke() =
        Injector.Storage.applicationStorage.provideDataLocaleStorage()
            .loadFlowData("current_account").distinctUntilChanged()
}
