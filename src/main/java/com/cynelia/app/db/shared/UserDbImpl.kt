/*
 * Assembles a SQLDelight database over one SqlDriver. UserDbImpl receives the driver and 72 column
 * adapters, one for each table that has one, and builds a query object for each of the 73 tables
 * while it is constructed. Several of those query objects also get the adapters of neighbouring
 * tables. Callers reach it through two extensions on UserDb::class: newInstance forwards its
 * arguments positionally to the constructor, and schema returns the Schema singleton.
 * Schema.create issues one CREATE TABLE per table through the given driver, with no foreign keys
 * between them. Transactions come from TransacterImpl over the same driver the query objects use.
 */
package com.cynelia.app.db.shared

import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.AfterVersion
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import com.cynelia.app.db.DbAgency
import com.cynelia.app.db.DbAgencyAccount
import com.cynelia.app.db.DbAgencyAccountQueries
import com.cynelia.app.db.DbAgencyFilters
import com.cynelia.app.db.DbAgencyFiltersQueries
import com.cynelia.app.db.DbAgencyNetwork
import com.cynelia.app.db.DbAgencyNetworkQueries
import com.cynelia.app.db.DbAgencyPartner
import com.cynelia.app.db.DbAgencyPartnerQueries
import com.cynelia.app.db.DbAgencyProvider
import com.cynelia.app.db.DbAgencyProviderQueries
import com.cynelia.app.db.DbAgencyQueries
import com.cynelia.app.db.DbAgencySubscription
import com.cynelia.app.db.DbAgencySubscriptionQueries
import com.cynelia.app.db.DbBook
import com.cynelia.app.db.DbBookFilter
import com.cynelia.app.db.DbBookFilterQueries
import com.cynelia.app.db.DbBookProperty
import com.cynelia.app.db.DbBookPropertyQueries
import com.cynelia.app.db.DbBookQueries
import com.cynelia.app.db.DbBrand
import com.cynelia.app.db.DbBrandQueries
import com.cynelia.app.db.DbCalendar
import com.cynelia.app.db.DbCalendarQueries
import com.cynelia.app.db.DbCatalogLot
import com.cynelia.app.db.DbCatalogLotQueries
import com.cynelia.app.db.DbCity
import com.cynelia.app.db.DbCityQueries
import com.cynelia.app.db.DbCompany
import com.cynelia.app.db.DbCompanyQueries
import com.cynelia.app.db.DbContact
import com.cynelia.app.db.DbContactFilters
import com.cynelia.app.db.DbContactFiltersQueries
import com.cynelia.app.db.DbContactQueries
import com.cynelia.app.db.DbContactSpouse
import com.cynelia.app.db.DbContactSpouseQueries
import com.cynelia.app.db.DbContactVisited
import com.cynelia.app.db.DbContactVisitedQueries
import com.cynelia.app.db.DbContract
import com.cynelia.app.db.DbContractQueries
import com.cynelia.app.db.DbCrossing
import com.cynelia.app.db.DbCrossingQueries
import com.cynelia.app.db.DbCustomTags
import com.cynelia.app.db.DbCustomTagsQueries
import com.cynelia.app.db.DbDistrict
import com.cynelia.app.db.DbDistrictQueries
import com.cynelia.app.db.DbDocuments
import com.cynelia.app.db.DbDocumentsQueries
import com.cynelia.app.db.DbEmailing
import com.cynelia.app.db.DbEmailingQueries
import com.cynelia.app.db.DbHistoric
import com.cynelia.app.db.DbHistoricProduct
import com.cynelia.app.db.DbHistoricProductQueries
import com.cynelia.app.db.DbHistoricQueries
import com.cynelia.app.db.DbHomeCounters
import com.cynelia.app.db.DbHomeCountersQueries
import com.cynelia.app.db.DbLeadCustomers
import com.cynelia.app.db.DbLeadCustomersQueries
import com.cynelia.app.db.DbLeadFilters
import com.cynelia.app.db.DbLeadFiltersQueries
import com.cynelia.app.db.DbLeadProviders
import com.cynelia.app.db.DbLeadProvidersQueries
import com.cynelia.app.db.DbLeadSearch
import com.cynelia.app.db.DbLeadSearchQueries
import com.cynelia.app.db.DbLeads
import com.cynelia.app.db.DbLeadsQueries
import com.cynelia.app.db.DbNews
import com.cynelia.app.db.DbNewsQueries
import com.cynelia.app.db.DbProduct
import com.cynelia.app.db.DbProductAgreement
import com.cynelia.app.db.DbProductAgreementQueries
import com.cynelia.app.db.DbProductAreas
import com.cynelia.app.db.DbProductAreasQueries
import com.cynelia.app.db.DbProductAuction
import com.cynelia.app.db.DbProductAuctionQueries
import com.cynelia.app.db.DbProductBookmarked
import com.cynelia.app.db.DbProductBookmarkedQueries
import com.cynelia.app.db.DbProductCarted
import com.cynelia.app.db.DbProductCartedQueries
import com.cynelia.app.db.DbProductComment
import com.cynelia.app.db.DbProductCommentQueries
import com.cynelia.app.db.DbProductConstruction
import com.cynelia.app.db.DbProductConstructionQueries
import com.cynelia.app.db.DbProductFilters
import com.cynelia.app.db.DbProductFiltersQueries
import com.cynelia.app.db.DbProductLand
import com.cynelia.app.db.DbProductLandQueries
import com.cynelia.app.db.DbProductNetworks
import com.cynelia.app.db.DbProductNetworksQueries
import com.cynelia.app.db.DbProductPrice
import com.cynelia.app.db.DbProductPriceQueries
import com.cynelia.app.db.DbProductQueries
import com.cynelia.app.db.DbProductResidence
import com.cynelia.app.db.DbProductResidenceQueries
import com.cynelia.app.db.DbProductService
import com.cynelia.app.db.DbProductServiceQueries
import com.cynelia.app.db.DbProductTag
import com.cynelia.app.db.DbProductTagQueries
import com.cynelia.app.db.DbProductVisit
import com.cynelia.app.db.DbProductVisitQueries
import com.cynelia.app.db.DbProductVisited
import com.cynelia.app.db.DbProductVisitedQueries
import com.cynelia.app.db.DbRegion
import com.cynelia.app.db.DbRegionQueries
import com.cynelia.app.db.DbReminders
import com.cynelia.app.db.DbRemindersQueries
import com.cynelia.app.db.DbRequest
import com.cynelia.app.db.DbRequestAgreement
import com.cynelia.app.db.DbRequestAgreementQueries
import com.cynelia.app.db.DbRequestCounter
import com.cynelia.app.db.DbRequestCountersQueries
import com.cynelia.app.db.DbRequestCrossing
import com.cynelia.app.db.DbRequestCrossingQueries
import com.cynelia.app.db.DbRequestFilters
import com.cynelia.app.db.DbRequestFiltersQueries
import com.cynelia.app.db.DbRequestProximities
import com.cynelia.app.db.DbRequestProximitiesQueries
import com.cynelia.app.db.DbRequestQueries
import com.cynelia.app.db.DbRequestSearch
import com.cynelia.app.db.DbRequestSearchCity
import com.cynelia.app.db.DbRequestSearchCityQueries
import com.cynelia.app.db.DbRequestSearchDistrict
import com.cynelia.app.db.DbRequestSearchDistrictQueries
import com.cynelia.app.db.DbRequestSearchQueries
import com.cynelia.app.db.DbRequestSearchRegion
import com.cynelia.app.db.DbRequestSearchRegionQueries
import com.cynelia.app.db.DbRequestServices
import com.cynelia.app.db.DbRequestServicesQueries
import com.cynelia.app.db.DbRequestTags
import com.cynelia.app.db.DbRequestTagsQueries
import com.cynelia.app.db.DbRequestType
import com.cynelia.app.db.DbRequestTypeQueries
import com.cynelia.app.db.DbRequestVisited
import com.cynelia.app.db.DbRequestVisitedQueries
import com.cynelia.app.db.DbResidences
import com.cynelia.app.db.DbResidencesQueries
import com.cynelia.app.db.DbSector
import com.cynelia.app.db.DbSectorQueries
import com.cynelia.app.db.DbThetaPictureImportedQueries
import com.cynelia.app.db.DbTimes
import com.cynelia.app.db.DbTimesQueries
import com.cynelia.app.db.DbUser
import com.cynelia.app.db.DbUserFilters
import com.cynelia.app.db.DbUserFiltersQueries
import com.cynelia.app.db.DbUserQueries
import com.cynelia.app.db.UserDb
import kotlin.Unit
import kotlin.reflect.KClass

/**
 * Returns the same Schema object on every access, typed for synchronous results, so code can
 * create a database without first building a UserDbImpl; it is read as UserDb::class.schema.
 */
internal val KClass<UserDb>.schema: SqlSchema<QueryResult.Value<Unit>>
  get() = UserDbImpl.Schema

/**
 * Forwards the driver and all 72 adapters positionally, in the same alphabetical order the
 * UserDbImpl constructor declares them. Every adapter parameter has its own distinct type, so if
 * the two lists ever fall out of step the call fails to compile rather than wiring one table's
 * adapter into another. All query objects are built during this call, so every adapter must be
 * ready before it is made.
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

/**
 * Holds one query object per table, each built from the same driver in declaration order when the
 * instance is constructed, and gets transaction support from TransacterImpl over that driver. The
 * adapter parameters are not kept as fields; each is used only to build the query objects that
 * need it. Several adapters reach more than one query object: DbAgency, DbCompany, DbUser,
 * DbContact and DbProduct among them. Nothing in this class opens or closes the driver.
 */
