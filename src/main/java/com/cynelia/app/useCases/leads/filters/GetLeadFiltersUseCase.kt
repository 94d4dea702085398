/*
 * Reads the saved lead filters; when none are stored, it first saves the DEFAULT filters through
 * the reset use case and then returns fresh filters.
 */
package com.cynelia.app.useCases.leads.filters

import com.cynelia.app.Injector
import com.cynelia.app.datas.manager.local.LeadLocal
import com.cynelia.app.db.DbLeadFilters
import com.cynelia.app.models.leads.LeadOpenType

class GetLeadFiltersUseCase(
    private val resetLeadFiltersUseCase: ResetLeadFiltersUseCase = ResetLeadFiltersUseCase()
){

    operator fun invoke() : DbLeadFilters {
        return Injector.Storage.userStorage.provideLeadFiltersLocalStorage().getFilters() ?: run {
            resetLeadFiltersUseCase(LeadOpenType.DEFAULT)
            LeadLocal.createNewFilters()
        }
    }
}
