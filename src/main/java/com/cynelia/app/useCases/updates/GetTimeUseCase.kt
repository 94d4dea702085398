/*
 * Returns the Long time stored under the given field key in user time storage.
 */
package com.cynelia.app.useCases.updates

import com.cynelia.app.Injector

class GetTimeUseCase {
    operator fun invoke(field: String): Long {
        return Injector.Storage.userStorage.provideTimeLocalStorage()
            .loadTime(field)
    }
}
