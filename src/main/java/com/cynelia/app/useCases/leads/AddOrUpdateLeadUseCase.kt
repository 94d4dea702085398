/*
 * Saves a lead through the lead manager, then stores the lead it returns locally and emits that
 * lead on the edition flow.
 */
package com.cynelia.app.useCases.leads

import com.cynelia.app.Injector.Storage
import com.cynelia.app.datas.DataInjector.Manager
import com.cynelia.app.datas.model.db.lead.Lead
import com.cynelia.app.datas.model.entity.DataOneEntity
import com.cynelia.app.screen.common.injectors.LeadInjector

class AddOrUpdateLeadUseCase {

    suspend operator fun invoke(lead: Lead): String? {
        val entityResponse = Manager.leadManager.addOrUpdateLead(lead)
        val error = entityResponse.error
        if (error != null) return error
        // With no error, the response is cast to a single-entity result holding a Lead; any other
        // response type throws here.
        val leadReceived = (entityResponse as DataOneEntity).entity as Lead

        Storage.userStorage.provideLeadsLocalStorage().saveLead(leadReceived)
        LeadInjector.mutableEditionFlow.emit(leadReceived)
        return null
    }
}
