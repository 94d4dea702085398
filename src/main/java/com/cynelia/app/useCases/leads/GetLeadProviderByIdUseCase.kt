/*
 * Reads the provider stored for a lead id and converts it with LeadLocal.toLeadProvider; a null id
 * or a missing provider gives null.
 */
package com.cynelia.app.useCases.leads

import com.cynelia.app.Injector.Storage
import com.cynelia.app.datas.manager.local.LeadLocal
import com.cynelia.app.datas.model.db.lead.LeadProvider

class GetLeadProviderByIdUseCase() {

    operator fun invoke(leadId: Int?): LeadProvider? {
        if (leadId == null) return null
        return Storage.userStorage.provideLeadsLocalStorage().getLeadProviderById(leadId)?.let {
            LeadLocal.toLeadProvider(it)
        }
    }
}
