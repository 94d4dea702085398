/*
 * Holds at most one open per-account database at a time. setDatabase closes the current driver,
 * opens the named file and rebuilds UserDb with its column adapters. removeDatabase closes the
 * file first when it is the open one, then deletes it. Every provide function reads database when
 * it is called and builds a new storage over it, so a storage fetched before a switch keeps
 * working on the earlier database's queries. Calling a provide function before the first
 * setDatabase fails, because database is still uninitialized.
 */
package com.cynelia.app.storage.database

import app.cash.sqldelight.adapter.primitive.FloatColumnAdapter
import app.cash.sqldelight.adapter.primitive.IntColumnAdapter
import app.cash.sqldelight.db.SqlDriver
import com.cynelia.app.db.DbAgency
import com.cynelia.app.db.DbAgencyAccount
import com.cynelia.app.db.DbAgencyFilters
import com.cynelia.app.db.DbAgencyNetwork
import com.cynelia.app.db.DbAgencyPartner
import com.cynelia.app.db.DbAgencyProvider
import com.cynelia.app.db.DbAgencySubscription
import com.cynelia.app.db.DbBook
import com.cynelia.app.db.DbBookFilter
import com.cynelia.app.db.DbBookProperty
import com.cynelia.app.db.DbBrand
import com.cynelia.app.db.DbCalendar
import com.cynelia.app.db.DbCatalogLot
import com.cynelia.app.db.DbCity
import com.cynelia.app.db.DbCompany
import com.cynelia.app.db.DbContact
import com.cynelia.app.db.DbContactFilters
import com.cynelia.app.db.DbContactSpouse
import com.cynelia.app.db.DbContactVisited
import com.cynelia.app.db.DbContract
import com.cynelia.app.db.DbCrossing
import com.cynelia.app.db.DbCustomTags
import com.cynelia.app.db.DbDistrict
import com.cynelia.app.db.DbDocuments
import com.cynelia.app.db.DbEmailing
import com.cynelia.app.db.DbHistoric
import com.cynelia.app.db.DbHistoricProduct
import com.cynelia.app.db.DbHomeCounters
import com.cynelia.app.db.DbLeadCustomers
import com.cynelia.app.db.DbLeadFilters
import com.cynelia.app.db.DbLeadProviders
import com.cynelia.app.db.DbLeadSearch
import com.cynelia.app.db.DbLeads
import com.cynelia.app.db.DbNews
import com.cynelia.app.db.DbProduct
import com.cynelia.app.db.DbProductAgreement
import com.cynelia.app.db.DbProductAreas
import com.cynelia.app.db.DbProductAuction
import com.cynelia.app.db.DbProductBookmarked
import com.cynelia.app.db.DbProductCarted
import com.cynelia.app.db.DbProductComment
import com.cynelia.app.db.DbProductConstruction
import com.cynelia.app.db.DbProductFilters
import com.cynelia.app.db.DbProductLand
import com.cynelia.app.db.DbProductNetworks
import com.cynelia.app.db.DbProductPrice
import com.cynelia.app.db.DbProductResidence
import com.cynelia.app.db.DbProductService
import com.cynelia.app.db.DbProductTag
import com.cynelia.app.db.DbProductVisit
import com.cynelia.app.db.DbProductVisited
import com.cynelia.app.db.DbRegion
import com.cynelia.app.db.DbReminders
import com.cynelia.app.db.DbRequest
import com.cynelia.app.db.DbRequestAgreement
import com.cynelia.app.db.DbRequestCounter
import com.cynelia.app.db.DbRequestCrossing
import com.cynelia.app.db.DbRequestFilters
import com.cynelia.app.db.DbRequestProximities
import com.cynelia.app.db.DbRequestSearch
import com.cynelia.app.db.DbRequestSearchCity
import com.cynelia.app.db.DbRequestSearchDistrict
import com.cynelia.app.db.DbRequestSearchRegion
import com.cynelia.app.db.DbRequestServices
import com.cynelia.app.db.DbRequestTags
import com.cynelia.app.db.DbRequestType
import com.cynelia.app.db.DbRequestVisited
import com.cynelia.app.db.DbResidences
import com.cynelia.app.db.DbSector
import com.cynelia.app.db.DbTimes
import com.cynelia.app.db.DbUser
import com.cynelia.app.db.DbUserFilters
import com.cynelia.app.db.UserDb
import com.cynelia.app.storage.SqlDelightDriverBuilder
import com.cynelia.app.storage.SqlDelightListener
import com.cynelia.app.storage.agency.AgencyLocalStorage
import com.cynelia.app.storage.agency.AgencyLocalStorageImpl
import com.cynelia.app.storage.book.BookLocalStorage
import com.cynelia.app.storage.book.BookLocalStorageImpl
import com.cynelia.app.storage.book.filter.BookFilterLocalStorage
import com.cynelia.app.storage.book.filter.BookFilterLocalStorageImpl
import com.cynelia.app.storage.brand.BrandLocalStorage
import com.cynelia.app.storage.brand.BrandLocalStorageImpl
import com.cynelia.app.storage.calendar.CalendarLocalStorage
import com.cynelia.app.storage.calendar.CalendarLocalStorageImpl
import com.cynelia.app.storage.catalog.city.CityLocalStorage
import com.cynelia.app.storage.catalog.city.CityLocalStorageImpl
import com.cynelia.app.storage.catalog.district.DistrictLocalStorage
import com.cynelia.app.storage.catalog.district.DistrictLocalStorageImpl
import com.cynelia.app.storage.catalog.lot.CatalogLotLocalStorage
import com.cynelia.app.storage.catalog.lot.CatalogLotLocalStorageImpl
import com.cynelia.app.storage.catalog.region.RegionLocalStorage
import com.cynelia.app.storage.catalog.region.RegionLocalStorageImpl
import com.cynelia.app.storage.company.CompanyLocalStorage
import com.cynelia.app.storage.company.CompanyLocalStorageImpl
import com.cynelia.app.storage.contact.ContactLocalStorage
import com.cynelia.app.storage.contact.ContactLocalStorageImpl
import com.cynelia.app.storage.contact.spouse.ContactSpouseLocalStorage
import com.cynelia.app.storage.contact.spouse.ContactSpouseLocalStorageImpl
import com.cynelia.app.storage.contact.visited.ContactVisitedLocalStorage
import com.cynelia.app.storage.contact.visited.ContactVisitedLocalStorageImpl
import com.cynelia.app.storage.contract.ContractLocalStorage
import com.cynelia.app.storage.contract.ContractLocalStorageImpl
import com.cynelia.app.storage.crossing.CrossingLocalStorage
import com.cynelia.app.storage.crossing.CrossingLocalStorageImpl
import com.cynelia.app.storage.customTags.CustomTagsLocalStorage
import com.cynelia.app.storage.customTags.CustomTagsLocalStorageImpl
import com.cynelia.app.storage.filters.AgencyFiltersLocalStorage
import com.cynelia.app.storage.filters.AgencyFiltersLocalStorageImpl
import com.cynelia.app.storage.filters.ContactFiltersLocalStorage
import com.cynelia.app.storage.filters.ContactFiltersLocalStorageImpl
import com.cynelia.app.storage.filters.LeadFiltersLocalStorage
import com.cynelia.app.storage.filters.LeadFiltersLocalStorageImpl
import com.cynelia.app.storage.filters.ProductFiltersLocalStorage
import com.cynelia.app.storage.filters.ProductFiltersLocalStorageImpl
import com.cynelia.app.storage.filters.RequestFiltersLocalStorage
import com.cynelia.app.storage.filters.RequestFiltersLocalStorageImpl
import com.cynelia.app.storage.filters.UserFiltersLocalStorage
import com.cynelia.app.storage.filters.UserFiltersLocalStorageImpl
import com.cynelia.app.storage.historic.HistoricLocalStorage
import com.cynelia.app.storage.historic.HistoricLocalStorageImpl
import com.cynelia.app.storage.historic.historicProperty.HistoricPropertyLocalStorage
import com.cynelia.app.storage.historic.historicProperty.HistoricPropertyLocalStorageImpl
import com.cynelia.app.storage.homeCounters.HomeCountersLocalStorage
import com.cynelia.app.storage.homeCounters.HomeCountersStorageImpl
import com.cynelia.app.storage.leads.LeadsLocalStorage
import com.cynelia.app.storage.leads.LeadsLocalStorageImpl
import com.cynelia.app.storage.leads.leadCustomer.LeadCustomerLocalStorage
import com.cynelia.app.storage.leads.leadCustomer.LeadCustomerLocalStorageImpl
import com.cynelia.app.storage.leads.leadSearch.LeadSearchLocalStorage
import com.cynelia.app.storage.leads.leadSearch.LeadSearchLocalStorageImpl
import com.cynelia.app.storage.news.NewsLocalStorage
import com.cynelia.app.storage.news.NewsLocalStorageImpl
import com.cynelia.app.storage.property.ProductLocalStorage
import com.cynelia.app.storage.property.ProductLocalStorageImpl
import com.cynelia.app.storage.property.agreement.ProductAgreementLocalStorage
import com.cynelia.app.storage.property.agreement.ProductAgreementLocalStorageImpl
import com.cynelia.app.storage.property.areas.ProductAreasLocalStorage
import com.cynelia.app.storage.property.areas.ProductAreasLocalStorageImpl
import com.cynelia.app.storage.property.auction.ProductAuctionLocalStorage
import com.cynelia.app.storage.property.auction.ProductAuctionLocalStorageImpl
import com.cynelia.app.storage.property.bookmark.ProductBookmarkLocalStorage
import com.cynelia.app.storage.property.bookmark.ProductBookmarkLocalStorageImpl
import com.cynelia.app.storage.property.cart.ProductCartLocalStorage
import com.cynelia.app.storage.property.cart.ProductCartLocalStorageImpl
import com.cynelia.app.storage.property.comment.ProductCommentLocalStorage
import com.cynelia.app.storage.property.comment.ProductCommentLocalStorageImpl
import com.cynelia.app.storage.property.construction.ProductConstructionLocalStorage
import com.cynelia.app.storage.property.construction.ProductConstructionLocalStorageImpl
import com.cynelia.app.storage.property.land.ProductLandLocalStorage
import com.cynelia.app.storage.property.land.ProductLandLocalStorageImpl
import com.cynelia.app.storage.property.network.ProductNetworksLocalStorage
import com.cynelia.app.storage.property.network.ProductNetworksLocalStorageImpl
import com.cynelia.app.storage.property.price.ProductPriceLocalStorage
import com.cynelia.app.storage.property.price.ProductPriceLocalStorageImpl
import com.cynelia.app.storage.property.residence.ProductResidenceLocalStorage
import com.cynelia.app.storage.property.residence.ProductResidenceLocalStorageImpl
import com.cynelia.app.storage.property.services.ProductServiceLocalStorage
import com.cynelia.app.storage.property.services.ProductServiceLocalStorageImpl
import com.cynelia.app.storage.property.tags.ProductTagsLocalStorage
import com.cynelia.app.storage.property.tags.ProductTagsLocalStorageImpl
import com.cynelia.app.storage.property.thetaImported.ThetaPictureImportedLocalStorage
import com.cynelia.app.storage.property.thetaImported.ThetaPictureImportedLocalStorageImpl
import com.cynelia.app.storage.property.visit.ProductVisitLocalStorage
import com.cynelia.app.storage.property.visit.ProductVisitLocalStorageImpl
import com.cynelia.app.storage.property.visited.ProductVisitedLocalStorage
import com.cynelia.app.storage.property.visited.ProductVisitedLocalStorageImpl
import com.cynelia.app.storage.requests.RequestsLocalStorage
import com.cynelia.app.storage.requests.RequestsLocalStorageImpl
import com.cynelia.app.storage.requests.agreement.RequestAgreementLocalStorage
import com.cynelia.app.storage.requests.agreement.RequestAgreementLocalStorageImpl
import com.cynelia.app.storage.requests.crossing.RequestCrossingLocalStorage
import com.cynelia.app.storage.requests.crossing.RequestCrossingLocalStorageImpl
import com.cynelia.app.storage.requests.emailing.EmailingLocalStorage
import com.cynelia.app.storage.requests.emailing.EmailingLocalStorageImpl
import com.cynelia.app.storage.requests.proximities.RequestProximitiesLocalStorage
import com.cynelia.app.storage.requests.proximities.RequestProximitiesLocalStorageImpl
import com.cynelia.app.storage.requests.search.RequestSearchCityLocalStorage
import com.cynelia.app.storage.requests.search.RequestSearchCityLocalStorageImpl
import com.cynelia.app.storage.requests.search.RequestSearchDistrictLocalStorage
import com.cynelia.app.storage.requests.search.RequestSearchDistrictLocalStorageImpl
import com.cynelia.app.storage.requests.search.RequestSearchLocalStorage
import com.cynelia.app.storage.requests.search.RequestSearchLocalStorageImpl
import com.cynelia.app.storage.requests.search.RequestSearchRegionLocalStorage
import com.cynelia.app.storage.requests.search.RequestSearchRegionLocalStorageImpl
import com.cynelia.app.storage.requests.services.RequestServicesLocalStorage
import com.cynelia.app.storage.requests.services.RequestServicesLocalStorageImpl
import com.cynelia.app.storage.requests.tags.RequestTagsLocalStorage
import com.cynelia.app.storage.requests.tags.RequestTagsLocalStorageImpl
import com.cynelia.app.storage.requests.types.RequestTypeLocalStorage
import com.cynelia.app.storage.requests.types.RequestTypeLocalStorageImpl
import com.cynelia.app.storage.requests.visited.RequestVisitedLocalStorage
import com.cynelia.app.storage.requests.visited.RequestVisitedLocalStorageImpl
import com.cynelia.app.storage.residence.ResidenceLocalStorage
import com.cynelia.app.storage.residence.ResidenceLocalStorageImpl
import com.cynelia.app.storage.sector.SectorLocalStorage
import com.cynelia.app.storage.sector.SectorLocalStorageImpl
import com.cynelia.app.storage.times.TimesLocalStorage
import com.cynelia.app.storage.times.TimesLocaleStorageImpl
import com.cynelia.app.storage.user.UserLocalStorage
import com.cynelia.app.storage.user.UserLocalStorageImpl

