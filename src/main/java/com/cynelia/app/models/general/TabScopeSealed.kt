/*
 * Pairs a scope kind with a numeric id. Each subclass fixes its own TabScope constant and passes
 * its own id up, so callers can read tabScope and id without matching on the subclass.
 */
package com.cynelia.app.models.general

import kotlinx.serialization.Serializable

@Serializable
sealed class TabScopeSealed(
    val tabScope: TabScope,
    val id: Int,
) {
    data class UserScope(val userId: Int) : TabScopeSealed(TabScope.USER, userId)
    data class AgencyScope(val agencyId: Int) : TabScopeSealed(TabScope.AGENCY, agencyId)
    data class BrandScope(val brandId: Int) : TabScopeSealed(TabScope.BRAND, brandId)
    data class CompanyScope(val companyId: Int) : TabScopeSealed(TabScope.COMPANY, companyId)
    data class NetworkScope(val networkId: Int) : TabScopeSealed(TabScope.NETWORK, networkId)
}
