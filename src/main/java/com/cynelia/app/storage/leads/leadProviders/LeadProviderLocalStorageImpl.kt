/*
 * Stores and reads lead provider rows directly through the injected provider queries, one call per
 * operation.
 */
package com.cynelia.app.storage.leads.leadProviders

import com.cynelia.app.db.DbLeadProviders
import com.cynelia.app.db.DbLeadProvidersQueries

class LeadProviderLocalStorageImpl(
    private val queriesProvider: DbLeadProvidersQueries
) : LeadProviderLocalStorage {

    override fun saveLeadProvider(provider: DbLeadProviders) {
        queriesProvider.insertOrReplace(provider)
    }

    override fun getLeadProviderById(leadId: Int): DbLeadProviders? {
        // executeAsOneOrNull gives null when no row matches and throws if more than one row comes
        // back.
        return queriesProvider.getProviderById(leadId).executeAsOneOrNull()
    }

}