/**
 * The current account's database: one file per account ("<accountId>.db"), opened by setDatabase
 * when that account is loaded. The provide functions read the database last opened.
 */
class UserStorage {

    /**
     * The open driver, or null before the first setDatabase and after removeDatabase closes it. It
     * is what the next switch or removal closes.
     */
    private var driver: SqlDriver? = null
    /**
     * The name of the open file. setDatabase compares it to skip reopening, and removeDatabase
     * compares it to decide whether to close first.
     */
    private var databaseName: String? = null
    /**
     * lateinit, so reading it before the first setDatabase throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var database: UserDb

    /**
     * Closes the database open so far and opens (creating it if needed) the one named [name];
     * [listener] is told each time it is opened. The database already open under [name] is kept.
     */
    fun setDatabase(name: String, listener: SqlDelightListener?) {
        // With the same name this returns early, so the listener passed now is ignored and
        // storages fetched earlier stay on the same database. Example: setDatabase("12", a) then
        // setDatabase("12", b) opens the file once, and b is never used.
        if (name == databaseName) return
        // The old driver is closed before the new one is made, so this class never holds two
        // account databases open together. On the first call driver is still null and is passed as
        // it is.
        SqlDelightDriverBuilder.closeDatabase(driver)
        // Opens or creates the file with UserDb.Schema and hands the listener to the driver
        // builder.
        val newDriver = SqlDelightDriverBuilder.createDatabaseDriverUser(name, UserDb.Schema, listener)
        // The driver and the name are recorded together, so later calls compare and close the same
        // database.
        driver = newDriver
        databaseName = name
        // Each table with custom-typed columns gets an Adapter holding one column adapter per such
        // column, matched by position to the generated constructor. Most are Int. The visited and
        // times tables add a Long, city, district, product and product filters use Double, the
        // lead and request searches use Float, and one construction column goes through
        // StringListColumnAdapter. A schema change must be mirrored here.
        database = UserDb(
            newDriver,
            DbAgencyAccount.Adapter(IntColumnAdapter, IntColumnAdapter),
            DbAgency.Adapter(IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter),
            DbAgencyFilters.Adapter(IntColumnAdapter, IntColumnAdapter),
            DbAgencyNetwork.Adapter(IntColumnAdapter, IntColumnAdapter),
            DbAgencyPartner.Adapter(IntColumnAdapter, IntColumnAdapter, IntColumnAdapter),
            DbAgencyProvider.Adapter(IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter),
            DbAgencySubscription.Adapter(IntColumnAdapter, IntColumnAdapter),
            DbBook.Adapter(IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter),
            DbBookFilter.Adapter(IntColumnAdapter, IntColumnAdapter),
            DbBookProperty.Adapter(IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter),
            DbBrand.Adapter(IntColumnAdapter, IntColumnAdapter),
            DbCalendar.Adapter(IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter),
            DbCatalogLot.Adapter(IntColumnAdapter, IntColumnAdapter),
            DbCity.Adapter(IntColumnAdapter, IntColumnAdapter, DoubleColumnAdapter, DoubleColumnAdapter),
            DbCompany.Adapter(IntColumnAdapter, IntColumnAdapter),
            DbContact.Adapter(IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter),
            DbContactFilters.Adapter(IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter),
            DbContactSpouse.Adapter(IntColumnAdapter, IntColumnAdapter),
            DbContactVisited.Adapter(IntColumnAdapter, LongColumnAdapter),
            DbContract.Adapter(IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter),
            DbCrossing.Adapter(IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter),
            DbCustomTags.Adapter(IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter),
            DbDistrict.Adapter(IntColumnAdapter, IntColumnAdapter, DoubleColumnAdapter, DoubleColumnAdapter),
            DbDocuments.Adapter(IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter),
            DbEmailing.Adapter(IntColumnAdapter, IntColumnAdapter),
            DbHistoric.Adapter(IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter),
            DbHistoricProduct.Adapter(IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter),
            DbHomeCounters.Adapter(IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter),
            DbLeadCustomers.Adapter(IntColumnAdapter, IntColumnAdapter),
            DbLeadFilters.Adapter(IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter),
            DbLeadProviders.Adapter(IntColumnAdapter),
            DbLeadSearch.Adapter(IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, FloatColumnAdapter, FloatColumnAdapter, FloatColumnAdapter, FloatColumnAdapter, IntColumnAdapter, FloatColumnAdapter, FloatColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, FloatColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter),
            DbLeads.Adapter(IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter),
            DbNews.Adapter(IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter),
            DbProduct.Adapter(IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, DoubleColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter),
            DbProductAgreement.Adapter(IntColumnAdapter, IntColumnAdapter),
            DbProductAreas.Adapter(IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter),
            DbProductAuction.Adapter(IntColumnAdapter),
            DbProductBookmarked.Adapter(IntColumnAdapter),
            DbProductCarted.Adapter(IntColumnAdapter),
            DbProductComment.Adapter(IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter),
            DbProductConstruction.Adapter(IntColumnAdapter, IntColumnAdapter, StringListColumnAdapter),
            DbProductFilters.Adapter(DoubleColumnAdapter, DoubleColumnAdapter, DoubleColumnAdapter, DoubleColumnAdapter, DoubleColumnAdapter, DoubleColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, DoubleColumnAdapter, DoubleColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter),
            DbProductLand.Adapter(IntColumnAdapter, IntColumnAdapter, IntColumnAdapter),
            DbProductNetworks.Adapter(IntColumnAdapter, IntColumnAdapter),
            DbProductPrice.Adapter(IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter),
            DbProductResidence.Adapter(IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter),
            DbProductService.Adapter(IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter),
            DbProductTag.Adapter(IntColumnAdapter, IntColumnAdapter),
            DbProductVisit.Adapter(IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter),
            DbProductVisited.Adapter(IntColumnAdapter, LongColumnAdapter),
            DbRegion.Adapter(IntColumnAdapter, IntColumnAdapter),
            DbReminders.Adapter(IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter),
            DbRequest.Adapter(IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter),
            DbRequestAgreement.Adapter(IntColumnAdapter, IntColumnAdapter),
            DbRequestCounter.Adapter(IntColumnAdapter, IntColumnAdapter),
            DbRequestCrossing.Adapter(IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter),
            DbRequestFilters.Adapter(IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter),
            DbRequestProximities.Adapter(IntColumnAdapter, IntColumnAdapter),
            DbRequestSearch.Adapter(IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, FloatColumnAdapter, FloatColumnAdapter, FloatColumnAdapter, FloatColumnAdapter, IntColumnAdapter, FloatColumnAdapter, FloatColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, FloatColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter),
            DbRequestSearchCity.Adapter(IntColumnAdapter, IntColumnAdapter),
            DbRequestSearchDistrict.Adapter(IntColumnAdapter, IntColumnAdapter),
            DbRequestSearchRegion.Adapter(IntColumnAdapter, IntColumnAdapter),
            DbRequestServices.Adapter(IntColumnAdapter, IntColumnAdapter),
            DbRequestTags.Adapter(IntColumnAdapter, IntColumnAdapter),
            DbRequestType.Adapter(IntColumnAdapter, IntColumnAdapter),
            DbRequestVisited.Adapter(IntColumnAdapter, LongColumnAdapter),
            DbResidences.Adapter(IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter),
            DbSector.Adapter(IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter),
            DbTimes.Adapter(LongColumnAdapter),
            DbUser.Adapter(IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter),
            DbUserFilters.Adapter(IntColumnAdapter, IntColumnAdapter, IntColumnAdapter),
        )
    }

