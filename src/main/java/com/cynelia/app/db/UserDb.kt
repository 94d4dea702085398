/*
 * Declares a typed SQLDelight database whose statements are reached through one query-group
 * property per table family, built by the companion from a SqlDriver and a set of column adapters.
 * Schema supplies the create and migrate steps, and the tables must exist in the driver's database
 * before any statement runs. invoke then hands the driver and every adapter to newInstance, which
 * returns the concrete object. Because the interface extends Transacter, statements from several
 * query groups can run together inside one transaction block on the same instance.
 */
package com.cynelia.app.db

import app.cash.sqldelight.Transacter
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import com.cynelia.app.db.shared.schema
import com.cynelia.app.db.shared.newInstance

/**
 * Transacter adds transaction { } and transactionWithResult { } to the database object. An
 * exception thrown inside the block rolls back the writes made there through any query property,
 * since every group is built on the single driver passed to invoke.
 */
public interface UserDb : Transacter {
  /**
   * Each property is a read-only handle to one group of named statements, fixed to this instance's
   * driver and adapters. Two UserDb objects built on different drivers therefore read and write
   * different databases, even though their property names are identical.
   */
  public val dbAgencyAccountQueries: DbAgencyAccountQueries

  public val dbAgencyFiltersQueries: DbAgencyFiltersQueries

  public val dbAgencyNetworkQueries: DbAgencyNetworkQueries

  public val dbAgencyPartnerQueries: DbAgencyPartnerQueries

  public val dbAgencyProviderQueries: DbAgencyProviderQueries

  /**
   * dbAgencyQueries comes after the Agency* sub-groups in this list, but its adapter is the second
   * argument to invoke. The property order has no effect on construction, so the two lists need
   * not match.
   */
  public val dbAgencyQueries: DbAgencyQueries

  public val dbAgencySubscriptionQueries: DbAgencySubscriptionQueries

  public val dbBookFilterQueries: DbBookFilterQueries

  public val dbBookPropertyQueries: DbBookPropertyQueries

  public val dbBookQueries: DbBookQueries

  public val dbBrandQueries: DbBrandQueries

  public val dbCalendarQueries: DbCalendarQueries

  public val dbCatalogLotQueries: DbCatalogLotQueries

  public val dbCityQueries: DbCityQueries

  public val dbCompanyQueries: DbCompanyQueries

  public val dbContactFiltersQueries: DbContactFiltersQueries

  public val dbContactQueries: DbContactQueries

  public val dbContactSpouseQueries: DbContactSpouseQueries

  public val dbContactVisitedQueries: DbContactVisitedQueries

  public val dbContractQueries: DbContractQueries

  public val dbCrossingQueries: DbCrossingQueries

  public val dbCustomTagsQueries: DbCustomTagsQueries

  public val dbDistrictQueries: DbDistrictQueries

  public val dbDocumentsQueries: DbDocumentsQueries

  public val dbEmailingQueries: DbEmailingQueries

  public val dbHistoricProductQueries: DbHistoricProductQueries

  public val dbHistoricQueries: DbHistoricQueries

  public val dbHomeCountersQueries: DbHomeCountersQueries

  public val dbLeadCustomersQueries: DbLeadCustomersQueries

  public val dbLeadFiltersQueries: DbLeadFiltersQueries

  public val dbLeadProvidersQueries: DbLeadProvidersQueries

  public val dbLeadSearchQueries: DbLeadSearchQueries

  public val dbLeadsQueries: DbLeadsQueries

  public val dbNewsQueries: DbNewsQueries

  public val dbProductAgreementQueries: DbProductAgreementQueries

  public val dbProductAreasQueries: DbProductAreasQueries

  public val dbProductAuctionQueries: DbProductAuctionQueries

  public val dbProductBookmarkedQueries: DbProductBookmarkedQueries

  public val dbProductCartedQueries: DbProductCartedQueries

  public val dbProductCommentQueries: DbProductCommentQueries

  public val dbProductConstructionQueries: DbProductConstructionQueries

  public val dbProductFiltersQueries: DbProductFiltersQueries

  public val dbProductLandQueries: DbProductLandQueries

  public val dbProductNetworksQueries: DbProductNetworksQueries

  public val dbProductPriceQueries: DbProductPriceQueries

  public val dbProductQueries: DbProductQueries

  public val dbProductResidenceQueries: DbProductResidenceQueries

  public val dbProductServiceQueries: DbProductServiceQueries

  public val dbProductTagQueries: DbProductTagQueries

  public val dbProductVisitQueries: DbProductVisitQueries

  public val dbProductVisitedQueries: DbProductVisitedQueries

  public val dbRegionQueries: DbRegionQueries

  public val dbRemindersQueries: DbRemindersQueries

  public val dbRequestAgreementQueries: DbRequestAgreementQueries

  /**
   * The adapter for this group's table is passed to invoke as DbRequestCounterAdapter, of type
   * DbRequestCounter.Adapter, in the singular. A search for the plural name used here will miss
   * that parameter.
   */
  public val dbRequestCountersQueries: DbRequestCountersQueries

  public val dbRequestCrossingQueries: DbRequestCrossingQueries

  public val dbRequestFiltersQueries: DbRequestFiltersQueries

