/*
 * Rebuilds the request filters from scratch for a list type and saves them, discarding whatever
 * filters were set before.
 */
package com.cynelia.app.useCases.requests.filters

import com.cynelia.app.datas.manager.local.RequestLocal
import com.cynelia.app.db.DbRequestFilters
import com.cynelia.app.models.general.TabScopeSealed
import com.cynelia.app.models.request.RequestListType
import com.cynelia.app.screen.main.home.HomeInjector

/**
 * Overwrites the stored request filters with the preset of a list type: DEFAULT is the empty
 * filter set; the other types are narrowed to the home tab's user, agency or company, then
 * CROSSING_TO_DO keeps the requests with matches to process and INCOMPLETE the ones not validated.
 */
class ResetRequestFiltersUseCase(
    private val saveRequestFiltersUseCase: SaveRequestFiltersUseCase = SaveRequestFiltersUseCase()
) {

    operator fun invoke(type: RequestListType) {
        // Every reset starts from a fresh filter set, so no earlier filter survives it.
        var filters: DbRequestFilters = RequestLocal.createNewFilters()

        // DEFAULT skips scoping, and a tab scope of any other kind also leaves the filters
        // unscoped.
        if (type != RequestListType.DEFAULT) {
            filters = when (val scope = HomeInjector.currentTabScope) {
                is TabScopeSealed.UserScope -> filters.copy(user = scope.userId)
                is TabScopeSealed.AgencyScope -> filters.copy(agency = scope.agencyId)
                is TabScopeSealed.CompanyScope -> filters.copy(company = scope.companyId)
                else -> filters
            }
        }

        // This step applies on top of the scoped copy: INCOMPLETE under an agency scope with
        // agencyId 3 saves agency = 3 and validated = 0.
        filters = when (type) {
            RequestListType.REQUEST_CROSSING_TO_DO -> filters.copy(crossing_to_do = 1)
            RequestListType.REQUEST_INCOMPLETE -> filters.copy(validated = 0)
            else -> filters
        }

        saveRequestFiltersUseCase(filters)
    }
}