    /**
     * Deletes the database file [name], closing it first when it is the one open.
     */
    fun removeDatabase(name: String) {
        // Only the open database is closed; any other name is deleted without touching the open
        // one.
        if (name == databaseName) {
            SqlDelightDriverBuilder.closeDatabase(driver)
            // Clearing these makes a later setDatabase with the same name reopen the file instead
            // of returning early. Example: removeDatabase("12") followed by setDatabase("12", l)
            // creates a new file.
            driver = null
            databaseName = null
        }
        // Deletion comes after closing, so the file is not removed while its driver is still open.
        SqlDelightDriverBuilder.deleteDatabase(name)
    }

    /**
     * Gets only the agency filters queries; the matching table has two Int-adapted columns.
     */
    fun provideAgencyFiltersLocalStorage(): AgencyFiltersLocalStorage = AgencyFiltersLocalStorageImpl(database.dbAgencyFiltersQueries)

    /**
     * Takes the whole UserDb rather than a single queries object, unlike the filters storage
     * above.
     */
    fun provideAgencyLocalStorage(): AgencyLocalStorage = AgencyLocalStorageImpl(database)

    /**
     * A new book filter storage on every call, bound to whichever database is open at that moment.
     */
    fun provideBookFilterLocalStorage(): BookFilterLocalStorage = BookFilterLocalStorageImpl(database.dbBookFilterQueries)

