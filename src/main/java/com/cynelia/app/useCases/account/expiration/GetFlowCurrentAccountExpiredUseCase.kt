/*
 * Streams the raw token-expired value, possibly null, from local storage; distinctUntilChanged
 * drops consecutive equal values so collectors react only to changes.
 */
package com.cynelia.app.useCases.account.expiration

import com.cynelia.app.Injector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged

class GetFlowCurrentAccountExpiredUseCase {
    operator fun invoke(): Flow<String?> {
        return Injector.Storage.applicationStorage.provideDataLocaleStorage().loadFlowData("current_account_token_expired").distinctUntilChanged()
    }
}
