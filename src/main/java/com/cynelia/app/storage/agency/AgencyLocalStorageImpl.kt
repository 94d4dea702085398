/*
 * Stores agencies and their related records in the local SQL database and reads them back by id,
 * by network, by company or through a paged search. saveAgency writes an agency and all its
 * children inside one transaction. saveAgencies runs those calls inside an outer transaction, so a
 * batch is kept or rolled back as a whole. The readers return the generated Db row types rather
 * than rebuilt Agency objects. Callers fetch the subscription, account, providers, partners and
 * networks themselves through the per-agency getters.
 */
package com.cynelia.app.storage.agency

import com.cynelia.app.datas.manager.local.AgencyLocal.Companion.toDbAgency
import com.cynelia.app.datas.manager.local.AgencyLocal.Companion.toDbAgencyAccount
import com.cynelia.app.datas.manager.local.AgencyLocal.Companion.toDbAgencyNetworks
import com.cynelia.app.datas.manager.local.AgencyLocal.Companion.toDbAgencyPartner
import com.cynelia.app.datas.manager.local.AgencyLocal.Companion.toDbAgencyProvider
import com.cynelia.app.datas.manager.local.AgencyLocal.Companion.toDbAgencySubscription
import com.cynelia.app.datas.manager.local.BrandLocal
import com.cynelia.app.datas.manager.local.CompanyLocal.Companion.toDbCompanies
import com.cynelia.app.datas.model.db.agency.Agency
import com.cynelia.app.db.DbAgency
import com.cynelia.app.db.DbAgencyAccount
import com.cynelia.app.db.DbAgencyFilters
import com.cynelia.app.db.DbAgencyNetwork
import com.cynelia.app.db.DbAgencyPartner
import com.cynelia.app.db.DbAgencyProvider
import com.cynelia.app.db.DbAgencySubscription
import com.cynelia.app.db.UserDb
import com.cynelia.app.extensions.isNumeric