    /**
     * Book storage also gets the whole database. DbBook and DbBookProperty carry only Int-adapted
     * columns.
     */
    fun provideBookLocalStorage(): BookLocalStorage = BookLocalStorageImpl(database)

    /**
     * Both custom columns of DbBrand are Int, converted by the adapters set in setDatabase.
     */
    fun provideBrandLocalStorage(): BrandLocalStorage = BrandLocalStorageImpl(database.dbBrandQueries)

    /**
     * Calendar storage receives the whole database, as the book and agency storages do.
     */
    fun provideCalendarsLocalStorage(): CalendarLocalStorage = CalendarLocalStorageImpl(database)

    /**
     * Catalog lots live in the per-account database, unlike the catalog tables of
     * ApplicationStorage.
     */
    fun provideCatalogLotLocalStorage(): CatalogLotLocalStorage = CatalogLotLocalStorageImpl(database.dbCatalogLotQueries)

    /**
     * City rows hold two Int and two Double columns, in that order in the adapter list.
     */
    fun provideCityLocalStorage(): CityLocalStorage = CityLocalStorageImpl(database.dbCityQueries)

    /**
     * Company rows have two Int-adapted columns.
     */
    fun provideCompanyLocalStorage(): CompanyLocalStorage = CompanyLocalStorageImpl(database.dbCompanyQueries)

