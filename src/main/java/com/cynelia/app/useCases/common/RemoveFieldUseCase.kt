/*
 * Deletes the value stored under the given key from the locale data storage.
 */
package com.cynelia.app.useCases.common

import com.cynelia.app.Injector

class RemoveFieldUseCase {
    operator fun invoke(field: String) = Injector.Storage.applicationStorage.provideDataLocaleStorage().removeKey(field)
}
