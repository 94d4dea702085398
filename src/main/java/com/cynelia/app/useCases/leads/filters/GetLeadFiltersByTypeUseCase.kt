/*
 * Builds the lead filters for a given opening type without saving them. It starts from fresh
 * filters and scopes every non-default type to the current home tab's user, agency or company. It
 * then sets the step list and the allowed lead type ids as JSON strings.
 */
package com.cynelia.app.useCases.leads.filters

import com.cynelia.app.SharedCommon
import com.cynelia.app.datas.manager.local.LeadLocal
import com.cynelia.app.db.DbLeadFilters
import com.cynelia.app.extensions.toJsonString
import com.cynelia.app.models.general.TabScopeSealed
import com.cynelia.app.models.leads.LeadOpenType
import com.cynelia.app.screen.main.home.HomeInjector

import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

class GetLeadFiltersByTypeUseCase {

    operator fun invoke(type : LeadOpenType): DbLeadFilters {

        // Every lead type except the one with id 4 is kept; the resulting id list is what the
        // three non-default branches put in type.
        val listStatusWithoutExpired = SharedCommon.Lists.listLeadType.filter { it.id != 4 }
        val listIdStatusWithoutExpired = listStatusWithoutExpired.map { it.id }
        // Encoded once here because three branches reuse the same string.
        val listIdStatusWithoutExpiredJson = listIdStatusWithoutExpired.toJsonString()

        var dbLeadFilters = LeadLocal.createNewFilters()

        if(type != LeadOpenType.DEFAULT) {
            // Only one of user, agency or company is set, following the current tab scope; any
            // other scope leaves the filters unscoped.
            dbLeadFilters = when(HomeInjector.currentTabScope) {
                is TabScopeSealed.UserScope -> {
                    dbLeadFilters.copy(user = (HomeInjector.currentTabScope as TabScopeSealed.UserScope).userId)
                }
                is TabScopeSealed.AgencyScope -> {
                    dbLeadFilters.copy(agency = (HomeInjector.currentTabScope as TabScopeSealed.AgencyScope).agencyId)
                }
                is TabScopeSealed.CompanyScope -> {
                    dbLeadFilters.copy(company = (HomeInjector.currentTabScope as TabScopeSealed.CompanyScope).companyId)
                }
                else -> dbLeadFilters
            }
        }

        // Each type sets steps as a JSON int array: LEADS_ALL gives [1,3], NEW_LEADS gives
        // [1], LEADS_PENDING gives [3].
        when(type) {
            // DEFAULT neither scopes nor narrows steps and types, so the result equals
            // LeadLocal.createNewFilters().
            LeadOpenType.DEFAULT -> Unit
            LeadOpenType.LEADS_ALL -> {
                dbLeadFilters = dbLeadFilters.copy(
                    steps = Json.encodeToString(ListSerializer(Int.serializer()), listOf(1,3)),
                    type = listIdStatusWithoutExpiredJson
                )
            }

            LeadOpenType.NEW_LEADS -> {
                dbLeadFilters = dbLeadFilters.copy(
                    steps = Json.encodeToString(ListSerializer(Int.serializer()), listOf(1)),
                    type = listIdStatusWithoutExpiredJson
                )
            }

            LeadOpenType.LEADS_PENDING -> {
                dbLeadFilters = dbLeadFilters.copy(
                    steps = Json.encodeToString(ListSerializer(Int.serializer()), listOf(3)),
                    type = listIdStatusWithoutExpiredJson
                )
            }
        }

        return dbLeadFilters
    }
}
