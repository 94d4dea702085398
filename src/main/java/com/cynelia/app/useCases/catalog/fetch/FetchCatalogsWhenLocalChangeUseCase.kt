/*
 * Refreshes the locale-dependent catalogs and then the shared lists. The locale comes from the
 * argument, else the app locale, else the current culture. The three fetches run one after
 * another, and their return values are not checked before the lists are updated.
 */
package com.cynelia.app.useCases.catalog.fetch

import com.cynelia.app.SharedCommon
import com.cynelia.app.useCases.account.GetCurrentCultureUseCase
import com.cynelia.app.useCases.catalog.general.GetAppLocaleUseCase

class FetchCatalogsWhenLocalChangeUseCase(
    private val getAppLocaleUseCase: GetAppLocaleUseCase = GetAppLocaleUseCase(),
    private val getCurrentCultureUseCase: GetCurrentCultureUseCase = GetCurrentCultureUseCase(),
    private val fetchCatalogUseCase: FetchCatalogUseCase = FetchCatalogUseCase(),
    private val fetchCatalogCountriesUseCase: FetchCatalogCountriesUseCase = FetchCatalogCountriesUseCase(),
    private val fetchCatalogFieldsUseCase: FetchCatalogFieldsUseCase = FetchCatalogFieldsUseCase()
) {

    suspend operator fun invoke(localeSet: String? = null) {
        var locale = localeSet

        if(locale == null) {
            // The current culture is consulted only when the app locale is null.
            locale = getAppLocaleUseCase() ?: getCurrentCultureUseCase()
        }

        fetchCatalogUseCase(locale)
        fetchCatalogCountriesUseCase(locale)
        fetchCatalogFieldsUseCase(locale)

        // Lists are refreshed for the locale first, then for the account.
        SharedCommon.Lists.updateListsWhenLocaleChange(locale)
        SharedCommon.Lists.updateListsWhenAccountChange()
    }
}
