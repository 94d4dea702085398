/*
 * Converts the locally stored lead with the given id to a Lead, returning null when the id is null
 * or no lead is stored.
 */
package com.cynelia.app.useCases.leads

import com.cynelia.app.Injector.Storage
import com.cynelia.app.datas.manager.local.LeadLocal
import com.cynelia.app.datas.model.db.lead.Lead

class GetLeadNullableByIdUseCase() {

    operator fun invoke(leadId: Int?): Lead? {
        if (leadId == null) return null
        return Storage.userStorage.provideLeadsLocalStorage().getLeadNullableById(leadId)?.let {
            LeadLocal.toLead(it)
        }
    }
}
