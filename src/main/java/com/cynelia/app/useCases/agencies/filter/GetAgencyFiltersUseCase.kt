/*
 * Returns the saved agency filters and falls back to defaults when none are stored.
 */
package com.cynelia.app.useCases.agencies.filter

import com.cynelia.app.Injector
import com.cynelia.app.datas.manager.local.AgencyLocal
import com.cynelia.app.db.DbAgencyFilters
import com.cynelia.app.models.agency.AgencyOpenType

class GetAgencyFiltersUseCase constructor(
    private val resetAgencyFiltersUseCase: ResetAgencyFiltersUseCase = ResetAgencyFiltersUseCase()
) {
    operator fun invoke(): DbAgencyFilters {
        var filter = Injector.Storage.userStorage.provideAgencyFiltersLocalStorage().filter
        // With nothing stored, DEFAULT filters are saved for later reads and this call returns a
        // fresh set; network scoping from HOME_SHORTCUT never applies here.
        if (filter == null) {
            resetAgencyFiltersUseCase(AgencyOpenType.DEFAULT)
            filter = AgencyLocal.createNewFilters()
        }

        return filter
    }
}
