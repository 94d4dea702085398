/*
 * Stores the given user id under "current_account", then sets the app locale from the culture
 * GetCurrentCultureUseCase returns; a null culture becomes an empty string before toLocalApp.
 */
package com.cynelia.app.useCases.account

import com.cynelia.app.Injector
import com.cynelia.app.extensions.toLocalApp
import com.cynelia.app.useCases.catalog.general.SetAppLocaleUseCase

class SetCurrentAccountUseCase {
    operator fun invoke(userId: String) {
        Injector.Storage.applicationStorage.provideDataLocaleStorage()
            .saveData("current_account", userId)
        SetAppLocaleUseCase().invoke(locale = GetCurrentCultureUseCase().invoke().orEmpty().toLocalApp())
    }
}
