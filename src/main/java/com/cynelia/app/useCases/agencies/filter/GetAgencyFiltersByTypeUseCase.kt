/*
 * Builds the starting agency filters for an opening type from a fresh set made by
 * AgencyLocal.createNewFilters.
 */
package com.cynelia.app.useCases.agencies.filter

import com.cynelia.app.datas.manager.local.AgencyLocal
import com.cynelia.app.db.DbAgencyFilters
import com.cynelia.app.models.agency.AgencyOpenType
import com.cynelia.app.models.general.TabScopeSealed
import com.cynelia.app.screen.main.home.HomeInjector

class GetAgencyFiltersByTypeUseCase {

    operator fun invoke(type: AgencyOpenType): DbAgencyFilters {
        var filters = AgencyLocal.createNewFilters()
        // Only HOME_SHORTCUT changes anything: when the home tab scope is a NetworkScope, its
        // networkId becomes the network filter. Any other type or scope gets the fresh defaults
        // unchanged.
        when (type) {
            AgencyOpenType.HOME_SHORTCUT -> {
                if(HomeInjector.currentTabScope is TabScopeSealed.NetworkScope) filters = filters.copy(network = (HomeInjector.currentTabScope as TabScopeSealed.NetworkScope).networkId)
            }
            else -> { }
        }
        return filters
    }
}
