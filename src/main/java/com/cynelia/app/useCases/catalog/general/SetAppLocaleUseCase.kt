/*
 * Saves the chosen locale string under "app_language" in data locale storage, without checking it.
 */
package com.cynelia.app.useCases.catalog.general

import com.cynelia.app.Injector

class SetAppLocaleUseCase {
    operator fun invoke(locale: String) {
         Injector.Storage.applicationStorage.provideDataLocaleStorage().saveData("app_language", locale)
    }
}