    /**
     * Uses the contact filters queries only; this table has six Int-adapted columns.
     */
    fun provideContactFiltersLocalStorage(): ContactFiltersLocalStorage = ContactFiltersLocalStorageImpl(database.dbContactFiltersQueries)

    /**
     * Contact storage takes the whole database, and all of DbContact's custom columns are Int.
     */
    fun provideContactLocalStorage(): ContactLocalStorage = ContactLocalStorageImpl(database)

    /**
     * Spouse rows are reached through their own queries, apart from the contact storage.
     */
    fun provideContactSpouseLocalStorage(): ContactSpouseLocalStorage = ContactSpouseLocalStorageImpl(database.dbContactSpouseQueries)

    /**
     * Visited contacts store one Int and one Long column, and the Long passes through
     * LongColumnAdapter unchanged.
     */
    fun provideContactVisitedLocalStorage(): ContactVisitedLocalStorage = ContactVisitedLocalStorageImpl(database.dbContactVisitedQueries)

    /**
     * All of the contract table's adapted columns are Int.
     */
    fun provideContractLocalStorage(): ContractLocalStorage = ContractLocalStorageImpl(database.dbContractQueries)

    /**
     * Crossing rows have four Int-adapted columns.
     */
    fun provideCrossingLocalStorage(): CrossingLocalStorage = CrossingLocalStorageImpl(database.dbCrossingQueries)

