/*
 * Builds a new GetListCountriesUseCase on every call and returns its result directly, with no copy
 * or caching here.
 */
package com.cynelia.app

import com.cynelia.app.datas.model.db.catalog.Country
import com.cynelia.app.useCases.catalog.general.GetListCountriesUseCase

internal object SharedCommonListsListCountriesClosure2 : () -> List<Country> {
    override fun invoke(): List<Country> {
        return GetListCountriesUseCase().invoke()
    }
}
