package com.cynelia.app.useCases.account

import com.cynelia.app.Injector
import com.cynelia.app.screen.common.injectors.DateTimeInjector

// Save the current time in the local storage
class SaveTimeExitAppUseCase {
    operator fun invoke() {
        // The time is stored as a string, since the data store holds strings.
        Injector.Storage.applicationStorage.provideDataLocaleStorage()
            .saveData("exit_time", DateTimeInjector.getCurrentDateTimeLong().toString())
    }
}