    /**
     * Custom tags have five Int-adapted columns.
     */
    fun provideCustomTagsLocalStorage(): CustomTagsLocalStorage = CustomTagsLocalStorageImpl(database.dbCustomTagsQueries)

    /**
     * District rows mirror City, with two Int columns followed by two Double columns.
     */
    fun provideDistrictLocalStorage(): DistrictLocalStorage = DistrictLocalStorageImpl(database.dbDistrictQueries)

    /**
     * Emailing rows have two Int-adapted columns, and a fresh storage is built on every call.
     */
    fun provideEmailingLocalStorage(): EmailingLocalStorage = EmailingLocalStorageImpl(database.dbEmailingQueries)

    /**
     * The only provider here given two queries objects: the historic entries and the historic
     * products.
     */
    fun provideHistoricLocalStorage(): HistoricLocalStorage = HistoricLocalStorageImpl(database.dbHistoricQueries, database.dbHistoricProductQueries)

    /**
     * Shares dbHistoricProductQueries with the historic storage, so both storages work on the same
     * table.
     */
    fun provideHistoricPropertyLocalStorage(): HistoricPropertyLocalStorage = HistoricPropertyLocalStorageImpl(database.dbHistoricProductQueries)

    /**
     * Home counters are built with HomeCountersStorageImpl, and every adapted column of
     * DbHomeCounters is Int.
     */
    fun provideHomeCountersLocalStorage(): HomeCountersLocalStorage = HomeCountersStorageImpl(database.dbHomeCountersQueries)

    /**
     * Lead customers have two Int-adapted columns.
     */
    fun provideLeadCustomerLocalStorage(): LeadCustomerLocalStorage = LeadCustomerLocalStorageImpl(database.dbLeadCustomersQueries)

    /**
     * Lead filters have five Int-adapted columns.
     */
    fun provideLeadFiltersLocalStorage(): LeadFiltersLocalStorage = LeadFiltersLocalStorageImpl(database.dbLeadFiltersQueries)