internal class UserDbImpl(
  driver: SqlDriver,
  dbAgencyAccountAdapter: DbAgencyAccount.Adapter,
  dbAgencyAdapter: DbAgency.Adapter,
  dbAgencyFiltersAdapter: DbAgencyFilters.Adapter,
  dbAgencyNetworkAdapter: DbAgencyNetwork.Adapter,
  dbAgencyPartnerAdapter: DbAgencyPartner.Adapter,
  dbAgencyProviderAdapter: DbAgencyProvider.Adapter,
  dbAgencySubscriptionAdapter: DbAgencySubscription.Adapter,
  dbBookAdapter: DbBook.Adapter,
  dbBookFilterAdapter: DbBookFilter.Adapter,
  dbBookPropertyAdapter: DbBookProperty.Adapter,
  dbBrandAdapter: DbBrand.Adapter,
  dbCalendarAdapter: DbCalendar.Adapter,
  dbCatalogLotAdapter: DbCatalogLot.Adapter,
  dbCityAdapter: DbCity.Adapter,
  dbCompanyAdapter: DbCompany.Adapter,
  dbContactAdapter: DbContact.Adapter,
  dbContactFiltersAdapter: DbContactFilters.Adapter,
  dbContactSpouseAdapter: DbContactSpouse.Adapter,
  dbContactVisitedAdapter: DbContactVisited.Adapter,
  dbContractAdapter: DbContract.Adapter,
  dbCrossingAdapter: DbCrossing.Adapter,
  dbCustomTagsAdapter: DbCustomTags.Adapter,
  dbDistrictAdapter: DbDistrict.Adapter,
  dbDocumentsAdapter: DbDocuments.Adapter,
  dbEmailingAdapter: DbEmailing.Adapter,
  dbHistoricAdapter: DbHistoric.Adapter,
  dbHistoricProductAdapter: DbHistoricProduct.Adapter,
  dbHomeCountersAdapter: DbHomeCounters.Adapter,
  dbLeadCustomersAdapter: DbLeadCustomers.Adapter,
  dbLeadFiltersAdapter: DbLeadFilters.Adapter,
  dbLeadProvidersAdapter: DbLeadProviders.Adapter,
  dbLeadSearchAdapter: DbLeadSearch.Adapter,
  dbLeadsAdapter: DbLeads.Adapter,
  dbNewsAdapter: DbNews.Adapter,
  dbProductAdapter: DbProduct.Adapter,
  dbProductAgreementAdapter: DbProductAgreement.Adapter,
  dbProductAreasAdapter: DbProductAreas.Adapter,
  dbProductAuctionAdapter: DbProductAuction.Adapter,
  dbProductBookmarkedAdapter: DbProductBookmarked.Adapter,
  dbProductCartedAdapter: DbProductCarted.Adapter,
  dbProductCommentAdapter: DbProductComment.Adapter,
  dbProductConstructionAdapter: DbProductConstruction.Adapter,
  dbProductFiltersAdapter: DbProductFilters.Adapter,
  dbProductLandAdapter: DbProductLand.Adapter,
  dbProductNetworksAdapter: DbProductNetworks.Adapter,
  dbProductPriceAdapter: DbProductPrice.Adapter,
  dbProductResidenceAdapter: DbProductResidence.Adapter,
  dbProductServiceAdapter: DbProductService.Adapter,
  dbProductTagAdapter: DbProductTag.Adapter,
  dbProductVisitAdapter: DbProductVisit.Adapter,
  dbProductVisitedAdapter: DbProductVisited.Adapter,
  dbRegionAdapter: DbRegion.Adapter,
  dbRemindersAdapter: DbReminders.Adapter,
  dbRequestAdapter: DbRequest.Adapter,
  dbRequestAgreementAdapter: DbRequestAgreement.Adapter,
  dbRequestCounterAdapter: DbRequestCounter.Adapter,
  dbRequestCrossingAdapter: DbRequestCrossing.Adapter,
  dbRequestFiltersAdapter: DbRequestFilters.Adapter,
  dbRequestProximitiesAdapter: DbRequestProximities.Adapter,
  dbRequestSearchAdapter: DbRequestSearch.Adapter,
  dbRequestSearchCityAdapter: DbRequestSearchCity.Adapter,
  dbRequestSearchDistrictAdapter: DbRequestSearchDistrict.Adapter,
  dbRequestSearchRegionAdapter: DbRequestSearchRegion.Adapter,
  dbRequestServicesAdapter: DbRequestServices.Adapter,
  dbRequestTagsAdapter: DbRequestTags.Adapter,
  dbRequestTypeAdapter: DbRequestType.Adapter,
  dbRequestVisitedAdapter: DbRequestVisited.Adapter,
  dbResidencesAdapter: DbResidences.Adapter,
  dbSectorAdapter: DbSector.Adapter,
  dbTimesAdapter: DbTimes.Adapter,
  dbUserAdapter: DbUser.Adapter,
  dbUserFiltersAdapter: DbUserFilters.Adapter,
) : TransacterImpl(driver), UserDb {
  // Besides its own adapter, this gets the DbAgencyNetwork and DbCompany adapters, so its
  // statements can convert columns from those tables too; a column-type change in either of them
  // affects this object as well as their own query objects.
  public override val dbAgencyQueries: DbAgencyQueries = DbAgencyQueries(driver,
      dbAgencyAdapter, dbAgencyNetworkAdapter, dbCompanyAdapter)

  // Its adapter goes to no other query object, so a change to DbAgencyAccount's column types stays
  // confined to this object and the table definition.
  public override val dbAgencyAccountQueries: DbAgencyAccountQueries =
      DbAgencyAccountQueries(driver, dbAgencyAccountAdapter)

  // Gets only the DbAgencyFilters adapter; because that table has no key, whether it holds one row
  // or many is decided by the statements in this query class, not by the schema.
  public override val dbAgencyFiltersQueries: DbAgencyFiltersQueries =
      DbAgencyFiltersQueries(driver, dbAgencyFiltersAdapter)

  // The same DbAgencyNetwork adapter is also handed to dbAgencyQueries, so both objects convert
  // that table's columns identically.
  public override val dbAgencyNetworkQueries: DbAgencyNetworkQueries =
      DbAgencyNetworkQueries(driver, dbAgencyNetworkAdapter)

  // Gets only the DbAgencyPartner adapter, which no other query object receives.
  public override val dbAgencyPartnerQueries: DbAgencyPartnerQueries =
      DbAgencyPartnerQueries(driver, dbAgencyPartnerAdapter)

  // Gets only the DbAgencyProvider adapter, which no other query object receives.
  public override val dbAgencyProviderQueries: DbAgencyProviderQueries =
      DbAgencyProviderQueries(driver, dbAgencyProviderAdapter)

  // Gets only the DbAgencySubscription adapter, which no other query object receives.
  public override val dbAgencySubscriptionQueries: DbAgencySubscriptionQueries =
      DbAgencySubscriptionQueries(driver, dbAgencySubscriptionAdapter)

  // Also receives the DbBookProperty adapter, so statements here can convert DbBookProperty
  // columns alongside DbBook ones.
  public override val dbBookQueries: DbBookQueries = DbBookQueries(driver, dbBookAdapter,
      dbBookPropertyAdapter)

  // Gets only the DbBookFilter adapter; since its table has no key, repeated inserts add rows
  // unless the statements here remove old ones.
  public override val dbBookFilterQueries: DbBookFilterQueries =
      DbBookFilterQueries(driver, dbBookFilterAdapter)

  // Shares its adapter with dbBookQueries, so both objects read DbBookProperty columns the same
  // way.
  public override val dbBookPropertyQueries: DbBookPropertyQueries =
      DbBookPropertyQueries(driver, dbBookPropertyAdapter)

  // Gets only the DbBrand adapter, which no other query object receives.
  public override val dbBrandQueries: DbBrandQueries = DbBrandQueries(driver, dbBrandAdapter)

  // Receives four adapters (DbCalendar, DbContact, DbProduct and DbHistoric), so its statements
  // can bind or return columns from those tables together with calendar columns. A change to any
  // of the four reaches this object as well.
  public override val dbCalendarQueries: DbCalendarQueries = DbCalendarQueries(driver,
      dbCalendarAdapter, dbContactAdapter, dbProductAdapter, dbHistoricAdapter)

  // Gets only the DbCatalogLot adapter, which no other query object receives.
  public override val dbCatalogLotQueries: DbCatalogLotQueries =
      DbCatalogLotQueries(driver, dbCatalogLotAdapter)

  // Gets only the DbCity adapter, which no other query object receives.
  public override val dbCityQueries: DbCityQueries = DbCityQueries(driver, dbCityAdapter)

  // The DbCompany adapter given here is also shared with the agency, contact, leads, product and
  // request query objects, so a change to it affects all six.
  public override val dbCompanyQueries: DbCompanyQueries = DbCompanyQueries(driver,
      dbCompanyAdapter)

  // Besides its own adapter, this gets DbAgency, DbCompany and DbUser, so contact statements can
  // carry agency, company and user columns converted the same way those tables' own query objects
  // convert them.
  public override val dbContactQueries: DbContactQueries = DbContactQueries(driver,
      dbContactAdapter, dbAgencyAdapter, dbCompanyAdapter, dbUserAdapter)

  // Gets only the DbContactFilters adapter, which no other query object receives.
  public override val dbContactFiltersQueries: DbContactFiltersQueries =
      DbContactFiltersQueries(driver, dbContactFiltersAdapter)

  // Gets only the DbContactSpouse adapter, which no other query object receives.
  public override val dbContactSpouseQueries: DbContactSpouseQueries =
      DbContactSpouseQueries(driver, dbContactSpouseAdapter)

  // Gets only the DbContactVisited adapter, which no other query object receives.
  public override val dbContactVisitedQueries: DbContactVisitedQueries =
      DbContactVisitedQueries(driver, dbContactVisitedAdapter)

  // Gets only the DbContract adapter, which no other query object receives.
  public override val dbContractQueries: DbContractQueries =
      DbContractQueries(driver, dbContractAdapter)

  // The DbCrossing adapter is also passed to dbRequestQueries, so crossing columns decode the same
  // way in both.
  public override val dbCrossingQueries: DbCrossingQueries = DbCrossingQueries(driver,
      dbCrossingAdapter)

  // Gets only the DbCustomTags adapter, which no other query object receives.
  public override val dbCustomTagsQueries: DbCustomTagsQueries =
      DbCustomTagsQueries(driver, dbCustomTagsAdapter)

  // Gets only the DbDistrict adapter, which no other query object receives.
  public override val dbDistrictQueries: DbDistrictQueries = DbDistrictQueries(driver,
      dbDistrictAdapter)

  // Gets only the DbDocuments adapter, which no other query object receives.
  public override val dbDocumentsQueries: DbDocumentsQueries =
      DbDocumentsQueries(driver, dbDocumentsAdapter)

  // The DbEmailing adapter is also passed to dbRequestQueries, so both objects convert its columns
  // identically.
  public override val dbEmailingQueries: DbEmailingQueries = DbEmailingQueries(driver,
      dbEmailingAdapter)

  // The DbHistoric adapter is shared with dbCalendarQueries, so calendar statements decode
  // historic columns the same way this object does.
  public override val dbHistoricQueries: DbHistoricQueries = DbHistoricQueries(driver,
      dbHistoricAdapter)

  // Gets only the DbHistoricProduct adapter, which no other query object receives.
  public override val dbHistoricProductQueries: DbHistoricProductQueries =
      DbHistoricProductQueries(driver, dbHistoricProductAdapter)

  // Gets only the DbHomeCounters adapter, which no other query object receives.
  public override val dbHomeCountersQueries: DbHomeCountersQueries =
      DbHomeCountersQueries(driver, dbHomeCountersAdapter)

  // Gets only the DbLeadCustomers adapter, which no other query object receives.
  public override val dbLeadCustomersQueries: DbLeadCustomersQueries =
      DbLeadCustomersQueries(driver, dbLeadCustomersAdapter)

  // Gets only the DbLeadFilters adapter, which no other query object receives.
  public override val dbLeadFiltersQueries: DbLeadFiltersQueries =
      DbLeadFiltersQueries(driver, dbLeadFiltersAdapter)

  // Gets only the DbLeadProviders adapter, which no other query object receives.
  public override val dbLeadProvidersQueries: DbLeadProvidersQueries =
      DbLeadProvidersQueries(driver, dbLeadProvidersAdapter)

  // The DbLeadSearch adapter is also handed to dbLeadsQueries, so lead statements decode search
  // columns the same way.
  public override val dbLeadSearchQueries: DbLeadSearchQueries =
      DbLeadSearchQueries(driver, dbLeadSearchAdapter)

  // Gets five adapters (DbLeads, DbAgency, DbUser, DbCompany, DbLeadSearch). They are passed
  // positionally in an order that follows DbLeadsQueries' own parameter list rather than the
  // alphabetical constructor order. Because each has a distinct type, a misplaced argument fails
  // to compile.
  public override val dbLeadsQueries: DbLeadsQueries = DbLeadsQueries(driver, dbLeadsAdapter,
      dbAgencyAdapter, dbUserAdapter, dbCompanyAdapter, dbLeadSearchAdapter)

  // Gets only the DbNews adapter, which no other query object receives.
  public override val dbNewsQueries: DbNewsQueries = DbNewsQueries(driver, dbNewsAdapter)

  // Besides its own adapter, this receives DbContact, DbProductAgreement, DbAgency, DbCompany,
  // DbProductNetworks, DbUser, DbProductAreas, DbProductService and DbProductTag. A column-type
  // change in any of those tables therefore reaches product statements too. The price, land,
  // auction, construction, residence, visit and comment adapters are not passed here.
  public override val dbProductQueries: DbProductQueries = DbProductQueries(driver,
      dbProductAdapter, dbContactAdapter, dbProductAgreementAdapter, dbAgencyAdapter,
      dbCompanyAdapter, dbProductNetworksAdapter, dbUserAdapter, dbProductAreasAdapter,
      dbProductServiceAdapter, dbProductTagAdapter)

  // The DbProductAgreement adapter is also used by dbProductQueries.
  public override val dbProductAgreementQueries: DbProductAgreementQueries =
      DbProductAgreementQueries(driver, dbProductAgreementAdapter)

  // The DbProductAreas adapter is also used by dbProductQueries.
  public override val dbProductAreasQueries: DbProductAreasQueries =
      DbProductAreasQueries(driver, dbProductAreasAdapter)

  // The DbProductAuction adapter goes to no other query object.
  public override val dbProductAuctionQueries: DbProductAuctionQueries =
      DbProductAuctionQueries(driver, dbProductAuctionAdapter)

  // The DbProductBookmarked adapter goes to no other query object.
  public override val dbProductBookmarkedQueries: DbProductBookmarkedQueries =
      DbProductBookmarkedQueries(driver, dbProductBookmarkedAdapter)

  // The DbProductCarted adapter goes to no other query object.
  public override val dbProductCartedQueries: DbProductCartedQueries =
      DbProductCartedQueries(driver, dbProductCartedAdapter)

  // The DbProductComment adapter goes to no other query object, including dbProductQueries.
  public override val dbProductCommentQueries: DbProductCommentQueries =
      DbProductCommentQueries(driver, dbProductCommentAdapter)

  // The DbProductConstruction adapter goes to no other query object.
  public override val dbProductConstructionQueries: DbProductConstructionQueries =
      DbProductConstructionQueries(driver, dbProductConstructionAdapter)

  // The DbProductFilters adapter goes to no other query object.
  public override val dbProductFiltersQueries: DbProductFiltersQueries =
      DbProductFiltersQueries(driver, dbProductFiltersAdapter)

  // The DbProductLand adapter goes to no other query object.
  public override val dbProductLandQueries: DbProductLandQueries =
      DbProductLandQueries(driver, dbProductLandAdapter)

  // The DbProductNetworks adapter is shared with dbProductQueries.
  public override val dbProductNetworksQueries: DbProductNetworksQueries =
      DbProductNetworksQueries(driver, dbProductNetworksAdapter)

  // The DbProductPrice adapter is not given to dbProductQueries, so price columns are converted
  // only through this object.
  public override val dbProductPriceQueries: DbProductPriceQueries =
      DbProductPriceQueries(driver, dbProductPriceAdapter)

  // The DbProductResidence adapter goes to no other query object.
  public override val dbProductResidenceQueries: DbProductResidenceQueries =
      DbProductResidenceQueries(driver, dbProductResidenceAdapter)

  // The DbProductService adapter is shared with dbProductQueries.
  public override val dbProductServiceQueries: DbProductServiceQueries =
      DbProductServiceQueries(driver, dbProductServiceAdapter)

  // The DbProductTag adapter is shared with dbProductQueries.
  public override val dbProductTagQueries: DbProductTagQueries =
      DbProductTagQueries(driver, dbProductTagAdapter)

  // The DbProductVisit adapter goes to no other query object.
  public override val dbProductVisitQueries: DbProductVisitQueries =
      DbProductVisitQueries(driver, dbProductVisitAdapter)

  // The DbProductVisited adapter goes to no other query object.
  public override val dbProductVisitedQueries: DbProductVisitedQueries =
      DbProductVisitedQueries(driver, dbProductVisitedAdapter)

  // Gets only the DbRegion adapter, which no other query object receives.
  public override val dbRegionQueries: DbRegionQueries = DbRegionQueries(driver, dbRegionAdapter)

  // Gets only the DbReminders adapter, which no other query object receives.
  public override val dbRemindersQueries: DbRemindersQueries =
      DbRemindersQueries(driver, dbRemindersAdapter)

  // Receives sixteen adapters, more than any other query object. Besides its own, it gets
  // DbContact, DbCrossing and DbEmailing; the request search, search district, search city and
  // search region adapters; the request type, agreement, tags, services and proximities adapters;
  // and DbAgency, DbCompany and DbUser. A change to any of these alters how request statements
  // bind or read that table's columns.
  public override val dbRequestQueries: DbRequestQueries = DbRequestQueries(driver, dbRequestAdapter,
      dbContactAdapter, dbCrossingAdapter, dbEmailingAdapter, dbRequestSearchAdapter,
      dbRequestSearchDistrictAdapter, dbRequestSearchCityAdapter, dbRequestSearchRegionAdapter,
      dbRequestTypeAdapter, dbRequestAgreementAdapter, dbRequestTagsAdapter, dbRequestServicesAdapter,
      dbRequestProximitiesAdapter, dbAgencyAdapter, dbCompanyAdapter, dbUserAdapter)

  // The DbRequestAgreement adapter is also used by dbRequestQueries.
  public override val dbRequestAgreementQueries: DbRequestAgreementQueries =
      DbRequestAgreementQueries(driver, dbRequestAgreementAdapter)

  // The property and query class use the plural name DbRequestCounters, while the table and
  // adapter are named DbRequestCounter.
  public override val dbRequestCountersQueries: DbRequestCountersQueries =
      DbRequestCountersQueries(driver, dbRequestCounterAdapter)

  // Also gets the DbRequest adapter, so crossing statements can decode request columns the same
  // way dbRequestQueries does.
  public override val dbRequestCrossingQueries: DbRequestCrossingQueries =
      DbRequestCrossingQueries(driver, dbRequestCrossingAdapter, dbRequestAdapter)

  // Gets only the DbRequestFilters adapter, which no other query object receives.
  public override val dbRequestFiltersQueries: DbRequestFiltersQueries =
      DbRequestFiltersQueries(driver, dbRequestFiltersAdapter)

  // The DbRequestProximities adapter is shared with dbRequestQueries.
  public override val dbRequestProximitiesQueries: DbRequestProximitiesQueries =
      DbRequestProximitiesQueries(driver, dbRequestProximitiesAdapter)

  // The DbRequestSearch adapter is shared with dbRequestQueries.
  public override val dbRequestSearchQueries: DbRequestSearchQueries =
      DbRequestSearchQueries(driver, dbRequestSearchAdapter)

  // The DbRequestSearchCity adapter is shared with dbRequestQueries.
  public override val dbRequestSearchCityQueries: DbRequestSearchCityQueries =
      DbRequestSearchCityQueries(driver, dbRequestSearchCityAdapter)

  // The DbRequestSearchDistrict adapter is shared with dbRequestQueries.
  public override val dbRequestSearchDistrictQueries: DbRequestSearchDistrictQueries =
      DbRequestSearchDistrictQueries(driver, dbRequestSearchDistrictAdapter)

  // The DbRequestSearchRegion adapter is shared with dbRequestQueries.
  public override val dbRequestSearchRegionQueries: DbRequestSearchRegionQueries =
      DbRequestSearchRegionQueries(driver, dbRequestSearchRegionAdapter)

  // The DbRequestServices adapter is shared with dbRequestQueries.
  public override val dbRequestServicesQueries: DbRequestServicesQueries =
      DbRequestServicesQueries(driver, dbRequestServicesAdapter)

  // The DbRequestTags adapter is shared with dbRequestQueries.
  public override val dbRequestTagsQueries: DbRequestTagsQueries =
      DbRequestTagsQueries(driver, dbRequestTagsAdapter)

  // The DbRequestType adapter is shared with dbRequestQueries.
  public override val dbRequestTypeQueries: DbRequestTypeQueries =
      DbRequestTypeQueries(driver, dbRequestTypeAdapter)

  // The DbRequestVisited adapter goes to no other query object.
  public override val dbRequestVisitedQueries: DbRequestVisitedQueries =
      DbRequestVisitedQueries(driver, dbRequestVisitedAdapter)

  // Gets only the DbResidences adapter, which no other query object receives.
  public override val dbResidencesQueries: DbResidencesQueries =
      DbResidencesQueries(driver, dbResidencesAdapter)

  // Gets only the DbSector adapter, which no other query object receives.
  public override val dbSectorQueries: DbSectorQueries = DbSectorQueries(driver, dbSectorAdapter)

  // Built from the driver alone. No DbThetaPictureImported adapter is among the parameters, and
  // its table holds only two non-null TEXT columns.
  public override val dbThetaPictureImportedQueries: DbThetaPictureImportedQueries =
      DbThetaPictureImportedQueries(driver)

  // Gets only the DbTimes adapter, which no other query object receives.
  public override val dbTimesQueries: DbTimesQueries = DbTimesQueries(driver, dbTimesAdapter)

  // The DbUser adapter is also shared with the contact, leads, product and request query objects,
  // so a change to it affects all five.
  public override val dbUserQueries: DbUserQueries = DbUserQueries(driver, dbUserAdapter)

  // Gets only the DbUserFilters adapter, which no other query object receives.
  public override val dbUserFiltersQueries: DbUserFiltersQueries =
      DbUserFiltersQueries(driver, dbUserFiltersAdapter)

  // Implements SqlSchema with synchronous results. It is a singleton, so every access through the
  // schema extension returns this same object.
  public object Schema : SqlSchema<QueryResult.Value<Unit>> {
    // Fixed at 1. Code that uses a SqlSchema compares this value with the version recorded for an
    // existing database to choose between create and migrate.
    public override val version: Long
      get() = 1

    // Executes 73 CREATE TABLE statements one after another and then returns QueryResult.Unit.
    // Each statement is passed a null identifier and a parameter count of 0 because the SQL has no
    // bind arguments. No table declares a foreign key, so statement order carries no dependency.
    // None uses IF NOT EXISTS, so running create where one of these tables already exists fails at
    // that statement. No transaction is opened here, so a failure part-way leaves the earlier
    // tables in place unless the caller wrapped the call in one.
    public override fun create(driver: SqlDriver): QueryResult.Value<Unit> {
      // trimMargin strips each line up to and including its leading pipe, and the same pattern is
      // used for every table. DbAgency keys agencies by id and requires most columns, including
      // coordinates, contact fields and TEXT created_at and updated_at. Only active,
      // subscription_id, account_id, brand_id, company_id and address_more may be null.
      driver.execute(null, """
          |CREATE TABLE DbAgency (
          |    id INTEGER NOT NULL PRIMARY KEY,
          |    crm_refence TEXT NOT NULL,
          |    bill_reference TEXT NOT NULL,
          |    active INTEGER,
          |    name TEXT NOT NULL,
          |    subscription_id INTEGER,
          |    account_id INTEGER,
          |    brand_id INTEGER,
          |    company_id INTEGER,
          |    address TEXT NOT NULL,
          |    address_more TEXT,
          |    zipcode TEXT NOT NULL,
          |    country TEXT NOT NULL,
          |    city_id INTEGER NOT NULL,
          |    region_id INTEGER NOT NULL,
          |    latitude REAL NOT NULL,
          |    longitude REAL NOT NULL,
          |    email TEXT NOT NULL,
          |    phone_code INTEGER NOT NULL,
          |    phone TEXT NOT NULL,
          |    fax_code INTEGER NOT NULL,
          |    fax TEXT NOT NULL,
          |    url TEXT NOT NULL,
          |    logo TEXT NOT NULL,
          |    logo_svg TEXT NOT NULL,
          |    picture TEXT NOT NULL,
          |    last_login_at TEXT NOT NULL,
          |    currency TEXT NOT NULL,
          |    timetable TEXT NOT NULL,
          |    created_at TEXT NOT NULL,
          |    updated_at TEXT NOT NULL
          |
          |--     subscription TEXT NOT NULL,
          |--     networks TEXT
          |--     region TEXT NOT NULL,
          |--     city TEXT NOT NULL,
          |--     parameters TEXT NOT NULL,
          |--     providers TEXT NOT NULL,
          |--     networks TEXT NOT NULL,
          |--     rates TEXT NOT NULL
          |--     partners TEXT NOT NULL,
          |--     account TEXT NOT NULL,
          |--     company TEXT NOT NULL,
          |--     brand TEXT NOT NULL
          |)
          """.trimMargin(), 0)
      // Composite key (agency_id, id): agency 3 can hold accounts 1 and 2, but a second row for
      // (3, 1) violates the key unless the inserting statement resolves the conflict.
      driver.execute(null, """
          |CREATE TABLE DbAgencyAccount (
          |    agency_id INTEGER NOT NULL,
          |    id INTEGER,
          |    name TEXT,
          |    PRIMARY KEY (agency_id, id)
          |)
          """.trimMargin(), 0)
      // Two nullable columns and no primary key, so the table accepts any number of rows,
      // including identical ones.
      driver.execute(null, """
          |CREATE TABLE DbAgencyFilters (
          |    company INTEGER,
          |    network INTEGER
          |)
          """.trimMargin(), 0)
      // Keyed by (agency_id, id); name and brand_name are optional, so a network row can exist
      // with only its two ids.
      driver.execute(null, """
          |CREATE TABLE DbAgencyNetwork (
          |    agency_id INTEGER NOT NULL,
          |    id INTEGER NOT NULL,
          |    name TEXT,
          |    brand_name TEXT,
          |    PRIMARY KEY (agency_id, id)
          |)
          """.trimMargin(), 0)
      // Keyed by (agency_id, type), so within one agency the type, not an id, tells rows apart and
      // each type appears at most once. amount is NOT NULL with no default and must be given on
      // every insert.
      driver.execute(null, """
          |CREATE TABLE DbAgencyPartner (
          |    agency_id INTEGER NOT NULL,
          |    type INTEGER,
          |    name TEXT,
          |    reference TEXT,
          |    amount INTEGER NOT NULL,
          |    currency TEXT,
          |    PRIMARY KEY (agency_id, type)
          |)
          """.trimMargin(), 0)
      // Keyed by (agency_id, id); exchange and type columns are optional, so a provider row needs
      // only its two ids.
      driver.execute(null, """
          |CREATE TABLE DbAgencyProvider (
          |    agency_id INTEGER NOT NULL,
          |    id INTEGER NOT NULL,
          |    exchange_id INTEGER,
          |    type_id INTEGER,
          |    name TEXT,
          |    picture_url TEXT,
          |    exchange_name TEXT,
          |    PRIMARY KEY (agency_id, id)
          |)
          """.trimMargin(), 0)
      // Same (agency_id, id) key shape as DbAgencyAccount: one row per subscription id within an
      // agency.
      driver.execute(null, """
          |CREATE TABLE DbAgencySubscription (
          |    agency_id INTEGER NOT NULL,
          |    id INTEGER,
          |    name TEXT,
          |    PRIMARY KEY (agency_id, id)
          |)
          """.trimMargin(), 0)
      // Every column but id may be null. reference is INTEGER while subreference is TEXT, so the
      // two cannot be compared without a conversion. Some separators here are tab characters,
      // which SQL treats like spaces.
      driver.execute(null, """
          |CREATE TABLE DbBook (
          |    id INTEGER NOT NULL PRIMARY KEY,
          |    company_id INTEGER,
          |    agency_id INTEGER,
          |    user_id	INTEGER,
          |    step_id	INTEGER,
          |    type_id	INTEGER,
          |    subtype_id INTEGER,
          |    contracted_at TEXT,
          |    start_at TEXT,
          |    end_at TEXT,
          |    reference INTEGER,
          |    subreference TEXT,
          |    owner_id INTEGER,
          |    owner_name TEXT,
          |    comment	TEXT,
          |    created_at TEXT,
          |    created_by TEXT,
          |    updated_at TEXT,
          |    updated_by TEXT,
          |    histories TEXT
          |)
          """.trimMargin(), 0)
      // No key and all columns nullable; type, step and agreement each hold a single TEXT value
      // per row.
      driver.execute(null, """
          |CREATE TABLE DbBookFilter (
          |    agency_id INTEGER,
          |    user_id	INTEGER,
          |    type TEXT,
          |    step TEXT,
          |    agreement TEXT
          |)
          """.trimMargin(), 0)
      // Keyed by book_id, so at most one property row exists per book id; every address and city
      // column is optional.
      driver.execute(null, """
          |CREATE TABLE DbBookProperty (
          |    book_id INTEGER NOT NULL PRIMARY KEY,
          |    property_id INTEGER,
          |    type_id INTEGER,
          |    address1 TEXT,
          |    address2 TEXT,
          |    zipcode TEXT,
          |    country TEXT,
          |    city_id INTEGER
          |)
          """.trimMargin(), 0)
      // Keyed by id, with every other column nullable; logo and logo_svg are separate TEXT
      // columns.
      driver.execute(null, """
          |CREATE TABLE DbBrand (
          |    id INTEGER NOT NULL PRIMARY KEY,
          |    account_id INTEGER,
          |    name TEXT,
          |    template TEXT,
          |    extranet_template TEXT,
          |    logo TEXT,
          |    logo_svg TEXT,
          |    website_url TEXT,
          |    software_url TEXT
          |)
          """.trimMargin(), 0)
      // Six columns are required: start_at, end_at, start_tz, end_tz, created_at and updated_at,
      // all TEXT. The contact, history, property, user, group and parent ids are optional, so an
      // entry can exist without links to any of them. guests is a single TEXT value.
      driver.execute(null, """
          |CREATE TABLE DbCalendar (
          |    id INTEGER NOT NULL PRIMARY KEY,
          |    reference TEXT,
          |    contact_id INTEGER,
          |    history_id INTEGER,
          |    property_id INTEGER,
          |    user_id INTEGER,
          |    group_id INTEGER,
          |    parent_id INTEGER,
          |    start_at TEXT NOT NULL,
          |    end_at TEXT NOT NULL,
          |    start_tz TEXT NOT NULL,
          |    end_tz TEXT NOT NULL,
          |    subject TEXT,
          |    location TEXT,
          |    description TEXT,
          |    repeat TEXT,
          |    repeat_end_at TEXT,
          |    created_by INTEGER,
          |    created_at TEXT NOT NULL,
          |    updated_by INTEGER,
          |    updated_at TEXT NOT NULL,
          |    guests TEXT
          |)
          """.trimMargin(), 0)
      // names must be present, while rank and company_id may be null.
      driver.execute(null, """
          |CREATE TABLE DbCatalogLot (
          |    id INTEGER NOT NULL PRIMARY KEY,
          |    company_id INTEGER,
          |    rank TEXT,
          |    names TEXT NOT NULL
          |)
          """.trimMargin(), 0)
      // latitude and longitude are REAL NOT NULL, so a city without coordinates cannot be stored;
      // zipcode and zipcodes are separate optional TEXT columns.
      driver.execute(null, """
          |CREATE TABLE DbCity (
          |    id INTEGER NOT NULL PRIMARY KEY,
          |    region_id INTEGER,
          |    country TEXT,
          |    name TEXT,
          |    zipcode TEXT,
          |    zipcodes TEXT,
          |    latitude REAL NOT NULL,
          |    longitude REAL NOT NULL
          |)
          """.trimMargin(), 0)
      // Keyed by id; account_id, name and market may all be null.
      driver.execute(null, """
          |CREATE TABLE DbCompany (
          |    id INTEGER NOT NULL PRIMARY KEY,
          |    account_id INTEGER,
          |    name TEXT,
          |    market TEXT
          |)
          """.trimMargin(), 0)
      // Sixteen columns besides id are NOT NULL with no default, so every insert must supply them:
      // contact_id, agency_id, user_id, category_id, activity_id, title_id, lastname, firstname,
      // city_id, relationship_id, civil_status_id, mailing, emailing, magazine, company_id and
      // brand_id. isPartial falls back to 0 when omitted.
      driver.execute(null, """
          |CREATE TABLE DbContact (
          |    id INTEGER NOT NULL PRIMARY KEY,
          |    reference TEXT,
          |    contact_id INTEGER NOT NULL,
          |    agency_id INTEGER NOT NULL,
          |    user_id INTEGER NOT NULL,
          |    category_id INTEGER NOT NULL,
          |    activity_id INTEGER NOT NULL,
          |    title_id INTEGER NOT NULL,
          |    lastname TEXT NOT NULL,
          |    firstname TEXT NOT NULL,
          |    name TEXT,
          |    birthday_at TEXT,
          |    nationality TEXT,
          |    email TEXT,
          |    phone TEXT,
          |    mobile TEXT,
          |    birthplace TEXT,
          |    taxcode TEXT,
          |    fax TEXT,
          |    address TEXT,
          |    address_more TEXT,
          |    city_id INTEGER NOT NULL,
          |    city_value TEXT,
          |    postalcode TEXT,
          |    zipcode TEXT,
          |    country TEXT,
          |    comment TEXT,
          |    currency TEXT,
          |    relationship_id INTEGER NOT NULL,
          |    civil_status_id INTEGER NOT NULL,
          |    incoming_action_at TEXT,
          |    outgoing_action_at TEXT,
          |    job TEXT,
          |    children INTEGER,
          |    vat_number TEXT,
          |    languages TEXT,
          |    website TEXT,
          |    created_at TEXT,
          |    created_by TEXT,
          |    updated_at TEXT,
          |    updated_by TEXT,
          |    city TEXT,
          |    mailing INTEGER NOT NULL,
          |    emailing INTEGER NOT NULL,
          |    magazine INTEGER NOT NULL,
          |    extranet TEXT,
          |    contact_method TEXT,
          |    tags TEXT,
          |    custom_tags TEXT,
          |    company_id INTEGER NOT NULL,
          |    brand_id INTEGER NOT NULL,
          |    reminders TEXT,
          |    isPartial INTEGER NOT NULL DEFAULT 0
          |)
          """.trimMargin(), 0)
      // No key. Six columns (matrimonialStatus, maritalStatus, user, agency, company, brand) are
      // NOT NULL DEFAULT -1. An insert that gives only activity therefore stores -1 in those six
      // and NULL in the other seven.
      driver.execute(null, """
          |CREATE TABLE DbContactFilters (
          |    activity TEXT,
          |    email INTEGER,
          |    phone INTEGER,
          |    mobile INTEGER,
          |    extranet INTEGER,
          |    mailing TEXT,
          |    emailing TEXT,
          |    magazine TEXT,
          |    matrimonialStatus INTEGER NOT NULL DEFAULT -1,
          |    maritalStatus INTEGER NOT NULL DEFAULT -1,
          |    user INTEGER NOT NULL DEFAULT -1,
          |    agency INTEGER NOT NULL DEFAULT -1,
          |    company INTEGER NOT NULL DEFAULT -1,
          |    brand INTEGER NOT NULL DEFAULT -1
          |)
          """.trimMargin(), 0)
      // Keyed by contact_id, so a contact id has at most one spouse row; every other column,
      // including title_id, is optional.
      driver.execute(null, """
          |CREATE TABLE DbContactSpouse (
          |    contact_id INTEGER NOT NULL PRIMARY KEY,
          |    birthday_at TEXT,
          |    birthplace TEXT,
          |    subscribe_at TEXT,
          |    email TEXT,
          |    firstname TEXT,
          |    job TEXT,
          |    lastname TEXT,
          |    mobile TEXT,
          |    nationality TEXT,
          |    taxcode TEXT,
          |    title_id INTEGER
          |)
          """.trimMargin(), 0)
      // id is the key, so each id appears once. created_at is INTEGER NOT NULL, unlike the TEXT
      // created_at columns of most other tables, so the two cannot share one conversion.
      driver.execute(null, """
          |CREATE TABLE DbContactVisited (
          |    id INTEGER NOT NULL PRIMARY KEY,
          |    created_at INTEGER NOT NULL
          |)
          """.trimMargin(), 0)
      // Amounts and rates mix types: price, price_seller and deposit are INTEGER, while
      // commission, commission_customer, commission_owner, fees_charged, vat_rate, vat and
      // personal_contribution are REAL. Only contacts, customers and owners are required besides
      // id, and every date column is optional TEXT.
      driver.execute(null, """
          |CREATE TABLE DbContract (
          |    id INTEGER NOT NULL PRIMARY KEY,
          |    agency_id INTEGER,
          |    company_id INTEGER,
          |    brand_id INTEGER,
          |    property_id INTEGER,
          |    request_id INTEGER,
          |    step_id INTEGER,
          |    lock INTEGER,
          |    price INTEGER,
          |    price_seller INTEGER,
          |    deposit_id INTEGER,
          |    deposit INTEGER,
          |    commission REAL,
          |    commission_customer REAL,
          |    commission_owner REAL,
          |    fees_charged REAL,
          |    currency TEXT,
          |    project_at TEXT,
          |    offer_at TEXT,
          |    commitment_at TEXT,
          |    coolingoff_at TEXT,
          |    condition_precedent_at TEXT,
          |    contract_scheduled_at TEXT,
          |    contract_at TEXT,
          |    collected_at TEXT,
          |    tax_notice_at TEXT,
          |    canceled_at TEXT,
          |    vat_rate REAL,
          |    vat REAL,
          |    personal_contribution REAL,
          |    visa_step INTEGER,
          |    comment TEXT,
          |    created_at TEXT,
          |    created_by INTEGER,
          |    updated_at TEXT,
          |    updated_by INTEGER,
          |    contacts TEXT NOT NULL,
          |    customers TEXT NOT NULL,
          |    owners TEXT NOT NULL
          |)
          """.trimMargin(), 0)
      // Keyed by request_id, so there is one crossing row per request; automatic, to_do and
      // other_to_do are nullable INTEGER columns.
      driver.execute(null, """
          |CREATE TABLE DbCrossing (
          |    request_id INTEGER NOT NULL PRIMARY KEY,
          |    at TEXT,
          |    automatic INTEGER,
          |    to_do INTEGER,
          |    other_to_do INTEGER
          |)
          """.trimMargin(), 0)
      // Keyed by id; section is the only other required column.
      driver.execute(null, """
          |CREATE TABLE DbCustomTags (
          |    id INTEGER NOT NULL PRIMARY KEY,
          |    company_id INTEGER,
          |    type_id INTEGER,
          |    field_id INTEGER,
          |    brand_id INTEGER,
          |    section TEXT NOT NULL,
          |    name TEXT,
          |    value TEXT,
          |    unit TEXT
          |)
          """.trimMargin(), 0)
      // city_id, latitude and longitude are required; name may be null.
      driver.execute(null, """
          |CREATE TABLE DbDistrict (
          |    id INTEGER NOT NULL PRIMARY KEY,
          |    city_id INTEGER NOT NULL,
          |    name TEXT,
          |    latitude REAL NOT NULL,
          |    longitude REAL NOT NULL
          |)
          """.trimMargin(), 0)
      // Only folder_id, brand_id, residence_id, property_id and type_id may be null. size,
      // website, extranet and private are INTEGER NOT NULL, so each must be given as a number.
      driver.execute(null, """
          |CREATE TABLE DbDocuments (
          |    id INTEGER NOT NULL PRIMARY KEY,
          |    folder_id INTEGER,
          |    brand_id INTEGER,
          |    company_id INTEGER NOT NULL,
          |    residence_id INTEGER,
          |    property_id INTEGER,
          |    type_id INTEGER,
          |    name TEXT NOT NULL,
          |    url TEXT NOT NULL,
          |    size INTEGER NOT NULL,
          |    culture TEXT NOT NULL,
          |    website INTEGER NOT NULL,
          |    extranet INTEGER NOT NULL,
          |    private INTEGER NOT NULL,
          |    created_by INTEGER NOT NULL,
          |    created_at TEXT NOT NULL,
          |    updated_by INTEGER NOT NULL,
          |    updated_at TEXT NOT NULL,
          |    folder TEXT NOT NULL,
          |    residence TEXT NOT NULL
          |)
          """.trimMargin(), 0)
      // Keyed by request_id while its own id column is nullable, so the request, not id, limits
      // the table to one row.
      driver.execute(null, """
          |CREATE TABLE DbEmailing (
          |    request_id INTEGER NOT NULL PRIMARY KEY,
          |    id INTEGER,
          |    at TEXT,
          |    subscribe_at TEXT,
          |    unsubscribe_at TEXT
          |)
          """.trimMargin(), 0)
      // DEFAULT NULL on the nullable columns gives the same value an omitted nullable column gets
      // anyway. The columns that must be supplied are start_at, start_time, end_time, created_at,
      // updated_at, documents and properties.
      driver.execute(null, """
          |CREATE TABLE DbHistoric (
          |    id INTEGER NOT NULL PRIMARY KEY,
          |    user_id INTEGER DEFAULT NULL,
          |    agency_id INTEGER DEFAULT NULL,
          |    agency_co_id INTEGER DEFAULT NULL,
          |    company_id INTEGER DEFAULT NULL,
          |    brand_id INTEGER DEFAULT NULL,
          |    residence_id INTEGER DEFAULT NULL,
          |    building_id INTEGER DEFAULT NULL,
          |    contact_id INTEGER DEFAULT NULL,
          |    type_id INTEGER DEFAULT NULL,
          |    origin_id INTEGER DEFAULT NULL,
          |    origin_name TEXT DEFAULT NULL,
          |    origin_sub_id INTEGER DEFAULT NULL,
          |    origin_sub_name TEXT DEFAULT NULL,
          |    access_id INTEGER DEFAULT NULL,
          |    calendar_is INTEGER DEFAULT NULL,
          |    start_at TEXT NOT NULL,
          |    start_time TEXT NOT NULL,
          |    end_time TEXT NOT NULL,
          |    email TEXT DEFAULT NULL,
          |    subject TEXT DEFAULT NULL,
          |    content TEXT DEFAULT NULL,
          |    reference TEXT DEFAULT NULL,
          |    auto INTEGER DEFAULT NULL,
          |    created_at TEXT NOT NULL,
          |    created_by INTEGER DEFAULT NULL,
          |    updated_at TEXT NOT NULL,
          |    updated_by INTEGER DEFAULT NULL,
          |    documents TEXT NOT NULL,
          |    properties TEXT NOT NULL
          |)
          """.trimMargin(), 0)
      // historic_id and property_id are required; price is stored as TEXT, and assessment_id and
      // assessment sit side by side as optional columns.
      driver.execute(null, """
          |CREATE TABLE DbHistoricProduct (
          |    id INTEGER NOT NULL PRIMARY KEY,
          |    historic_id INTEGER NOT NULL,
          |    property_id INTEGER NOT NULL,
          |    report_id TEXT,
          |    price TEXT,
          |    period_id INTEGER,
          |    currency TEXT,
          |    assessment_id INTEGER,
          |    assessment TEXT
          |)
          """.trimMargin(), 0)
      // scope is the key, so each scope string has one row. All 17 counters are INTEGER NOT NULL
      // DEFAULT 0: inserting a row with only scope set stores 0 in each, and a later update can
      // change any one counter without touching the rest.
      driver.execute(null, """
          |CREATE TABLE DbHomeCounters (
          |    scope TEXT NOT NULL PRIMARY KEY,
          |    leadTotalItems INTEGER NOT NULL DEFAULT 0,
          |    leadToAffect INTEGER NOT NULL DEFAULT 0,
          |    leadPending INTEGER NOT NULL DEFAULT 0,
          |    requestTotalItems INTEGER NOT NULL DEFAULT 0,
          |    requestCrossingToDo INTEGER NOT NULL DEFAULT 0,
          |    requestIncomplete INTEGER NOT NULL DEFAULT 0,
          |    productTotalItems INTEGER NOT NULL DEFAULT 0,
          |    generalInProgress INTEGER NOT NULL DEFAULT 0,
          |    productPending INTEGER NOT NULL DEFAULT 0,
          |    productPendingApproval INTEGER NOT NULL DEFAULT 0,
          |    totalAgreement INTEGER NOT NULL DEFAULT 0,
          |    agreementExpired INTEGER NOT NULL DEFAULT 0,
          |    agreementExpiredSoon INTEGER NOT NULL DEFAULT 0,
          |    contactTotalItems INTEGER NOT NULL DEFAULT 0,
          |    userTotalItems INTEGER NOT NULL DEFAULT 0,
          |    networkTotalItems INTEGER NOT NULL DEFAULT 0,
          |    agencyTotalItems INTEGER NOT NULL DEFAULT 0
          |)
          """.trimMargin(), 0)
      // Keyed by lead_id; every name and contact field is optional.
      driver.execute(null, """
          |CREATE TABLE DbLeadCustomers (
          |    lead_id INTEGER NOT NULL PRIMARY KEY,
          |    language TEXT,
          |    title_id INTEGER,
          |    lastname TEXT,
          |    firstname TEXT,
          |    email TEXT,
          |    phone TEXT,
          |    mobile TEXT
          |)
          """.trimMargin(), 0)
      // No key. dateStart and dateEnd are NOT NULL with no default, so every insert must provide
      // both; the other eight columns may be null.
      driver.execute(null, """
          |CREATE TABLE DbLeadFilters (
          |    steps TEXT,
          |    type TEXT,
          |    agency INTEGER,
          |    user INTEGER,
          |    company INTEGER,
          |    origin INTEGER,
          |    sub_origin INTEGER,
          |    dateStart TEXT NOT NULL,
          |    dateEnd TEXT NOT NULL,
          |    categories TEXT
          |)
          """.trimMargin(), 0)
      // Keyed by id, with an optional name.
      driver.execute(null, """
          |CREATE TABLE DbLeadProviders (
          |    id INTEGER NOT NULL PRIMARY KEY,
          |    name TEXT
          |)
          """.trimMargin(), 0)
      // Keyed by lead_id. Ranges are split into min and max pairs: room, bedroom and area are
      // REAL, while price is INTEGER. Several id lists, such as type_ids, proximity_ids and
      // region_ids, are each held as a single TEXT value.
      driver.execute(null, """
          |CREATE TABLE DbLeadSearch (
          |    lead_id INTEGER NOT NULL PRIMARY KEY,
          |    category_id INTEGER,
          |    subcategory_id INTEGER,
          |    type_ids TEXT,
          |    subtype_id INTEGER,
          |    origin_id INTEGER,
          |    suborigin_id INTEGER,
          |    country TEXT,
          |    coordonates TEXT,
          |    room_min REAL,
          |    room_max REAL,
          |    bedroom_min REAL,
          |    bedroom_max REAL,
          |    margin INTEGER,
          |    area_min REAL,
          |    area_max REAL,
          |    area_unit_id INTEGER,
          |    area_floor_min INTEGER,
          |    lot INTEGER,
          |    start_at TEXT,
          |    end_at TEXT,
          |    price_min INTEGER,
          |    price_max INTEGER,
          |    price_currency TEXT,
          |    floor_id INTEGER,
          |    floor_equal INTEGER,
          |    floor TEXT,
          |    floor_value REAL,
          |    delivery_at_min TEXT,
          |    delivery_at_max TEXT,
          |    view_id INTEGER,
          |    view_type_id INTEGER,
          |    standing_id INTEGER,
          |    availability_id INTEGER,
          |    condition_id INTEGER,
          |    proximity_ids TEXT,
          |    services_ids TEXT,
          |    activity_ids TEXT,
          |    tag_ids TEXT,
          |    region_ids TEXT,
          |    city_ids TEXT,
          |    district_ids TEXT,
          |    sectors TEXT,
          |    custom_tags TEXT,
          |    areas TEXT
          |)
          """.trimMargin(), 0)
      // Every column except id is nullable, so a lead row can be stored with only its id. opened,
      // assign and closed each pair a TEXT _at column with an INTEGER _by column.
      driver.execute(null, """
          |CREATE TABLE DbLeads (
          |    id INTEGER NOT NULL PRIMARY KEY,
          |    step_id INTEGER,
          |    agency_id INTEGER,
          |    user_id INTEGER,
          |    company_id INTEGER,
          |    type_id INTEGER,
          |    property_id INTEGER,
          |    reference TEXT,
          |    contact_method_id INTEGER,
          |    contact_id INTEGER,
          |    request_id INTEGER,
          |    parent_id INTEGER,
          |    origin_id INTEGER,
          |    suborigin_id INTEGER,
          |    provider_id INTEGER,
          |    message TEXT,
          |    received_at TEXT,
          |    opened_at TEXT,
          |    opened_by INTEGER,
          |    assign_at TEXT,
          |    assign_by INTEGER,
          |    closed_at TEXT,
          |    closed_by INTEGER,
          |    created_at TEXT,
          |    created_by INTEGER,
          |    updated_at TEXT,
          |    updated_by INTEGER
          |)
          """.trimMargin(), 0)
      // Composite key (id, search_file): id 5 may appear once for each distinct search_file value,
      // so two rows with id 5 and different search_file values both fit. created_at and updated_at
      // are required.
      driver.execute(null, """
          |CREATE TABLE DbNews (
          |    id INTEGER NOT NULL,
          |    search_file TEXT NOT NULL,
          |    property_id INTEGER,
          |    request_id INTEGER,
          |    user_id INTEGER,
          |    message TEXT,
          |    group_id INTEGER,
          |    file_id INTEGER,
          |    end_at TEXT,
          |    created_at TEXT NOT NULL,
          |    updated_at TEXT NOT NULL,
          |    comments TEXT,
          |    PRIMARY KEY (id, search_file)
          |)
          """.trimMargin(), 0)
      // Besides id, the required columns are category_id, rooms (REAL), bedrooms (INTEGER), style
      // and the TEXT columns pictures, medias, documents, providers, contracts, referrals,
      // orientations, custom_tags, proximities, regulations and extranet_logs; an insert lacking
      // any of them fails. Private and public coordinates are separate nullable REAL pairs.
      driver.execute(null, """
          |CREATE TABLE DbProduct (
          |    id INTEGER NOT NULL PRIMARY KEY,
          |    public_id TEXT,
          |    agency_id INTEGER,
          |    agency_co_id INTEGER,
          |    parent_id INTEGER,
          |    company_id INTEGER,
          |    user_id INTEGER,
          |    brand_id INTEGER,
          |    step_id INTEGER,
          |    status_id INTEGER,
          |    group_id INTEGER,
          |    ranking INTEGER,
          |    category_id INTEGER NOT NULL,
          |    subcategory_id INTEGER,
          |    name TEXT,
          |    type_id INTEGER,
          |    subtype_id INTEGER,
          |    block_name TEXT,
          |    lot_reference TEXT,
          |    cadastre_reference TEXT,
          |    reference TEXT,
          |    postalcode TEXT,
          |    standing_id INTEGER,
          |    stairs_reference TEXT,
          |    address TEXT,
          |    address_more TEXT,
          |    publish_address TEXT,
          |    country TEXT,
          |    region_id INTEGER,
          |    city_id INTEGER,
          |    city_web_id INTEGER,
          |    district_id INTEGER,
          |    district_web_id INTEGER,
          |    latitude REAL,
          |    longitude REAL,
          |    public_latitude REAL,
          |    public_longitude REAL,
          |    public_radius INTEGER,
          |    referral_id INTEGER,
          |    subreferral_id INTEGER,
          |    rooms REAL NOT NULL,
          |    bedrooms INTEGER NOT NULL,
          |    sleeps INTEGER,
          |    owner_id INTEGER,
          |    tenant_id INTEGER,
          |    condition_id INTEGER,
          |    style TEXT NOT NULL,
          |    url TEXT,
          |    availability_id INTEGER,
          |    available_at TEXT,
          |    delivered_at TEXT,
          |    filling_rate INTEGER,
          |    private_comment TEXT,
          |    internal_comment TEXT,
          |    status_comment TEXT,
          |    adjacency_id INTEGER,
          |    annuity_length INTEGER,
          |    created_at TEXT,
          |    created_by TEXT,
          |    updated_at TEXT,
          |    updated_by TEXT,
          |    residence_id INTEGER,
          |    contact_id INTEGER,
          |    pictures TEXT NOT NULL,
          |    medias TEXT NOT NULL,
          |    documents TEXT NOT NULL,
          |    providers TEXT NOT NULL,
          |    contracts TEXT NOT NULL,
          |    referrals TEXT NOT NULL,
          |    price_under_request INTEGER,
          |    areas_value REAL,
          |    area TEXT,
          |    area_value REAL,
          |    floor TEXT,
          |    floor_value REAL,
          |    featureView TEXT,
          |    orientations TEXT NOT NULL,
          |    custom_tags TEXT NOT NULL,
          |    proximities TEXT NOT NULL,
          |    regulations TEXT NOT NULL,
          |    water TEXT,
          |    heating TEXT,
          |    extranet_logs TEXT NOT NULL
          |)
          """.trimMargin(), 0)
      // Keyed by product_id, so a product has at most one agreement row; every other field is
      // optional.
      driver.execute(null, """
          |CREATE TABLE DbProductAgreement (
          |    product_id INTEGER NOT NULL PRIMARY KEY,
          |    reference TEXT,
          |    type_id INTEGER,
          |    start_at TEXT,
          |    end_at TEXT
          |)
          """.trimMargin(), 0)
      // Has its own id key with product_id required, so one product can have many area rows;
      // orientations is the only other required column.
      driver.execute(null, """
          |CREATE TABLE DbProductAreas (
          |    id INTEGER NOT NULL PRIMARY KEY,
          |    product_id INTEGER NOT NULL,
          |    type_id INTEGER,
          |    number INTEGER,
          |    area REAL,
          |    flooring_id INTEGER,
          |    celing_height REAL,
          |    floor_id INTEGER,
          |    lot_id INTEGER,
          |    gross_revenue INTEGER,
          |    orientations TEXT NOT NULL,
          |    room_id INTEGER,
          |    area_min INTEGER,
          |    area_max INTEGER
          |)
          """.trimMargin(), 0)
      // Keyed by product_id; start and end dates and times are separate optional TEXT columns, and
      // bid_min is TEXT too.
      driver.execute(null, """
          |CREATE TABLE DbProductAuction (
          |    product_id INTEGER NOT NULL PRIMARY KEY,
          |    start_at TEXT,
          |    start_time TEXT,
          |    end_at TEXT,
          |    end_time TEXT,
          |    bid_min TEXT
          |)
          """.trimMargin(), 0)
      // A single id column that is also the key, so the table is a set of ids: adding the same id
      // twice conflicts.
      driver.execute(null, """
          |CREATE TABLE DbProductBookmarked (
          |    id INTEGER NOT NULL PRIMARY KEY
          |)
          """.trimMargin(), 0)
      // Same single-key shape as DbProductBookmarked, kept as its own separate set of ids.
      driver.execute(null, """
          |CREATE TABLE DbProductCarted (
          |    id INTEGER NOT NULL PRIMARY KEY
          |)
          """.trimMargin(), 0)
      // Keyed by (id, product_id), so the same comment id can recur under different products.
      // culture is not part of the key, so two cultures for one (id, product_id) cannot both be
      // stored.
      driver.execute(null, """
          |CREATE TABLE DbProductComment (
          |    id INTEGER NOT NULL,
          |    product_id INTEGER NOT NULL,
          |    area_id INTEGER,
          |    service_id INTEGER,
          |    culture TEXT,
          |    title TEXT,
          |    subtitle TEXT,
          |    hook TEXT,
          |    comment TEXT,
          |    comment_full TEXT,
          |    PRIMARY KEY (id, product_id)
          |)
          """.trimMargin(), 0)
      // Keyed by product_id; methods is required, while the year and cost columns are optional
      // TEXT.
      driver.execute(null, """
          |CREATE TABLE DbProductConstruction (
          |    product_id INTEGER NOT NULL PRIMARY KEY,
          |    step_id INTEGER,
          |    delivered_at TEXT,
          |    construction_year TEXT,
          |    renovation_year TEXT,
          |    renovation_cost TEXT,
          |    methods TEXT NOT NULL
          |)
          """.trimMargin(), 0)
      // No key. Of the NOT NULL columns, availability, dateStart and dateEnd have no default and
      // must be supplied. Fifteen numeric columns default to 0, and eight (devise, agencies,
      // company, brand, network, users, residence, typeOfDate) default to -1. An insert giving
      // only those three values stores 0 in surfaceMin and -1 in devise.
      driver.execute(null, """
          |CREATE TABLE DbProductFilters (
          |    keyword TEXT,
          |    country TEXT,
          |    groupe TEXT,
          |    location TEXT,
          |--     cityIds TEXT,
          |--     districtIds TEXT,
          |--     regionIds TEXT,
          |    steps TEXT,
          |    categories TEXT,
          |    propertyTypes TEXT,
          |    surfaceMin REAL NOT NULL DEFAULT 0,
          |    surfaceMax REAL NOT NULL DEFAULT 0,
          |    surfaceGroundMin REAL NOT NULL DEFAULT 0,
          |    surfaceGroundMax REAL NOT NULL DEFAULT 0,
          |    roomMin REAL NOT NULL DEFAULT 0,
          |    roomMax REAL NOT NULL DEFAULT 0,
          |    devise INTEGER NOT NULL DEFAULT -1,
          |    priceMin INTEGER NOT NULL DEFAULT 0,
          |    priceMax INTEGER NOT NULL DEFAULT 0,
          |    priceUnderRequest INTEGER NOT NULL DEFAULT 0,
          |    status TEXT,
          |    mandats TEXT,
          |    hasAgreementInProgress INTEGER NOT NULL DEFAULT 0,
          |    agencies INTEGER NOT NULL DEFAULT -1,
          |    company INTEGER NOT NULL DEFAULT -1,
          |    brand INTEGER NOT NULL DEFAULT -1,
          |    network INTEGER NOT NULL DEFAULT -1,
          |    users INTEGER NOT NULL DEFAULT -1,
          |    bedroomMin REAL NOT NULL DEFAULT 0,
          |    bedroomMax REAL NOT NULL DEFAULT 0,
          |    typeOfRooms TEXT,
          |    services TEXT,
          |    activites TEXT,
          |    states TEXT,
          |    attributs TEXT,
          |    standings TEXT,
          |    floorMin INTEGER NOT NULL DEFAULT 0,
          |    floorMax INTEGER NOT NULL DEFAULT 0,
          |    availability INTEGER NOT NULL,
          |    residence INTEGER NOT NULL DEFAULT -1,
          |    typeOfDate INTEGER NOT NULL DEFAULT -1,
          |    dateStart TEXT NOT NULL,
          |    dateEnd TEXT NOT NULL,
          |    crush INTEGER NOT NULL DEFAULT 0
          |)
          """.trimMargin(), 0)
      // Keyed by product_id; net_area, width and lenght are REAL, lots and serviced are INTEGER,
      // and all are optional.
      driver.execute(null, """
          |CREATE TABLE DbProductLand (
          |    product_id INTEGER NOT NULL PRIMARY KEY,
          |    type_id INTEGER,
          |    net_area REAL,
          |    lots INTEGER,
          |    width REAL,
          |    lenght REAL,
          |    serviced INTEGER
          |)
          """.trimMargin(), 0)
      // Keyed by (product_id, network_id): product 10 can be linked to networks 1 and 2, but
      // linking it to network 1 again conflicts.
      driver.execute(null, """
          |CREATE TABLE DbProductNetworks (
          |    product_id INTEGER NOT NULL,
          |    network_id INTEGER NOT NULL,
          |    PRIMARY KEY (product_id, network_id)
          |)
          """.trimMargin(), 0)
      // Keyed by product_id. fees_detail, hide, currency and estimation are required TEXT. Amounts
      // such as value, fees, deposit and sold are REAL, whereas transfer_tax, contribution, vat,
      // seller and negotiable are INTEGER.
      driver.execute(null, """
          |CREATE TABLE DbProductPrice (
          |    product_id INTEGER NOT NULL PRIMARY KEY,
          |    value REAL,
          |    max REAL,
          |    fees REAL,
          |    fees_detail TEXT NOT NULL,
          |    unit INTEGER,
          |    period INTEGER,
          |    hide TEXT NOT NULL,
          |    inventory REAL,
          |    deposit REAL,
          |    currency TEXT NOT NULL,
          |    commission_buyer REAL,
          |    commission_buyer_rate REAL,
          |    commission_owner REAL,
          |    commission_owner_rate REAL,
          |    sold REAL,
          |    sold_at TEXT,
          |    transfer_tax INTEGER,
          |    contribution INTEGER,
          |    tenant_amount REAL,
          |    vat INTEGER,
          |    seller INTEGER,
          |    negotiable INTEGER,
          |    estimation TEXT NOT NULL
          |)
          """.trimMargin(), 0)
      // Has its own id key with a required product_id; height is INTEGER while length is REAL.
      driver.execute(null, """
          |CREATE TABLE DbProductResidence (
          |    id INTEGER NOT NULL PRIMARY KEY,
          |    product_id INTEGER NOT NULL,
          |    type INTEGER,
          |    name TEXT,
          |    fees REAL,
          |    period INTEGER,
          |    lots INTEGER,
          |    facades INTEGER,
          |    length REAL,
          |    height INTEGER
          |)
          """.trimMargin(), 0)
      // Has its own id key and a required product_id, so a product can have many service rows;
      // type_id and number are optional.
      driver.execute(null, """
          |CREATE TABLE DbProductService (
          |    id INTEGER NOT NULL PRIMARY KEY,
          |    product_id INTEGER NOT NULL,
          |    type_id INTEGER,
          |    number INTEGER
          |)
          """.trimMargin(), 0)
      // Keyed by (product_id, tag_id), so each tag attaches at most once per product.
      driver.execute(null, """
          |CREATE TABLE DbProductTag (
          |    product_id INTEGER NOT NULL,
          |    tag_id INTEGER NOT NULL,
          |    PRIMARY KEY (product_id, tag_id)
          |)
          """.trimMargin(), 0)
      // Keyed by product_id; every visit detail is optional.
      driver.execute(null, """
          |CREATE TABLE DbProductVisit (
          |    product_id INTEGER NOT NULL PRIMARY KEY,
          |    comment TEXT,
          |    contact_id INTEGER,
          |    key_reference TEXT,
          |    key_place_id INTEGER,
          |    signage_id INTEGER,
          |    signage_at TEXT
          |)
          """.trimMargin(), 0)
      // An id key plus an INTEGER created_at, the same shape as DbContactVisited and
      // DbRequestVisited.
      driver.execute(null, """
          |CREATE TABLE DbProductVisited (
          |    id INTEGER NOT NULL PRIMARY KEY,
          |    created_at INTEGER NOT NULL
          |)
          """.trimMargin(), 0)
      // parent_id is NOT NULL, so every region row carries a parent value; country, name and code
      // are optional.
      driver.execute(null, """
          |CREATE TABLE DbRegion (
          |    id INTEGER NOT NULL PRIMARY KEY,
          |    parent_id INTEGER NOT NULL,
          |    country TEXT,
          |    name TEXT,
          |    code TEXT
          |)
          """.trimMargin(), 0)
      // complete and request_id are the only nullable columns. user, contact, property and request
      // are TEXT NOT NULL next to their id columns, so a reminder with no request_id still needs a
      // request value.
      driver.execute(null, """
          |CREATE TABLE DbReminders (
          |    id INTEGER NOT NULL PRIMARY KEY,
          |    user_id INTEGER NOT NULL,
          |    callback_at TEXT NOT NULL,
          |    complete INTEGER,
          |    type_id INTEGER NOT NULL,
          |    contact_id INTEGER NOT NULL,
          |    property_id INTEGER NOT NULL,
          |    request_id INTEGER,
          |    comment TEXT NOT NULL,
          |    created_by INTEGER NOT NULL,
          |    created_at TEXT NOT NULL,
          |    user TEXT NOT NULL,
          |    contact TEXT NOT NULL,
          |    property TEXT NOT NULL,
          |    request TEXT NOT NULL
          |)
          """.trimMargin(), 0)
      // All columns but id are nullable. contact, histories, agreement, search, crossing and
      // emailing are single TEXT columns on the request row itself, separate from the DbCrossing,
      // DbEmailing, DbRequestSearch and DbRequestAgreement tables.
      driver.execute(null, """
          |CREATE TABLE DbRequest (
          |    id INTEGER NOT NULL PRIMARY KEY,
          |    active INTEGER,
          |    contact_id INTEGER,
          |    agency_id INTEGER,
          |    agency_co_id INTEGER,
          |    company_id INTEGER,
          |    brand_id INTEGER,
          |    user_id INTEGER,
          |    classification_id INTEGER,
          |    validated INTEGER,
          |    comment TEXT,
          |    note TEXT,
          |    last_action_at TEXT,
          |    reference TEXT,
          |    created_at TEXT,
          |    created_by INTEGER,
          |    updated_at TEXT,
          |    updated_by INTEGER,
          |    contact TEXT,
          |    histories TEXT,
          |    agreement TEXT,
          |    search TEXT,
          |    crossing TEXT,
          |    emailing TEXT
          |)
          """.trimMargin(), 0)
      // Keyed by request_id, with the same columns as DbProductAgreement but request_id in place
      // of product_id.
      driver.execute(null, """
          |CREATE TABLE DbRequestAgreement (
          |    request_id INTEGER NOT NULL PRIMARY KEY,
          |    reference TEXT,
          |    type_id INTEGER,
          |    start_at TEXT,
          |    end_at TEXT
          |)
          """.trimMargin(), 0)
      // No key: request_id is required, but neither it nor type is unique, so request 7 can hold
      // several rows with the same type.
      driver.execute(null, """
          |CREATE TABLE DbRequestCounter (
          |    request_id INTEGER NOT NULL,
          |    type TEXT,
          |    num INTEGER
          |)
          """.trimMargin(), 0)
      // Keyed by (request_id, property_id): request 7 crossed with properties 10 and 11 gives two
      // rows, while a second (7, 10) row conflicts. step_id and score are optional.
      driver.execute(null, """
          |CREATE TABLE DbRequestCrossing (
          |    request_id INTEGER NOT NULL,
          |    property_id INTEGER NOT NULL,
          |    step_id INTEGER,
          |    score INTEGER,
          |    created_at TEXT,
          |    updated_at TEXT,
          |    PRIMARY KEY (request_id, property_id)
          |)
          """.trimMargin(), 0)
      // No key. date_start and date_end must be supplied. Seven columns (area_min, area_max,
      // type_room, price_min, price_max, floor_min, floor_max) default to 0, and every other
      // column is nullable.
      driver.execute(null, """
          |CREATE TABLE DbRequestFilters (
          |    active INTEGER,
          |    crossing_automatic INTEGER,
          |    classification INTEGER,
          |    emailing INTEGER,
          |    origin INTEGER,
          |    validated INTEGER, -- new for to do/incomplete
          |    crossing_to_do INTEGER, -- new for to do/incomplete
          |    country TEXT,
          |    location TEXT,
          |--     cityIds TEXT,
          |--     districtIds TEXT,
          |--     regionIds TEXT,
          |    category TEXT,
          |    type TEXT,
          |    area_unit INTEGER,
          |    area_min INTEGER NOT NULL DEFAULT 0,
          |    area_max INTEGER NOT NULL DEFAULT 0,
          |    type_room INTEGER NOT NULL DEFAULT 0,
          |    room_min INTEGER,
          |    room_max INTEGER,
          |    price_currency INTEGER,
          |    price_min INTEGER NOT NULL DEFAULT 0,
          |    price_max INTEGER NOT NULL DEFAULT 0,
          |    subcategory INTEGER,
          |    subtype INTEGER,
          |    agreement_type TEXT,
          |    floor_min INTEGER NOT NULL DEFAULT 0,
          |    floor_max INTEGER NOT NULL DEFAULT 0,
          |    standing_id INTEGER,
          |    condition_id INTEGER,
          |    view INTEGER,
          |    view_type_id INTEGER,
          |    availability INTEGER,
          |    tag TEXT,
          |    custom_tag TEXT,
          |    service TEXT,
          |    proximity TEXT,
          |    agency INTEGER,
          |    company INTEGER,
          |    brand INTEGER,
          |    user INTEGER,
          |    nationality TEXT,
          |    spoken_language TEXT,
          |    type_of_date INTEGER,
          |    date_start TEXT NOT NULL,
          |    date_end TEXT NOT NULL
          |)
          """.trimMargin(), 0)
      // Both columns are required but unkeyed, so the pair (7, 3) can be inserted twice; unlike
      // the city, district and region link tables, duplicates are not rejected.
      driver.execute(null, """
          |CREATE TABLE DbRequestProximities (
          |    request_id INTEGER NOT NULL,
          |    proximity_id INTEGER NOT NULL
          |)
          """.trimMargin(), 0)
      // Keyed by request_id, with ranges stored as min and max pairs. sectorId is a single
      // INTEGER, while typeIds, activityIds, customTagsIds and proximityIds are TEXT. City,
      // district and region choices are not columns here but rows in the three link tables that
      // follow.
      driver.execute(null, """
          |CREATE TABLE DbRequestSearch (
          |    request_id INTEGER NOT NULL PRIMARY KEY,
          |    category_id INTEGER,
          |    subcategory_id INTEGER,
          |    subtype_id INTEGER,
          |    origin_id INTEGER,
          |    suborigin_id INTEGER,
          |    country TEXT,
          |    coordonates TEXT,
          |    room_min REAL,
          |    room_max REAL,
          |    bedroom_min REAL,
          |    bedroom_max REAL,
          |    margin INTEGER,
          |    area_min REAL,
          |    area_max REAL,
          |    area_unit_id INTEGER,
          |    area_floor_min INTEGER,
          |    lot INTEGER,
          |    start_at TEXT,
          |    end_at TEXT,
          |    price_min INTEGER,
          |    price_max INTEGER,
          |    price_currency TEXT,
          |    floor_id INTEGER,
          |    floor_equal INTEGER,
          |    floor TEXT,
          |    floor_value REAL,
          |    delivery_at_min TEXT,
          |    delivery_at_max TEXT,
          |    view_id INTEGER,
          |    view_type_id INTEGER,
          |    standing_id INTEGER,
          |    availability_id INTEGER,
          |    condition_id INTEGER,
          |    typeIds TEXT,
          |    activityIds TEXT,
          |    sectorId INTEGER,
          |    customTagsIds TEXT,
          |    areas TEXT,
          |    proximityIds TEXT,
          |    regulations TEXT
          |)
          """.trimMargin(), 0)
      // Keyed by (request_id, city_id), so each city is listed at most once per request.
      driver.execute(null, """
          |CREATE TABLE DbRequestSearchCity (
          |    request_id INTEGER NOT NULL,
          |    city_id INTEGER NOT NULL,
          |    PRIMARY KEY (request_id, city_id)
          |)
          """.trimMargin(), 0)
      // Same pair-key rule as DbRequestSearchCity, using district_id.
      driver.execute(null, """
          |CREATE TABLE DbRequestSearchDistrict (
          |    request_id INTEGER NOT NULL,
          |    district_id INTEGER NOT NULL,
          |    PRIMARY KEY (request_id, district_id)
          |)
          """.trimMargin(), 0)
      // Same pair-key rule as DbRequestSearchCity, using region_id.
      driver.execute(null, """
          |CREATE TABLE DbRequestSearchRegion (
          |    request_id INTEGER NOT NULL,
          |    region_id INTEGER NOT NULL,
          |    PRIMARY KEY (request_id, region_id)
          |)
          """.trimMargin(), 0)
      // Unkeyed request and service pairs, so duplicate pairs are accepted.
      driver.execute(null, """
          |CREATE TABLE DbRequestServices (
          |    request_id INTEGER NOT NULL,
          |    service_id INTEGER NOT NULL
          |)
          """.trimMargin(), 0)
      // Unkeyed: request 7 with tag 3 can be stored twice.
      driver.execute(null, """
          |CREATE TABLE DbRequestTags (
          |    request_id INTEGER NOT NULL,
          |    tag_id INTEGER NOT NULL
          |)
          """.trimMargin(), 0)
      // Unkeyed request and type pairs, with both columns required.
      driver.execute(null, """
          |CREATE TABLE DbRequestType (
          |    request_id INTEGER NOT NULL,
          |    type_id INTEGER NOT NULL
          |)
          """.trimMargin(), 0)
      // An id key plus an INTEGER created_at, matching the other two visited tables.
      driver.execute(null, """
          |CREATE TABLE DbRequestVisited (
          |    id INTEGER NOT NULL PRIMARY KEY,
          |    created_at INTEGER NOT NULL
          |)
          """.trimMargin(), 0)
      // Only parent_id, lots, quota and code_at are nullable. Every other column must be supplied
      // on insert, including the TEXT city, district, heating, water, documents, properties,
      // histories, residences and occupants.
      driver.execute(null, """
          |CREATE TABLE DbResidences (
          |    id INTEGER NOT NULL PRIMARY KEY,
          |    user_id INTEGER NOT NULL,
          |    agency_id INTEGER NOT NULL,
          |    company_id INTEGER NOT NULL,
          |    brand_id INTEGER NOT NULL,
          |    parent_id INTEGER,
          |    type_id INTEGER NOT NULL,
          |    city_id INTEGER NOT NULL,
          |    district_id INTEGER NOT NULL,
          |    country TEXT NOT NULL,
          |    name TEXT NOT NULL,
          |    reference TEXT NOT NULL,
          |    location_reference TEXT NOT NULL,
          |    latitude REAL NOT NULL,
          |    longitude REAL NOT NULL,
          |    address TEXT NOT NULL,
          |    address_more TEXT NOT NULL,
          |    built_in INTEGER NOT NULL,
          |    standing_id INTEGER NOT NULL,
          |    floors INTEGER NOT NULL,
          |    lots INTEGER,
          |    quota REAL,
          |    code TEXT NOT NULL,
          |    code_at TEXT,
          |    comment TEXT NOT NULL,
          |    created_at TEXT NOT NULL,
          |    created_by TEXT NOT NULL,
          |    updated_at TEXT NOT NULL,
          |    updated_by TEXT NOT NULL,
          |    city TEXT NOT NULL,
          |    district TEXT NOT NULL,
          |    heating TEXT NOT NULL,
          |    water TEXT NOT NULL,
          |    documents TEXT NOT NULL,
          |    properties TEXT NOT NULL,
          |    histories TEXT NOT NULL,
          |    residences TEXT NOT NULL,
          |    occupants TEXT NOT NULL
          |)
          """.trimMargin(), 0)
      // name, city_ids, district_ids and region_ids are required; the id lists are TEXT values,
      // and coordinates is optional.
      driver.execute(null, """
          |CREATE TABLE DbSector (
          |    id INTEGER NOT NULL PRIMARY KEY,
          |    company_id INTEGER,
          |    name TEXT NOT NULL,
          |    created_by INTEGER,
          |    created_at TEXT,
          |    updated_by INTEGER,
          |    updated_at TEXT,
          |    coordinates TEXT,
          |    city_ids TEXT NOT NULL,
          |    district_ids TEXT NOT NULL,
          |    region_ids TEXT NOT NULL
          |)
          """.trimMargin(), 0)
      // Two required TEXT columns and no key, so the same folder and name pair can be stored more
      // than once.
      driver.execute(null, """
          |CREATE TABLE DbThetaPictureImported (
          |    folder TEXT NOT NULL,
          |    name TEXT NOT NULL
          |)
          """.trimMargin(), 0)
      // No key: field and time are both required, but a field can have several rows, so reads must
      // choose among them.
      driver.execute(null, """
          |CREATE TABLE DbTimes (
          |    field TEXT NOT NULL,
          |    time INTEGER NOT NULL
          |)
          """.trimMargin(), 0)
      // Every column except active is NOT NULL. active defaults to 0 but may still be set to null
      // explicitly, and isPartial defaults to 0. The rest, including the TEXT partners, stories
      // and sectors, have no default and must be given.
      driver.execute(null, """
          |CREATE TABLE DbUser (
          |    id INTEGER NOT NULL PRIMARY KEY,
          |    agency_id INTEGER NOT NULL,
          |    company_id INTEGER NOT NULL,
          |    city_id INTEGER NOT NULL,
          |    active INTEGER DEFAULT 0,
          |    username TEXT NOT NULL,
          |    firstname TEXT NOT NULL,
          |    lastname TEXT NOT NULL,
          |    culture TEXT NOT NULL,
          |    languages TEXT NOT NULL,
          |    group_id INTEGER NOT NULL,
          |    email TEXT NOT NULL,
          |    phone TEXT NOT NULL,
          |    mobile TEXT NOT NULL,
          |    birthday_at TEXT NOT NULL,
          |    created_at TEXT NOT NULL,
          |    updated_at TEXT NOT NULL,
          |    picture TEXT NOT NULL,
          |    city TEXT NOT NULL,
          |    partners TEXT NOT NULL,
          |    stories TEXT NOT NULL,
          |    sectors TEXT NOT NULL,
          |    isPartial INTEGER NOT NULL DEFAULT 0
          |)
          """.trimMargin(), 0)
      // No key; active is INTEGER NOT NULL with no default, so every insert must set it.
      driver.execute(null, """
          |CREATE TABLE DbUserFilters (
          |    active INTEGER NOT NULL,
          |    profile TEXT,
          |    agency INTEGER,
          |    company INTEGER
          |)
          """.trimMargin(), 0)
      // Signals that create finished synchronously with no value, matching the
      // QueryResult.Value<Unit> return type.
      return QueryResult.Unit
    }

    // Returns QueryResult.Unit without running any SQL or invoking the AfterVersion callbacks,
    // whatever oldVersion and newVersion are.
    public override fun migrate(
      driver: SqlDriver,
      oldVersion: Long,
      newVersion: Long,
      vararg callbacks: AfterVersion,
    ): QueryResult.Value<Unit> = QueryResult.Unit
  }
}