class AgencyLocalStorageImpl(
    database: UserDb,
) : AgencyLocalStorage {

    /**
     * All query groups come from the same UserDb, so a transaction opened on queries also covers
     * writes made through the other groups.
     */
    private val queries = database.dbAgencyQueries
    private val queriesAgencySubscriptions = database.dbAgencySubscriptionQueries
    private val queriesAgencyProviders = database.dbAgencyProviderQueries
    private val queriesAgencyPartners = database.dbAgencyPartnerQueries
    private val queriesAgencyAccounts = database.dbAgencyAccountQueries
    private val queriesAgencyNetworks = database.dbAgencyNetworkQueries
    private val queriesCompany = database.dbCompanyQueries
    private val queriesBrand = database.dbBrandQueries

    override fun clear() {
        queries.clear()
    }

    override fun count(): Long {
        // executeAsOne throws if the query yields no row or more than one.
        return queries.count().executeAsOne()
    }

    /**
     * Only the agency row goes through insertOrReplace, and every child goes through an
     * insertOrIgnore query. Nothing here deletes rows, so providers, partners or networks removed
     * from the Agency remain stored. Unlike the other children, the company and brand converters
     * receive no agency.id.
     */
    override fun saveAgency(agency: Agency) {
        queries.transaction {
            queries.insertOrReplace(agency.toDbAgency())
            agency.subscription?.let {
                queriesAgencySubscriptions.insertOrIgnore(it.toDbAgencySubscription(agency.id))
            }
            agency.providers.forEach { queriesAgencyProviders.insertOrIgnore(it.toDbAgencyProvider(agency.id)) }
            agency.partners.forEach { queriesAgencyPartners.insertOrIgnore(it.toDbAgencyPartner(agency.id)) }
            agency.company?.let { queriesCompany.insertOrIgnore(it.toDbCompanies()) }
            agency.brand?.let { queriesBrand.insertOrIgnore(BrandLocal.toDbBrands(it)) }
            agency.account?.let { queriesAgencyAccounts.insertOrIgnore(it.toDbAgencyAccount(agency.id)) }
            agency.networks.forEach { queriesAgencyNetworks.insertOrIgnore(it.toDbAgencyNetworks(agency.id)) }
        }
    }

    /**
     * If saving any agency throws, the exception leaves the outer transaction, which also rolls
     * back the agencies already written in this call.
     */
    override fun saveAgencies(agencies: List<Agency>) {
        queries.transaction {
            agencies.forEach { agency ->
                saveAgency(agency)
            }
        }
    }

    override fun getAgencyById(id: Int): DbAgency? {
        return queries.getAgencyById(id).executeAsOneOrNull()
    }

    override fun getAllAgencies(listNetworkId: List<Int>): List<DbAgency> {
        return queries.transactionWithResult {
            queries.getAllAgencies(listNetworkId.size.toLong(), listNetworkId).executeAsList()
        }
    }

    override fun getAgencies(
        filters: DbAgencyFilters,
        search: String?,
        offset: Long,
        limit: Long,
    ): List<DbAgency> {

        // Example: "  Paris Nord " gives keyword "Paris Nord" and keywordNoSpace "ParisNord". Only
        // spaces are stripped by replace, not tabs. A null search passes a null keyword and
        // isNumeric 0. The numeric test runs on the trimmed text, not on the version with spaces
        // removed.
        val searchClean = search?.trim()
        val removeWhiteSearchClean = searchClean?.replace(" ", "") ?: ""
        val isNumberQuery = if (searchClean?.isNumeric() == true) 1L else 0L

        return queries.transactionWithResult {
            queries.getAgencies(
                keyword = searchClean,
                keywordNoSpace = removeWhiteSearchClean,
                isNumeric = isNumberQuery,
                company = filters.company,
                network = filters.network,
                offset = offset,
                limit = limit
            ).executeAsList()
        }
    }

    /**
     * Runs one lookup per id. Ids without a row are skipped, the result keeps the order of ids,
     * and a duplicate id gives a duplicate entry. The value returned by transactionWithResult is
     * discarded, because agencyByIds is filled as a side effect.
     */
    override fun getAgenciesByIds(ids: List<Int>): List<DbAgency> {
        val agencyByIds = arrayListOf<DbAgency>()
        queries.transactionWithResult {
            ids.forEach { id ->
                queries.getAgencyById(id).executeAsOneOrNull()?.let { agency ->
                    agencyByIds.add(agency)
                }
            }
        }
        return agencyByIds
    }

    /**
     * executeAsOneOrNull gives null when the agency has no subscription row and throws if it has
     * several.
     */
    override fun getAgencySubscriptionByAgencyId(agencyId: Int): DbAgencySubscription? {
        return queriesAgencySubscriptions.getSubscriptionByAgencyId(agencyId).executeAsOneOrNull()
    }

    override fun getAgencyAccountByAgencyId(agencyId: Int): DbAgencyAccount? {
        return queriesAgencyAccounts.getAccountByAgencyId(agencyId).executeAsOneOrNull()
    }

    override fun getAgencyProviderByAgencyId(agencyId: Int): List<DbAgencyProvider> {
        return queries.transactionWithResult {
            queriesAgencyProviders.getProvidersByAgencyId(agencyId).executeAsList()
        }
    }

    override fun getAgencyPartnerByAgencyId(agencyId: Int): List<DbAgencyPartner> {
        return queries.transactionWithResult {
            queriesAgencyPartners.getPartnersByAgencyId(agencyId).executeAsList()
        }
    }

    override fun getAgencyNetworksByAgencyId(agencyId: Int): List<DbAgencyNetwork> {
        return queries.transactionWithResult {
            queriesAgencyNetworks.getNetworksByAgencyId(agencyId).executeAsList()
        }
    }

    override fun getNbAgenciesByCompanyId(companyId: Int): Long {
        // Like count, this expects exactly one row back.
        return queries.getNbAgenciesByCompanyId(companyId).executeAsOne()
    }

    override fun getNetworkByNetworkAndAgencyId(networkId: Int, agencyId: Int): DbAgencyNetwork? {
        // executeAsOneOrNull returns null when no row matches, as the declared return type allows.
        return queriesAgencyNetworks.getNetworkByNetworkAndAgencyId(networkId, agencyId).executeAsOneOrNull()
    }
}