    /**
     * Lead search rows mix Int and Float columns, so changing a column between these types means
     * changing its adapter in setDatabase.
     */
    fun provideLeadSearchLocalStorage(): LeadSearchLocalStorage = LeadSearchLocalStorageImpl(database.dbLeadSearchQueries)

    /**
     * Leads storage gets the whole database rather than the leads queries alone.
     */
    fun provideLeadsLocalStorage(): LeadsLocalStorage = LeadsLocalStorageImpl(database)

    /**
     * News storage also takes the whole database; the news table has six Int-adapted columns.
     */
    fun provideNewsLocalStorage(): NewsLocalStorage = NewsLocalStorageImpl(database)

    /**
     * Product agreements have two Int-adapted columns.
     */
    fun provideProductAgreementLocalStorage(): ProductAgreementLocalStorage = ProductAgreementLocalStorageImpl(database.dbProductAgreementQueries)

    /**
     * All of the product areas table's adapted columns are Int.
     */
    fun provideProductAreasLocalStorage(): ProductAreasLocalStorage = ProductAreasLocalStorageImpl(database.dbProductAreasQueries)

    /**
     * The auction table has a single Int-adapted column.
     */
    fun provideProductAuctionLocalStorage(): ProductAuctionLocalStorage = ProductAuctionLocalStorageImpl(database.dbProductAuctionQueries)

    /**
     * Bookmarks go through the dbProductBookmarkedQueries object, over a table with one Int
     * column.
     */
    fun provideProductBookmarkedLocalStorage(): ProductBookmarkLocalStorage = ProductBookmarkLocalStorageImpl(database.dbProductBookmarkedQueries)

    /**
     * Cart entries have one Int column, like bookmarks.
     */
    fun provideProductCartedLocalStorage(): ProductCartLocalStorage = ProductCartLocalStorageImpl(database.dbProductCartedQueries)

    /**
     * Product comments have four Int-adapted columns.
     */
    fun provideProductCommentLocalStorage(): ProductCommentLocalStorage = ProductCommentLocalStorageImpl(database.dbProductCommentQueries)

    /**
     * One construction column holds a list kept as JSON text through StringListColumnAdapter and
     * decoded on every read.
     */
    fun provideProductConstructionLocalStorage(): ProductConstructionLocalStorage = ProductConstructionLocalStorageImpl(database.dbProductConstructionQueries)

    /**
     * Product filters mix Double and Int columns in the order listed in setDatabase.
     */
    fun provideProductFiltersLocalStorage(): ProductFiltersLocalStorage = ProductFiltersLocalStorageImpl(database.dbProductFiltersQueries)

    /**
     * Land rows have three Int-adapted columns.
     */
    fun provideProductLandLocalStorage(): ProductLandLocalStorage = ProductLandLocalStorageImpl(database.dbProductLandQueries)

    /**
     * Product storage takes the whole database. DbProduct has many Int columns and a single Double
     * one.
     */
    fun provideProductLocalStorage(): ProductLocalStorage = ProductLocalStorageImpl(database)

    /**
     * Returns ProductNetworksLocalStorage even though the function name lacks Local; the table has
     * two Int columns.
     */
    fun provideProductNetworksStorage(): ProductNetworksLocalStorage = ProductNetworksLocalStorageImpl(database.dbProductNetworksQueries)

    /**
     * Prices have seven Int-adapted columns.
     */
    fun provideProductPriceLocalStorage(): ProductPriceLocalStorage = ProductPriceLocalStorageImpl(database.dbProductPriceQueries)

    /**
     * Product residences use their own queries, separate from the residences storage further down.
     */
    fun provideProductResidenceLocalStorage(): ProductResidenceLocalStorage = ProductResidenceLocalStorageImpl(database.dbProductResidenceQueries)

    /**
     * Product services have four Int-adapted columns.
     */
    fun provideProductServiceLocalStorage(): ProductServiceLocalStorage = ProductServiceLocalStorageImpl(database.dbProductServiceQueries)

    /**
     * Uses the singular dbProductTagQueries, over a table with two Int columns.
     */
    fun provideProductTagsLocalStorage(): ProductTagsLocalStorage = ProductTagsLocalStorageImpl(database.dbProductTagQueries)

    /**
     * Product visits have four Int-adapted columns.
     */
    fun provideProductVisitLocalStorage(): ProductVisitLocalStorage = ProductVisitLocalStorageImpl(database.dbProductVisitQueries)

    /**
     * Visited products pair an Int column with a Long one, as visited contacts and visited
     * requests do.
     */
    fun provideProductVisitedLocalStorage(): ProductVisitedLocalStorage = ProductVisitedLocalStorageImpl(database.dbProductVisitedQueries)

