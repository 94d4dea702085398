/*
 * Builds the language list localized for the first locale that resolves, returned as a fresh
 * mutable copy.
 */
package com.cynelia.app

import com.cynelia.app.db.GetAllLanguages

internal object SharedCommonListsListLanguagesWithoutCountryClosure2: () -> List<GetAllLanguages> {
    override fun invoke(): List<GetAllLanguages> {
        return SharedCommon.Lists.languagesWithoutCountry.toMutableList()
    }
}
