/*
 * Stores leads and their customer, provider and search rows in the user database through
 * SQLDelight queries, and reads them back singly, as a flow, as id pages or as filtered pages.
 * Every write goes through the private saveLead, which inserts or replaces the lead row and then
 * each nested part that is present, inside one transaction. Bulk saves gather district, city and
 * region ids from all leads and request those locations once at the end, while a single save
 * requests only its own ids. getLeads turns the raw search text and the filter object into on/off
 * flags and values for one query.
 */
package com.cynelia.app.storage.leads

import app.cash.sqldelight.coroutines.mapToOneOrNull
import app.cash.sqldelight.coroutines.asFlow
import com.cynelia.app.Injector
import com.cynelia.app.datas.manager.local.LeadLocal
import com.cynelia.app.datas.model.db.lead.Lead
import com.cynelia.app.db.DbLeadCustomers
import com.cynelia.app.db.DbLeadCustomersQueries
import com.cynelia.app.db.DbLeadFilters
import com.cynelia.app.db.DbLeadProviders
import com.cynelia.app.db.DbLeadProvidersQueries
import com.cynelia.app.db.DbLeadSearch
import com.cynelia.app.db.DbLeadSearchQueries
import com.cynelia.app.db.DbLeads
import com.cynelia.app.db.DbLeadsQueries
import com.cynelia.app.db.UserDb
import com.cynelia.app.extensions.isEmail
import com.cynelia.app.extensions.isNumeric
import com.cynelia.app.extensions.toGlob
import com.cynelia.app.extensions.toListInt
import com.cynelia.app.screen.common.injectors.LocationInjector
import com.cynelia.app.uiDispatcher
import kotlinx.coroutines.flow.Flow

