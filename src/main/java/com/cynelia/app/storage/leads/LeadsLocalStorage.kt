/*
 * Declares local storage for leads. It covers counting, paged reads of ids or filtered lead rows,
 * saving one or many Lead models, bulk deletion by id, and per-lead lookups of customer, provider
 * and search data, including an observable Flow of one lead.
 */
package com.cynelia.app.storage.leads

import com.cynelia.app.datas.model.db.lead.Lead
import com.cynelia.app.db.DbLeadCustomers
import com.cynelia.app.db.DbLeadFilters
import com.cynelia.app.db.DbLeadProviders
import com.cynelia.app.db.DbLeadSearch
import com.cynelia.app.db.DbLeads
import kotlinx.coroutines.flow.Flow

interface LeadsLocalStorage {
    fun count(): Long
    fun getLeadsIds(offset: Long, limit: Long): List<Int>
    fun getLeadCustomerById(leadId: Int): DbLeadCustomers?
    fun getLeadProviderById(leadId: Int): DbLeadProviders?
    fun getLeadSearchById(leadId: Int): DbLeadSearch?
    fun saveLeads(leads: List<Lead>)
    fun saveLead(lead: Lead)
    /**
     * The keyword is optional. Offset and limit select the page of matches.
     */
    fun getLeads(keyword: String?, filters: DbLeadFilters, offset: Long, limit: Long): List<DbLeads>
    fun deleteAllLeadsById(ids: List<Int>)
    /**
     * Returns null when the id is absent. getFlowLeadById is the observable form of this lookup.
     */
    fun getLeadNullableById(leadId: Int): DbLeads?
    fun getFlowLeadById(leadId: Int): Flow<DbLeads?>
}
