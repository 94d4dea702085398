/*
 * Replaces the stored lead filters with the ones GetLeadFiltersByTypeUseCase builds for the given
 * type, scope included.
 */
package com.cynelia.app.useCases.leads.filters

import com.cynelia.app.models.leads.LeadOpenType

class ResetLeadFiltersUseCase(
    private val saveLeadFiltersUseCase: SaveLeadFiltersUseCase = SaveLeadFiltersUseCase()
) {

    private val getLeadFiltersByTypeUseCase = GetLeadFiltersByTypeUseCase()

    operator fun invoke(type: LeadOpenType){
        saveLeadFiltersUseCase(getLeadFiltersByTypeUseCase(type))
    }
}
