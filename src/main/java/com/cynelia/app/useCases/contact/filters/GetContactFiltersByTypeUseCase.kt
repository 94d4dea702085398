/*
 * Builds the initial contact filter set for a given way of opening the contact list, starting from
 * fresh defaults from ContactLocal.createNewFilters() and changing at most one field. Activity
 * presets are stored as a JSON-encoded list of integers, so "listOf(2)" becomes the string "[2]".
 */
package com.cynelia.app.useCases.contact.filters

import com.cynelia.app.datas.manager.local.ContactLocal
import com.cynelia.app.db.DbContactFilters
import com.cynelia.app.models.contact.ContactOpenType
import com.cynelia.app.models.general.TabScopeSealed
import com.cynelia.app.screen.main.home.HomeInjector
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

class GetContactFiltersByTypeUseCase {

    /**
     * Each call starts from a new default filter set, so earlier results are never reused. DEFAULT
     * and any type with no branch here both return those defaults unchanged.
     */
    operator fun invoke(type: ContactOpenType): DbContactFilters {
        var initFilters = ContactLocal.createNewFilters()
        when (type) {
            ContactOpenType.DEFAULT -> return initFilters
            ContactOpenType.MAIL -> {
                initFilters = initFilters.copy(email = true)
            }
            ContactOpenType.CO_AGENCY_PRODUCT -> {
                // Contact type ids preselected for a co-agency product
                val filters = listOf(2, 3, 16, 35, 17, 28, 13)
                // The activity field holds text, so the id list is serialized to JSON rather than
                // stored as a list.
                initFilters = initFilters.copy(activity = Json.encodeToString(ListSerializer(Int.serializer()), filters))
            }
            ContactOpenType.CO_AGENCY_REQUEST -> {
                initFilters = initFilters.copy(
                    activity = Json.encodeToString(ListSerializer(Int.serializer()), listOf(2))
                )
            }
            ContactOpenType.HOME_SHORTCUT -> {
                // The home tab scope decides which single field gets the scope's id. Any other
                // scope leaves the defaults as they are.
                when (HomeInjector.currentTabScope) {
                    is TabScopeSealed.UserScope -> {
                        initFilters = initFilters.copy(user = HomeInjector.currentTabScope.id)
                    }
                    is TabScopeSealed.AgencyScope -> {
                        initFilters = initFilters.copy(agency = HomeInjector.currentTabScope.id)
                    }
                    is TabScopeSealed.CompanyScope -> {
                        initFilters = initFilters.copy(company = HomeInjector.currentTabScope.id)
                    }
                    else -> Unit
                }
            }
            else -> Unit
        }
        return initFilters
    }

}
