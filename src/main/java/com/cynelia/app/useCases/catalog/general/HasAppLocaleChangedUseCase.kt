/*
 * Reports whether the locale-change flag written by SetAppLocaleHasChangeUseCase reads exactly
 * "true"; any other stored value means false.
 */
package com.cynelia.app.useCases.catalog.general

import com.cynelia.app.Injector

class HasAppLocaleChangedUseCase {
    operator fun invoke(): Boolean {
        return Injector.Storage.applicationStorage.provideDataLocaleStorage().loadData("app_language_has_change") == "true"
    }
}
