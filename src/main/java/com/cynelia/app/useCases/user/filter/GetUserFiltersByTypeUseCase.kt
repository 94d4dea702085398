/*
 * Builds fresh user filters and, only for the home-shortcut open type, narrows them to the home
 * tab's current scope; every other type gets the default filters unchanged.
 */
package com.cynelia.app.useCases.user.filter

import com.cynelia.app.datas.manager.local.UserLocal
import com.cynelia.app.db.DbUserFilters
import com.cynelia.app.models.general.TabScopeSealed
import com.cynelia.app.models.user.UserOpenType
import com.cynelia.app.screen.main.home.HomeInjector
import com.cynelia.app.useCases.account.GetCurrentAgencyUseCase

class GetUserFiltersByTypeUseCase {

  operator fun invoke(type: UserOpenType): DbUserFilters {
    var filters = UserLocal.createNewFilters()
    when (type) {
      UserOpenType.HOME_SHORTCUT -> {
        val scope = HomeInjector.currentTabScope

        if (scope is TabScopeSealed.UserScope) {
          // In user scope the agency comes from the current agency; if there is none, the filters
          // stay unscoped.
          GetCurrentAgencyUseCase().invoke()?.let {
            filters = filters.copy(agency = it.id)
          }
        } else if (scope is TabScopeSealed.AgencyScope) {
          filters = filters.copy(agency = (HomeInjector.currentTabScope as TabScopeSealed.AgencyScope).agencyId)
        } else if (scope is TabScopeSealed.CompanyScope) {
          // Company scope sets only the company field and leaves agency as created.
          filters = filters.copy(company = (HomeInjector.currentTabScope as TabScopeSealed.CompanyScope).companyId)
        }
      }

      else -> {
        // Nothing to do
      }
    }
    return filters
  }
}
