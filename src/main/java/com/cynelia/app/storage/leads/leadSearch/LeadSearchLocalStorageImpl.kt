/*
 * Implements lead search storage by handing each row unchanged to the injected queries'
 * insertOrReplace.
 */
package com.cynelia.app.storage.leads.leadSearch

import com.cynelia.app.db.DbLeadSearch
import com.cynelia.app.db.DbLeadSearchQueries

class LeadSearchLocalStorageImpl(
    private val queriesSearch: DbLeadSearchQueries
) : LeadSearchLocalStorage {

    override fun saveLeadSearch(search: DbLeadSearch) {
        queriesSearch.insertOrReplace(search)
    }

}
