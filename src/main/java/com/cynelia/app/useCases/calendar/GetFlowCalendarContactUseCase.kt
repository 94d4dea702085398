/*
 * Exposes the stored "calendar_contact" value as a flow from application storage, with
 * distinctUntilChanged dropping consecutive repeats so collectors only see real changes.
 */
package com.cynelia.app.useCases.calendar

import com.cynelia.app.Injector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged

class GetFlowCalendarContactUseCase {
    operator fun invoke(): Flow<String?> {
        return Injector.Storage.applicationStorage
            .provideDataLocaleStorage()
            .loadFlowData(keyData = "calendar_contact")
            .distinctUntilChanged()
    }
}
