/*
 * Emits the raw stored mail-receivers string as it changes, dropping consecutive identical values
 * so subscribers see each change once.
 */
package com.cynelia.app.useCases.mail

import com.cynelia.app.Injector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged

class GetFlowMailReceiversUseCase {

    operator fun invoke(): Flow<String?> =
        Injector.Storage
            .applicationStorage
            .provideDataLocaleStorage()
            .loadFlowData("mail_receivers")
            .distinctUntilChanged()

}
