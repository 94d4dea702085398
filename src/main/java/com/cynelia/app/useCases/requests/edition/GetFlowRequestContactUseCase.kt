/*
 * Observes the "request_contact" value written by AddRequestContactUseCase; distinctUntilChanged
 * drops consecutive equal values, so collectors react only to changes.
 */
package com.cynelia.app.useCases.requests.edition

import com.cynelia.app.Injector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged

class GetFlowRequestContactUseCase {

    operator fun invoke(): Flow<String?> {
        return Injector.Storage.applicationStorage.provideDataLocaleStorage().loadFlowData("request_contact").distinctUntilChanged()
    }
}
