/*
 * Streams the raw account-loaded value, possibly null, from local storage, dropping consecutive
 * duplicates so collectors see only changes.
 */
package com.cynelia.app.useCases.account.update

import com.cynelia.app.Injector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged

class GetFlowAccountLoadedUseCase {
    operator fun invoke(): Flow<String?> {
        return Injector.Storage.applicationStorage.provideDataLocaleStorage().loadFlowData("account_loaded").distinctUntilChanged()
    }
}
