/*
 * Declares the one write operation that stores a lead search row.
 */
package com.cynelia.app.storage.leads.leadSearch

import com.cynelia.app.db.DbLeadSearch

interface LeadSearchLocalStorage {
    fun saveLeadSearch(search: DbLeadSearch)
}
