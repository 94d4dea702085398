/*
 * Emits the stored "mail_updated" string as it changes, dropping consecutive identical values so
 * listeners react once per change.
 */
package com.cynelia.app.useCases.mail

import com.cynelia.app.Injector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged

class GetFlowUpdatedMailUseCase {

    operator fun invoke(): Flow<String?> =
        Injector.Storage
            .applicationStorage
            .provideDataLocaleStorage()
            .loadFlowData("mail_updated")
            .distinctUntilChanged()

}
