/*
 * A contract for agency storage. Agencies are saved from the Agency model type and read back as
 * DbAgency rows. The related records for each agency can also be read: partners, account,
 * networks, providers and subscription.
 */
package com.cynelia.app.storage.agency

import com.cynelia.app.datas.model.db.agency.Agency
import com.cynelia.app.db.DbAgency
import com.cynelia.app.db.DbAgencyAccount
import com.cynelia.app.db.DbAgencyFilters
import com.cynelia.app.db.DbAgencyNetwork
import com.cynelia.app.db.DbAgencyPartner
import com.cynelia.app.db.DbAgencyProvider
import com.cynelia.app.db.DbAgencySubscription

interface AgencyLocalStorage {
    fun getAllAgencies(listNetworkId: List<Int>): List<DbAgency>
    /**
     * offset and limit page through the agencies that match the filters and the optional search
     * text.
     */
    fun getAgencies(filters: DbAgencyFilters, search: String?, offset: Long, limit: Long): List<DbAgency>
    fun saveAgencies(agencies: List<Agency>)
    fun saveAgency(agency: Agency)
    fun getAgencyById(id: Int): DbAgency?
    fun count(): Long
    fun getAgencyPartnerByAgencyId(agencyId: Int): List<DbAgencyPartner>
    /**
     * Nullable, since an agency may have no account row.
     */
    fun getAgencyAccountByAgencyId(agencyId: Int): DbAgencyAccount?
    fun getAgencyNetworksByAgencyId(agencyId: Int): List<DbAgencyNetwork>
    fun getAgencyProviderByAgencyId(agencyId: Int): List<DbAgencyProvider>
    fun getAgenciesByIds(ids: List<Int>): List<DbAgency>
    fun getNbAgenciesByCompanyId(companyId: Int): Long
    fun clear()
    fun getAgencySubscriptionByAgencyId(agencyId: Int): DbAgencySubscription?
    fun getNetworkByNetworkAndAgencyId(networkId: Int, agencyId: Int): DbAgencyNetwork?
}
