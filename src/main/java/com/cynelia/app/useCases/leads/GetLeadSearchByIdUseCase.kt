/*
 * Reads the search stored for a lead id and converts it to a Search, returning null for a null id
 * or when no search is stored.
 */
package com.cynelia.app.useCases.leads

import com.cynelia.app.Injector.Storage
import com.cynelia.app.datas.manager.local.LeadLocal
import com.cynelia.app.datas.model.db.request.Search

class GetLeadSearchByIdUseCase() {

    operator fun invoke(leadId: Int?): Search? {
        if (leadId == null) return null
        return Storage.userStorage.provideLeadsLocalStorage().getLeadSearchById(leadId)?.let {
            LeadLocal.toSearch(it)
        }
    }
}
