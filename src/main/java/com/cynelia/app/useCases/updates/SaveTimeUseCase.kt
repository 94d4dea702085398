/*
 * Stores the current date-time, as a Long from DateTimeInjector, under the field key that
 * GetTimeUseCase passes to loadTime.
 */
package com.cynelia.app.useCases.updates

import com.cynelia.app.Injector
import com.cynelia.app.screen.common.injectors.DateTimeInjector

class SaveTimeUseCase {
    operator fun invoke(field: String) {
        Injector.Storage.userStorage.provideTimeLocalStorage()
            .saveTime(field, DateTimeInjector.getCurrentDateTimeLong())
    }
}
