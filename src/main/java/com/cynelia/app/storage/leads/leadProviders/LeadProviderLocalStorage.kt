/*
 * Declares saving a lead provider row and a nullable lookup by id.
 */
package com.cynelia.app.storage.leads.leadProviders

import com.cynelia.app.db.DbLeadProviders

interface LeadProviderLocalStorage {
    fun saveLeadProvider(provider: DbLeadProviders)
    fun getLeadProviderById(leadId: Int): DbLeadProviders?
}
