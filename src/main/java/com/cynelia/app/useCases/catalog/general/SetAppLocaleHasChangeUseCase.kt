/*
 * Stores the locale-change flag as "true" or "false" under the key that HasAppLocaleChangedUseCase
 * reads.
 */
package com.cynelia.app.useCases.catalog.general

import com.cynelia.app.Injector

class SetAppLocaleHasChangeUseCase {
    operator fun invoke(value: Boolean) {
         Injector.Storage.applicationStorage.provideDataLocaleStorage().saveData("app_language_has_change", value.toString())
    }
}