class LeadsLocalStorageImpl(
    database : UserDb
) : LeadsLocalStorage {

    internal val queries = database.dbLeadsQueries
    private val queriesCustomer = database.dbLeadCustomersQueries
    private val queriesProvider = database.dbLeadProvidersQueries
    private val queriesSearch = database.dbLeadSearchQueries

	override fun count(): Long {
        return queries.count().executeAsOne()
    }

    override fun saveLead(lead: Lead) {
        saveLead(lead, true)
    }

    /**
     * Each lead is saved with saveOne false, so no per-lead location fetch happens; SQLDelight
     * runs the inner transactions as part of this outer one, so the whole batch commits or rolls
     * back together.
     */
    override fun saveLeads(leads: List<Lead>) {
        queries.transaction {
            val districtIds = mutableListOf<Int>()
            val cityIds = mutableListOf<Int>()
            val regionIds = mutableListOf<Int>()
            leads.forEach {
                saveLead(it, false)
                // Ids are appended as they come, so an id shared by several leads appears several
                // times in the lists.
                it.search?.districtIds?.apply { districtIds.addAll(this) }
                it.search?.cityIds?.apply { cityIds.addAll(this) }
                it.search?.regionIds?.apply { regionIds.addAll(this) }
            }
            // Called once, after every lead is written; an empty leads list still calls it with
            // three empty lists.
            LocationInjector.fetchAllLocation(districtIds, cityIds, regionIds)
        }
    }

    override fun getLeadNullableById(leadId: Int) : DbLeads? {
        return queries.getLeadById(leadId = leadId).executeAsOneOrNull()
    }

    override fun getFlowLeadById(leadId: Int): Flow<DbLeads?> {
        // The flow emits again when the query's tables change and gives null while no lead has
        // this id.
        return queries.getLeadById(leadId = leadId).asFlow().mapToOneOrNull(uiDispatcher)
    }

    override fun getLeadsIds(offset: Long, limit: Long): List<Int> {
        return queries.transactionWithResult {
            queries.getLeadIds(
                offset = offset,
                limit = limit
            ).executeAsList()
        }
    }

    /**
     * Deleting inside one transaction makes all removals commit together; an empty list runs no
     * delete.
     */
    override fun deleteAllLeadsById(ids: List<Int>) {
        queries.transaction {
            ids.forEach {
                queries.deleteLeadById(leadId = it)
            }
        }
    }

    override fun getLeadCustomerById(leadId: Int): DbLeadCustomers? {
        return queriesCustomer.getCustomerByLeadId(leadId = leadId).executeAsOneOrNull()
    }

    override fun getLeadProviderById(leadId: Int): DbLeadProviders? {
        // The lead id is passed as the provider query's id argument.
        return queriesProvider.getProviderById(id = leadId).executeAsOneOrNull()
    }

    override fun getLeadSearchById(leadId: Int): DbLeadSearch? {
        return queriesSearch.getLeadSearchById(id = leadId).executeAsOneOrNull()
    }

    override fun getLeads(
        search: String?,
        filters: DbLeadFilters,
        offset: Long,
        limit: Long
    ): List<DbLeads> {
        val _search = search?.trim()
        // For a search of " 06 12 34 ", the trimmed text is "06 12 34", searchNoSpace is "061234"
        // and searchLike is built from "06*12*34"; a null search yields empty strings for both.
        val searchNoSpace = _search?.replace(" ", "").orEmpty()
        val searchLike = (_search?.replace(" ", "*").orEmpty()).toGlob()
        val enableSearch = _search != null && _search.isNumeric()
        val enableMail = _search != null && _search.isEmail()
        val enableTypes = filters.type != null
        val enableSteps = filters.steps.isNullOrEmpty().not()
        // Date filtering turns on when either bound is set, so a filter with only an end date
        // still applies, using the 1970 lower bound below.
        val enableDate = (filters.dateStart.isEmpty() && filters.dateEnd.isEmpty()).not()
        // Empty bounds fall back to an open date range
        val dateStart = filters.dateStart.ifEmpty { "1970-01-01" }
        val dateEnd = filters.dateEnd.ifEmpty { "9999-12-12" }
        val enableCategories = filters.categories != null

        // The query takes integer switches, so each Boolean is sent as 1 or 0 next to the values
        // it guards.
        return queries.transactionWithResult {
            queries.getLeads(
                keyword = _search,
                keywordLikeRegex = searchLike,
                isNumeric = if(enableSearch) 1 else 0,
                isEmail = if(enableMail) 1 else 0,
                keywordNoSpaceStr = searchNoSpace,
                step_enable = if(enableSteps) 1 else 0,
                steps = filters.steps.toListInt(),
                type_enable = if(enableTypes) 1 else 0,
                types = filters.type.toListInt(),
                agency = filters.agency,
                user = filters.user,
                company = filters.company,
                origin = filters.origin,
                suborigin = filters.sub_origin,
                date = if(enableDate) 1 else 0,
                dateMin = dateStart,
                dateMax = dateEnd,
                category_enable = if(enableCategories) 1 else 0,
                categories = filters.categories.toListInt(),
                limit = limit,
                offset = offset
            ).executeAsList()
        }
    }

    /**
     * saveOne tells whether this call should fetch locations itself; saveLeads passes false and
     * fetches once for the batch.
     */
    private fun saveLead(lead: Lead, saveOne: Boolean) {
        queries.transaction {
            queries.insertOrReplace(leads = LeadLocal.toDbLeads(lead))
            lead.customer?.apply {
                queriesCustomer.insertOrReplace(
                    LeadLocal.toDbLeadCustomer(
                        customer = this,
                        leadId = lead.id
                    )
                )
            }
            lead.provider?.apply {
                // The provider row is built from the provider alone, without the lead id used for
                // the customer and search rows.
                queriesProvider.insertOrReplace(LeadLocal.toDbLeadProvider(customer = this))
            }
            lead.search?.apply {
                queriesSearch.insertOrReplace(
                    LeadLocal.toDbLeadSearch(
                        search = this,
                        leadId = lead.id
                    )
                )
            }
            lead.contact?.apply {
                // The contact is handed to the contact storage from Injector rather than written
                // through this class's queries.
                Injector.Storage.userStorage.provideContactLocalStorage().saveContactPartial(contact = this)
            }
            // A lead with no search part still triggers a fetch, with three empty lists.
            if(saveOne) {
                val districtIds = lead.search?.districtIds ?: emptyList()
                val cityIds = lead.search?.cityIds ?: emptyList()
                val regionIds = lead.search?.regionIds ?: emptyList()
                LocationInjector.fetchAllLocation(districtIds, cityIds, regionIds)
            }
        }
    }
}
