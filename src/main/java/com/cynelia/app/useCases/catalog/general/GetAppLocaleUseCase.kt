/*
 * Reads the saved "app_language" entry from locale storage, returning null when storage yields
 * none.
 */
package com.cynelia.app.useCases.catalog.general

import com.cynelia.app.Injector

class GetAppLocaleUseCase {

    operator fun invoke(): String? = Injector.Storage.applicationStorage
        .provideDataLocaleStorage()
        .loadData("app_language")
}
