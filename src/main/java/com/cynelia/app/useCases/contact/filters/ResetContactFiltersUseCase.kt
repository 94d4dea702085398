/*
 * Turns a contact open type into its preset filters and saves them as the current filters.
 */
package com.cynelia.app.useCases.contact.filters

import com.cynelia.app.models.contact.ContactOpenType

class ResetContactFiltersUseCase(
    private val saveContactFiltersUseCase: SaveContactFiltersUseCase = SaveContactFiltersUseCase()
) {
    private val getContactFiltersByTypeUseCase = GetContactFiltersByTypeUseCase()

    operator fun invoke(type: ContactOpenType) {
        // Filters are computed first and then passed to the save step.
        saveContactFiltersUseCase(filters = getContactFiltersByTypeUseCase(type))
    }

}
