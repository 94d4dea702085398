/*
 * Supplies the key places labels as a new mutable copy of the shared list on each call.
 */
package com.cynelia.app

import com.cynelia.app.db.GetAllLanguages
import com.cynelia.app.useCases.account.GetCurrentAccountUseCase
import com.cynelia.app.useCases.catalog.general.GetAppLocaleUseCase

internal object SharedCommonListsListLanguagesClosure2: () -> List<GetAllLanguages> {
    override fun invoke(): List<GetAllLanguages> {
        // App locale first, then the current account's culture, then a default
        val locale = GetAppLocaleUseCase()()
            ?: GetCurrentAccountUseCase()()?.culture
            ?: "en_GB"
        // If neither the app locale nor the account culture is set, the list is localized for
        // "en_GB", so a non-null locale is always passed.
        return SharedCommon.Lists.getLanguagesLocalized(locale).toMutableList()
    }
}
