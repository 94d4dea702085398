/*
 * Recomputes the filters for an opening type and saves them through SaveAgencyFiltersUseCase,
 * replacing whatever was stored before.
 */
package com.cynelia.app.useCases.agencies.filter

import com.cynelia.app.models.agency.AgencyOpenType

class ResetAgencyFiltersUseCase constructor(
    private val saveAgencyFiltersUseCase: SaveAgencyFiltersUseCase = SaveAgencyFiltersUseCase()
) {
    private val getAgencyFiltersByTypeUseCase: GetAgencyFiltersByTypeUseCase = GetAgencyFiltersByTypeUseCase()

    operator fun invoke(type: AgencyOpenType) {
        saveAgencyFiltersUseCase(getAgencyFiltersByTypeUseCase(type))
    }
}
