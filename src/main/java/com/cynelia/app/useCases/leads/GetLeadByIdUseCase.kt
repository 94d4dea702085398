/*
 * Loads a lead from local storage by id and never returns null: an unknown id gives a fresh lead
 * from LeadLocal.createNewLead.
 */
package com.cynelia.app.useCases.leads

import com.cynelia.app.Injector.Storage
import com.cynelia.app.datas.manager.local.LeadLocal
import com.cynelia.app.datas.model.db.lead.Lead
import com.cynelia.app.storage.leads.LeadsLocalStorage

/**
 * The storage defaults to the current user's leads storage.
 */
class GetLeadByIdUseCase(
    private val storage: LeadsLocalStorage = Storage.userStorage.provideLeadsLocalStorage()
) {

    operator fun invoke(leadId: Int): Lead {
        val dbLead = storage.getLeadNullableById(leadId)
        return if (dbLead == null) {
            LeadLocal.createNewLead()
        } else {
            LeadLocal.toLead(dbLead)
        }
    }
}