  public val dbRequestProximitiesQueries: DbRequestProximitiesQueries

  public val dbRequestQueries: DbRequestQueries

  public val dbRequestSearchCityQueries: DbRequestSearchCityQueries

  public val dbRequestSearchDistrictQueries: DbRequestSearchDistrictQueries

  public val dbRequestSearchQueries: DbRequestSearchQueries

  public val dbRequestSearchRegionQueries: DbRequestSearchRegionQueries

  public val dbRequestServicesQueries: DbRequestServicesQueries

  public val dbRequestTagsQueries: DbRequestTagsQueries

  public val dbRequestTypeQueries: DbRequestTypeQueries

  public val dbRequestVisitedQueries: DbRequestVisitedQueries

  public val dbResidencesQueries: DbResidencesQueries

  public val dbSectorQueries: DbSectorQueries

  /**
   * No DbThetaPictureImported adapter appears among the invoke parameters, unlike most groups
   * listed here. If a column with a custom type is added to that table, a new adapter parameter
   * has to be threaded through invoke and every call site.
   */
  public val dbThetaPictureImportedQueries: DbThetaPictureImportedQueries

  public val dbTimesQueries: DbTimesQueries

  public val dbUserFiltersQueries: DbUserFiltersQueries

  public val dbUserQueries: DbUserQueries

  /**
   * The companion lets callers write UserDb.Schema and UserDb(driver, ...) without an existing
   * instance. Both members delegate to extensions on UserDb::class imported from the shared
   * package.
   */
  public companion object {
    /**
     * The getter has no backing field, so each access goes back through the schema extension. The
     * QueryResult.Value<Unit> type means create and migrate complete synchronously and return
     * their result directly. This schema therefore fits blocking drivers, not drivers that need
     * suspending AsyncValue results.
     */
    public val Schema: SqlSchema<QueryResult.Value<Unit>>
      get() = UserDb::class.schema

    /**
     * Every adapter parameter is required and has no default, so each call site must supply all of
     * them, usually as objects holding the ColumnAdapters for that table's custom-typed columns.
     * The arguments are forwarded to newInstance by position, in the order they are declared.
     * Because each parameter has its own Adapter type, two swapped arguments fail to compile
     * rather than silently mixing up tables. This order also differs from the property order
     * above: for example, DbContactAdapter precedes DbContactFiltersAdapter here, while
     * dbContactFiltersQueries is listed before dbContactQueries. When you add or remove a table,
     * copy the position from this list, not from the properties.
     */
    public operator fun invoke(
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
    ): UserDb = UserDb::class.newInstance(
      driver,
      DbAgencyAccountAdapter,
      DbAgencyAdapter,
      DbAgencyFiltersAdapter,
      DbAgencyNetworkAdapter,
      DbAgencyPartnerAdapter,
      DbAgencyProviderAdapter,
      DbAgencySubscriptionAdapter,
      DbBookAdapter,
      DbBookFilterAdapter,
      DbBookPropertyAdapter,
      DbBrandAdapter,
      DbCalendarAdapter,
      DbCatalogLotAdapter,
      DbCityAdapter,
      DbCompanyAdapter,
      DbContactAdapter,
      DbContactFiltersAdapter,
      DbContactSpouseAdapter,
      DbContactVisitedAdapter,
      DbContractAdapter,
      DbCrossingAdapter,
      DbCustomTagsAdapter,
      DbDistrictAdapter,
      DbDocumentsAdapter,
      DbEmailingAdapter,
      DbHistoricAdapter,
      DbHistoricProductAdapter,
      DbHomeCountersAdapter,
      DbLeadCustomersAdapter,
      DbLeadFiltersAdapter,
      DbLeadProvidersAdapter,
      DbLeadSearchAdapter,
      DbLeadsAdapter,
      DbNewsAdapter,
      DbProductAdapter,
      DbProductAgreementAdapter,
      DbProductAreasAdapter,
      DbProductAuctionAdapter,
      DbProductBookmarkedAdapter,
      DbProductCartedAdapter,
      DbProductCommentAdapter,
      DbProductConstructionAdapter,
      DbProductFiltersAdapter,
      DbProductLandAdapter,
      DbProductNetworksAdapter,
      DbProductPriceAdapter,
      DbProductResidenceAdapter,
      DbProductServiceAdapter,
      DbProductTagAdapter,
      DbProductVisitAdapter,
      DbProductVisitedAdapter,
      DbRegionAdapter,
      DbRemindersAdapter,
      DbRequestAdapter,
      DbRequestAgreementAdapter,
      DbRequestCounterAdapter,
      DbRequestCrossingAdapter,
      DbRequestFiltersAdapter,
      DbRequestProximitiesAdapter,
      DbRequestSearchAdapter,
      DbRequestSearchCityAdapter,
      DbRequestSearchDistrictAdapter,
      DbRequestSearchRegionAdapter,
      DbRequestServicesAdapter,
      DbRequestTagsAdapter,
      DbRequestTypeAdapter,
      DbRequestVisitedAdapter,
      DbResidencesAdapter,
      DbSectorAdapter,
      DbTimesAdapter,
      DbUserAdapter,
      DbUserFiltersAdapter,
    )
  }
}
