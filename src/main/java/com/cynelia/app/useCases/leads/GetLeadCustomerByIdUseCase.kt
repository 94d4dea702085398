/*
 * Reads a lead's customer from local leads storage and converts it to a Customer, or returns null
 * when none is stored.
 */
package com.cynelia.app.useCases.leads

import com.cynelia.app.Injector.Storage
import com.cynelia.app.datas.manager.local.LeadLocal
import com.cynelia.app.datas.model.db.lead.Customer

class GetLeadCustomerByIdUseCase {

    operator fun invoke(leadId: Int): Customer? {
        return Storage.userStorage.provideLeadsLocalStorage().getLeadCustomerById(leadId)?.let {
            LeadLocal.toCustomer(it)
        }
    }
}
