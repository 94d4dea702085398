/*
 * Marks first connection as done by storing the string false under first_connection in local data
 * storage.
 */
package com.cynelia.app.useCases.account

import com.cynelia.app.Injector

class DisableFirstConnectionUseCase {

    operator fun invoke() {
        Injector.Storage.applicationStorage
            .provideDataLocaleStorage()
            .saveData("first_connection", "false")
    }
}