    /**
     * Regions have two Int-adapted columns.
     */
    fun provideRegionLocalStorage(): RegionLocalStorage = RegionLocalStorageImpl(database.dbRegionQueries)

    /**
     * Request agreements have two Int-adapted columns.
     */
    fun provideRequestAgreementLocalStorage(): RequestAgreementLocalStorage = RequestAgreementLocalStorageImpl(database.dbRequestAgreementQueries)

    /**
     * Request crossings have four Int columns, the same shape as DbCrossing.
     */
    fun provideRequestCrossingLocalStorage(): RequestCrossingLocalStorage = RequestCrossingLocalStorageImpl(database.dbRequestCrossingQueries)

    /**
     * Every adapted column of the request filters table is Int.
     */
    fun provideRequestFiltersLocalStorage(): RequestFiltersLocalStorage = RequestFiltersLocalStorageImpl(database.dbRequestFiltersQueries)

    /**
     * Request proximities have two Int-adapted columns.
     */
    fun provideRequestProximitiesLocalStorage(): RequestProximitiesLocalStorage = RequestProximitiesLocalStorageImpl(database.dbRequestProximitiesQueries)

    /**
     * The cities of a request search are kept apart from the city storage above.
     */
    fun provideRequestSearchCityLocalStorage(): RequestSearchCityLocalStorage = RequestSearchCityLocalStorageImpl(database.dbRequestSearchCityQueries)

    /**
     * The districts of a request search have two Int-adapted columns.
     */
    fun provideRequestSearchDistrictLocalStorage(): RequestSearchDistrictLocalStorage = RequestSearchDistrictLocalStorageImpl(database.dbRequestSearchDistrictQueries)

    /**
     * Request search rows mix Int and Float columns, like lead search.
     */
    fun provideRequestSearchLocalStorage(): RequestSearchLocalStorage = RequestSearchLocalStorageImpl(database.dbRequestSearchQueries)

    /**
     * The regions of a request search have two Int-adapted columns.
     */
    fun provideRequestSearchRegionLocalStorage(): RequestSearchRegionLocalStorage = RequestSearchRegionLocalStorageImpl(database.dbRequestSearchRegionQueries)

    /**
     * Request services have two Int-adapted columns.
     */
    fun provideRequestServicesLocalStorage(): RequestServicesLocalStorage = RequestServicesLocalStorageImpl(database.dbRequestServicesQueries)

    /**
     * Request tags have two Int-adapted columns.
     */
    fun provideRequestTagsLocalStorage(): RequestTagsLocalStorage = RequestTagsLocalStorageImpl(database.dbRequestTagsQueries)

    /**
     * Request types have two Int-adapted columns.
     */
    fun provideRequestTypeLocalStorage(): RequestTypeLocalStorage = RequestTypeLocalStorageImpl(database.dbRequestTypeQueries)

    /**
     * Visited requests store an Int plus a Long, read through LongColumnAdapter.
     */
    fun provideRequestVisitedLocalStorage(): RequestVisitedLocalStorage = RequestVisitedLocalStorageImpl(database.dbRequestVisitedQueries)

    /**
     * Requests storage takes the whole database, like the leads and contacts storages.
     */
    fun provideRequestsLocalStorage(): RequestsLocalStorage = RequestsLocalStorageImpl(database)

    /**
     * Uses the plural dbResidencesQueries, and every adapted column of that table is Int.
     */
    fun provideResidenceLocalStorage(): ResidenceLocalStorage = ResidenceLocalStorageImpl(database.dbResidencesQueries)

    /**
     * Sectors have four Int-adapted columns.
     */
    fun provideSectorLocalStorage(): SectorLocalStorage = SectorLocalStorageImpl(database.dbSectorQueries)

    /**
     * No Adapter for this table is passed in setDatabase, so none of its columns has a custom
     * type.
     */
    fun provideThetaPictureImportedLocalStorage(): ThetaPictureImportedLocalStorage = ThetaPictureImportedLocalStorageImpl(database.dbThetaPictureImportedQueries)

    /**
     * Built with TimesLocaleStorageImpl; the table's only adapted column is a Long.
     */
    fun provideTimeLocalStorage(): TimesLocalStorage = TimesLocaleStorageImpl(database.dbTimesQueries)

    /**
     * User filters have three Int-adapted columns.
     */
    fun provideUserFiltersLocalStorage(): UserFiltersLocalStorage = UserFiltersLocalStorageImpl(database.dbUserFiltersQueries)

    /**
     * Users have five Int-adapted columns.
     */
    fun provideUserLocalStorage(): UserLocalStorage = UserLocalStorageImpl(database.dbUserQueries)
}
