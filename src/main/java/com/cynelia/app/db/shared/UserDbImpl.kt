package com.cynelia.app.db.shared

import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema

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

import kotlin.Unit
import kotlin.reflect.KClass

/**
 * Gives shared code UserDb::class.schema for creating or migrating the user database without
 * referring to UserDbImpl. Its result type is QueryResult.Value, so create and migrate return
 * synchronously, which suits drivers that block.
 */
internal val KClass<UserDb>.schema: SqlSchema<QueryResult.Value<Unit>>
  get() = UserDbImpl.Schema

/**
 * Builds the user database on the given driver. There is one adapter per table that has custom
 * column types, and each converts those columns between Kotlin values and stored values. The
 * parameters are in alphabetical order by adapter name. Because UserDbImpl takes the same list by
 * position, a new table with an adapter has to go into both lists at the same place. Otherwise two
 * adapters of different types would land in the wrong slots and the code would not compile. The
 * argument list keeps the parameter order, but DbAgencyAccountAdapter comes before DbAgencyAdapter
 * because "DbAgencyAccount" sorts ahead of "DbAgency" followed by "Adapter". This instance does
 * not own the driver, so closing the driver stays with the caller that created it.
 */
internal fun KClass<UserDb>.newInstance(
  driver: SqlDriver,
  DbAgencyAccountAdapter: DbAgencyAccount.Adapter,
  DbAgencyAdapter: DbAgency.Adapter,
  DbAgencyFiltersAdapter: DbAgencyFilters.Adapter,
  DbAgencyNetworkAdapter: DbAgencyNetwork.Adapter,
  DbAgencyPartnerAdapter: DbAgencyPartner.Adapter,
  DbAgencyProviderAdapter: DbAgencyProvider.Adapter,
  DbAgencySubscriptionAdapter: DbAgencySubscription.Adapter,
  DbBookAdapter: DbBook.Adapter,
  DbBookFilterAdapter: DbBookFilter.Adapter,
  DbBookPropertyAdapter: DbBookProperty.Adapter,
  DbBrandAdapter: DbBrand.Adapter,
  DbCalendarAdapter: DbCalendar.Adapter,
  DbCatalogLotAdapter: DbCatalogLot.Adapter,
  DbCityAdapter: DbCity.Adapter,
  DbCompanyAdapter: DbCompany.Adapter,
  DbContactAdapter: DbContact.Adapter,
  DbContactFiltersAdapter: DbContactFilters.Adapter,
  DbContactSpouseAdapter: DbContactSpouse.Adapter,
  DbContactVisitedAdapter: DbContactVisited.Adapter,
  DbContractAdapter: DbContract.Adapter,
  DbCrossingAdapter: DbCrossing.Adapter,
  DbCustomTagsAdapter: DbCustomTags.Adapter,
  DbDistrictAdapter: DbDistrict.Adapter,
  DbDocumentsAdapter: DbDocuments.Adapter,
  DbEmailingAdapter: DbEmailing.Adapter,
  DbHistoricAdapter: DbHistoric.Adapter,
  DbHistoricProductAdapter: DbHistoricProduct.Adapter,
  DbHomeCountersAdapter: DbHomeCounters.Adapter,
  DbLeadCustomersAdapter: DbLeadCustomers.Adapter,
  DbLeadFiltersAdapter: DbLeadFilters.Adapter,
  DbLeadProvidersAdapter: DbLeadProviders.Adapter,
  DbLeadSearchAdapter: DbLeadSearch.Adapter,
  DbLeadsAdapter: DbLeads.Adapter,
  DbNewsAdapter: DbNews.Adapter,
  DbProductAdapter: DbProduct.Adapter,
  DbProductAgreementAdapter: DbProductAgreement.Adapter,
  DbProductAreasAdapter: DbProductAreas.Adapter,
  DbProductAuctionAdapter: DbProductAuction.Adapter,
  DbProductBookmarkedAdapter: DbProductBookmarked.Adapter,
  DbProductCartedAdapter: DbProductCarted.Adapter,
  DbProductCommentAdapter: DbProductComment.Adapter,
  DbProductConstructionAdapter: DbProductConstruction.Adapter,
  DbProductFiltersAdapter: DbProductFilters.Adapter,
  DbProductLandAdapter: DbProductLand.Adapter,
  DbProductNetworksAdapter: DbProductNetworks.Adapter,
  DbProductPriceAdapter: DbProductPrice.Adapter,
  DbProductResidenceAdapter: DbProductResidence.Adapter,
  DbProductServiceAdapter: DbProductService.Adapter,
  DbProductTagAdapter: DbProductTag.Adapter,
  DbProductVisitAdapter: DbProductVisit.Adapter,
  DbProductVisitedAdapter: DbProductVisited.Adapter,
  DbRegionAdapter: DbRegion.Adapter,
  DbRemindersAdapter: DbReminders.Adapter,
  DbRequestAdapter: DbRequest.Adapter,
  DbRequestAgreementAdapter: DbRequestAgreement.Adapter,
  DbRequestCounterAdapter: DbRequestCounter.Adapter,
  DbRequestCrossingAdapter: DbRequestCrossing.Adapter,
  DbRequestFiltersAdapter: DbRequestFilters.Adapter,
  DbRequestProximitiesAdapter: DbRequestProximities.Adapter,
  DbRequestSearchAdapter: DbRequestSearch.Adapter,
  DbRequestSearchCityAdapter: DbRequestSearchCity.Adapter,
  DbRequestSearchDistrictAdapter: DbRequestSearchDistrict.Adapter,
  DbRequestSearchRegionAdapter: DbRequestSearchRegion.Adapter,
  DbRequestServicesAdapter: DbRequestServices.Adapter,
  DbRequestTagsAdapter: DbRequestTags.Adapter,
  DbRequestTypeAdapter: DbRequestType.Adapter,
  DbRequestVisitedAdapter: DbRequestVisited.Adapter,
  DbResidencesAdapter: DbResidences.Adapter,
  DbSectorAdapter: DbSector.Adapter,
  DbTimesAdapter: DbTimes.Adapter,
  DbUserAdapter: DbUser.Adapter,
  DbUserFiltersAdapter: DbUserFilters.Adapter,
): UserDb = UserDbImpl(driver, DbAgencyAccountAdapter, DbAgencyAdapter, DbAgencyFiltersAdapter,
    DbAgencyNetworkAdapter, DbAgencyPartnerAdapter, DbAgencyProviderAdapter,
    DbAgencySubscriptionAdapter, DbBookAdapter, DbBookFilterAdapter, DbBookPropertyAdapter,
    DbBrandAdapter, DbCalendarAdapter, DbCatalogLotAdapter, DbCityAdapter, DbCompanyAdapter,
    DbContactAdapter, DbContactFiltersAdapter, DbContactSpouseAdapter, DbContactVisitedAdapter,
    DbContractAdapter, DbCrossingAdapter, DbCustomTagsAdapter, DbDistrictAdapter,
    DbDocumentsAdapter, DbEmailingAdapter, DbHistoricAdapter, DbHistoricProductAdapter,
    DbHomeCountersAdapter, DbLeadCustomersAdapter, DbLeadFiltersAdapter, DbLeadProvidersAdapter,
    DbLeadSearchAdapter, DbLeadsAdapter, DbNewsAdapter, DbProductAdapter, DbProductAgreementAdapter,
    DbProductAreasAdapter, DbProductAuctionAdapter, DbProductBookmarkedAdapter,
    DbProductCartedAdapter, DbProductCommentAdapter, DbProductConstructionAdapter,
    DbProductFiltersAdapter, DbProductLandAdapter, DbProductNetworksAdapter, DbProductPriceAdapter,
    DbProductResidenceAdapter, DbProductServiceAdapter, DbProductTagAdapter,
    DbProductVisitAdapter, DbProductVisitedAdapter, DbRegionAdapter, DbRemindersAdapter,
    DbRequestAdapter, DbRequestAgreementAdapter, DbRequestCounterAdapter, DbRequestCrossingAdapter,
    DbRequestFiltersAdapter, DbRequestProximitiesAdapter, DbRequestSearchAdapter,
    DbRequestSearchCityAdapter, DbRequestSearchDistrictAdapter, DbRequestSearchRegionAdapter,
    DbRequestServicesAdapter, DbRequestTagsAdapter, DbRequestTypeAdapter,
    DbRequestVisitedAdapter, DbResidencesAdapter, DbSectorAdapter, DbTimesAdapter,
    DbUserAdapter, DbUserFiltersAdapter)
