/*
 * Returns the string stored under the given key in the locale data storage.
 */
package com.cynelia.app.useCases.common

import com.cynelia.app.Injector

class GetFieldUseCase {
    operator fun invoke(field: String): String? = Injector.Storage.applicationStorage.provideDataLocaleStorage().loadData(field)
}
