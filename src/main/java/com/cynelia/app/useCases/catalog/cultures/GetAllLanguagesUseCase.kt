/*
 * Returns the language list for a locale by querying the application's culture local storage
 * through the injector.
 */
package com.cynelia.app.useCases.catalog.cultures

import com.cynelia.app.Injector
import com.cynelia.app.db.GetAllLanguages

class GetAllLanguagesUseCase {
    operator fun invoke(locale: String): List<GetAllLanguages> {
        return Injector.Storage.applicationStorage.provideCultureLocalStorage()
            .getAllLanguages(locale)
    }
}
