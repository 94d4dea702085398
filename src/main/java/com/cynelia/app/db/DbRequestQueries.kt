/*
 * Reads and writes the DbRequest table through SQLDelight: a row count, one row by id, all rows,
 * paged ids and a large filtered search, plus clearing, upserting and deleting rows. Each read
 * returns a Query whose execute runs SQL on the shared SqlDriver and hands every cursor row to a
 * mapper. That mapper is either a caller function taking the 24 columns or a fixed closure that
 * builds DbRequest. Queries register listeners on the tables they read. Each write method calls
 * notifyQueries after driver.execute, so listening queries can re-run. The inner query classes use
 * the enclosing instance's driver, and their execute closures receive that instance to reach the
 * adapters.
 */
package com.cynelia.app.db

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

/**
 * TransacterImpl supplies the driver field, notifyQueries and createArguments used below. In the
 * code shown, DbRequestAdapter is the adapter used directly, to encode and decode Int id columns
 * to the Long values that bindLong and getLong handle. The row-mapping closures are given this
 * instance and so can reach the other adapters.
 */
public class DbRequestQueries(
  driver: SqlDriver,
  internal val DbRequestAdapter: DbRequest.Adapter,
  private val DbContactAdapter: DbContact.Adapter,
  internal val DbCrossingAdapter: DbCrossing.Adapter,
  internal val DbEmailingAdapter: DbEmailing.Adapter,
  internal val DbRequestSearchAdapter: DbRequestSearch.Adapter,
  internal val DbRequestSearchDistrictAdapter: DbRequestSearchDistrict.Adapter,
  internal val DbRequestSearchCityAdapter: DbRequestSearchCity.Adapter,
  internal val DbRequestSearchRegionAdapter: DbRequestSearchRegion.Adapter,
  internal val DbRequestTypeAdapter: DbRequestType.Adapter,
  internal val DbRequestAgreementAdapter: DbRequestAgreement.Adapter,
  internal val DbRequestTagsAdapter: DbRequestTags.Adapter,
  internal val DbRequestServicesAdapter: DbRequestServices.Adapter,
  internal val DbRequestProximitiesAdapter: DbRequestProximities.Adapter,
  internal val DbAgencyAdapter: DbAgency.Adapter,
  internal val DbCompanyAdapter: DbCompany.Adapter,
  internal val DbUserAdapter: DbUser.Adapter,
) : TransacterImpl(driver) {
  /**
   * Counts all DbRequest rows; the table name in the array is what observers of this count listen
   * on, so they are told to re-run when DbRequest is reported as changed.
   */
  public fun count(): Query<Long> = Query(-1_920_953_344, arrayOf("DbRequest"), driver, "DbRequest.sq",
      "count", "SELECT COUNT(*) FROM DbRequest", DbRequestQueriesCountClosure)

  /**
   * Mapper parameters follow the same column order that insertOrReplace lists and binds. The id is
   * stored in a GetRequestsByIdQuery and bound each time execute runs. An id with no row yields
   * zero rows, so executeAsOne would throw while executeAsOneOrNull returns null.
   */
  public fun <T : Any> getRequestsById(requestId: Int, mapper: (
    id: Int,
    active: Int?,
    contact_id: Int?,
    agency_id: Int?,
    agency_co_id: Int?,
    company_id: Int?,
    brand_id: Int?,
    user_id: Int?,
    classification_id: Int?,
    validated: Int?,
    comment: String?,
    note: String?,
    last_action_at: String?,
    reference: String?,
    created_at: String?,
    created_by: Int?,
    updated_at: String?,
    updated_by: Int?,
    contact: String?,
    histories: String?,
    agreement: String?,
    search: String?,
    crossing: String?,
    emailing: String?,
  ) -> T): Query<T> = GetRequestsByIdQuery(requestId,
      DbRequestQueriesGetRequestsByIdClosure(mapper, this))

  /**
   * Maps each row to DbRequest through a fixed closure, so callers need not list all 24 columns.
   */
  public fun getRequestsById(requestId: Int): Query<DbRequest> = getRequestsById(requestId,
      DbRequestQueriesGetRequestsByIdClosure2)

  /**
   * Returns every row sorted by updated_at. The column holds text, so rows follow string order,
   * and SQLite puts rows with a NULL updated_at first in ascending order.
   */
  public fun <T : Any> getAllRequests(mapper: (
    id: Int,
    active: Int?,
    contact_id: Int?,
    agency_id: Int?,
    agency_co_id: Int?,
    company_id: Int?,
    brand_id: Int?,
    user_id: Int?,
    classification_id: Int?,
    validated: Int?,
    comment: String?,
    note: String?,
    last_action_at: String?,
    reference: String?,
    created_at: String?,
    created_by: Int?,
    updated_at: String?,
    updated_by: Int?,
    contact: String?,
    histories: String?,
    agreement: String?,
    search: String?,
    crossing: String?,
    emailing: String?,
  ) -> T): Query<T> = Query(-245_969_026, arrayOf("DbRequest"), driver, "DbRequest.sq",
      "getAllRequests", """
      |SELECT *
      |FROM DbRequest
      |-- WHERE contact_id = '15953120' OR
      |-- contact_id = '227493' OR
      |-- contact_id = '12351475'
      |ORDER BY updated_at
      """.trimMargin(), DbRequestQueriesGetAllRequestsClosure(mapper, this))

  /**
   * Same query as the generic form, producing DbRequest values.
   */
  public fun getAllRequests(): Query<DbRequest> = getAllRequests(DbRequestQueriesGetAllRequestsClosure2)

  /**
   * Pages through ids in ascending order. In SQLite's LIMIT x, y form, x rows are skipped and at
   * most y returned, so an offset of 40 and a limit of 20 select the 41st to 60th ids when bound
   * in that order. Sorting by id keeps pages consistent between calls while no rows are added or
   * removed. getLong(0)!! throws if a NULL id is read.
   */
  public fun getRequestsIds(
    offset: Long,
    limit: Long,
  ): Query<Int> = GetRequestsIdsQuery(offset, limit) { cursor ->
    DbRequestAdapter.idAdapter.decode(cursor.getLong(0)!!)
  }

  /**
   * Filtered, sorted and paged search. Every argument is kept in a GetRequestsQuery, and the SQL
   * text is only built when execute runs. That text depends on which nullable values are null and
   * on the size of each list argument.
   */
  public fun <T : Any> getRequests(
    keyword: String?,
    isEmail: Long,
    keywordNoSpaceStr: String?,
    isNumeric: Long,
    keywordNumericLength: Long,
    keywordNoSpace: Int,
    keywordLikeRegex: String,
    keywordLike: String,
    active: Int?,
    validated: Int?,
    crossing_to_do: Boolean?,
    crossing: Int?,
    classification: Int?,
    emailing: Int?,
    origin: Int?,
    countryCode: String?,
    district_enable: Long,
    city_enable: Long,
    region_enable: Long,
    districtIds: Collection<Int>,
    cityIds: Collection<Int>,
    regionIds: Collection<Int>,
    categories_enable: Long,
    categories: Collection<Int?>,
    type_of_property_enable: Long,
    typeOfProperty: Collection<Int?>,
    surface_enable: Long,
    surfaceMin: Float?,
    surfaceMax: Float?,
    room_type: String,
    roomMin: Float?,
    roomMax: Float?,
    price_enable: Long,
    priceMin: Long?,
    priceMax: Long?,
    subcategory: Int?,
    subtype: Int?,
    mandat_enable: Long,
    mandats: Collection<Int?>,
    floor: Long,
    floorMin: Float?,
    floorMax: Float?,
    standing: Int?,
    condition: Int?,
    view_type: Int?,
    availibility: Int?,
    tags_enable: Long,
    tags: Collection<Int?>,
    customTags_enable: Long,
    customTags: Collection<Int?>,
    services_enable: Long,
    services: Collection<Int?>,
    proximity_enable: Long,
    proximities: Collection<Int?>,
    agency: Int?,
    company: Int?,
    user: Int?,
    nationality: String?,
    language: String?,
    date_type: String?,
    dateMin: String?,
    dateMax: String?,
    order: String,
    userId: Int?,
    agencyId: Int?,
    offset: Long,
    limit: Long,
    mapper: (
      id: Int,
      active: Int?,
      contact_id: Int?,
      agency_id: Int?,
      agency_co_id: Int?,
      company_id: Int?,
      brand_id: Int?,
      user_id: Int?,
      classification_id: Int?,
      validated: Int?,
      comment: String?,
      note: String?,
      last_action_at: String?,
      reference: String?,
      created_at: String?,
      created_by: Int?,
      updated_at: String?,
      updated_by: Int?,
      contact: String?,
      histories: String?,
      agreement: String?,
      search: String?,
      crossing: String?,
      emailing: String?,
    ) -> T,
  ): Query<T> = GetRequestsQuery(keyword, isEmail, keywordNoSpaceStr, isNumeric,
      keywordNumericLength, keywordNoSpace, keywordLikeRegex, keywordLike, active, validated,
      crossing_to_do, crossing, classification, emailing, origin, countryCode, district_enable,
      city_enable, region_enable, districtIds, cityIds, regionIds, categories_enable, categories,
      type_of_property_enable, typeOfProperty, surface_enable, surfaceMin, surfaceMax, room_type,
      roomMin, roomMax, price_enable, priceMin, priceMax, subcategory, subtype, mandat_enable,
      mandats, floor, floorMin, floorMax, standing, condition, view_type, availibility, tags_enable,
      tags, customTags_enable, customTags, services_enable, services, proximity_enable, proximities,
      agency, company, user, nationality, language, date_type, dateMin, dateMax, order, userId,
      agencyId, offset, limit, DbRequestQueriesGetRequestsClosure(mapper, this))

  /**
   * Forwards every argument unchanged and in the same order, with a closure that builds DbRequest
   * values.
   */
  public fun getRequests(
    keyword: String?,
    isEmail: Long,
    keywordNoSpaceStr: String?,
    isNumeric: Long,
    keywordNumericLength: Long,
    keywordNoSpace: Int,
    keywordLikeRegex: String,
    keywordLike: String,
    active: Int?,
    validated: Int?,
    crossing_to_do: Boolean?,
    crossing: Int?,
    classification: Int?,
    emailing: Int?,
    origin: Int?,
    countryCode: String?,
    district_enable: Long,
    city_enable: Long,
    region_enable: Long,
    districtIds: Collection<Int>,
    cityIds: Collection<Int>,
    regionIds: Collection<Int>,
    categories_enable: Long,
    categories: Collection<Int?>,
    type_of_property_enable: Long,
    typeOfProperty: Collection<Int?>,
    surface_enable: Long,
    surfaceMin: Float?,
    surfaceMax: Float?,
    room_type: String,
    roomMin: Float?,
    roomMax: Float?,
    price_enable: Long,
    priceMin: Long?,
    priceMax: Long?,
    subcategory: Int?,
    subtype: Int?,
    mandat_enable: Long,
    mandats: Collection<Int?>,
    floor: Long,
    floorMin: Float?,
    floorMax: Float?,
    standing: Int?,
    condition: Int?,
    view_type: Int?,
    availibility: Int?,
    tags_enable: Long,
    tags: Collection<Int?>,
    customTags_enable: Long,
    customTags: Collection<Int?>,
    services_enable: Long,
    services: Collection<Int?>,
    proximity_enable: Long,
    proximities: Collection<Int?>,
    agency: Int?,
    company: Int?,
    user: Int?,
    nationality: String?,
    language: String?,
    date_type: String?,
    dateMin: String?,
    dateMax: String?,
    order: String,
    userId: Int?,
    agencyId: Int?,
    offset: Long,
    limit: Long,
  ): Query<DbRequest> = getRequests(keyword, isEmail, keywordNoSpaceStr, isNumeric,
      keywordNumericLength, keywordNoSpace, keywordLikeRegex, keywordLike, active, validated,
      crossing_to_do, crossing, classification, emailing, origin, countryCode, district_enable,
      city_enable, region_enable, districtIds, cityIds, regionIds, categories_enable, categories,
      type_of_property_enable, typeOfProperty, surface_enable, surfaceMin, surfaceMax, room_type,
      roomMin, roomMax, price_enable, priceMin, priceMax, subcategory, subtype, mandat_enable,
      mandats, floor, floorMin, floorMax, standing, condition, view_type, availibility, tags_enable,
      tags, customTags_enable, customTags, services_enable, services, proximity_enable, proximities,
      agency, company, user, nationality, language, date_type, dateMin, dateMax, order, userId,
      agencyId, offset, limit, DbRequestQueriesGetRequestsClosure2)

  /**
   * Deletes all DbRequest rows, then notifies so listening queries re-run.
   */
  public fun clear() {
    driver.execute(-1_921_058_498, """DELETE FROM DbRequest""", 0)
    // Inside a transaction, SQLDelight delays this notification until the transaction ends;
    // outside one, listeners hear of it at once.
    notifyQueries(-1_921_058_498, DbRequestQueriesClearClosure)
  }

  /**
   * Upserts one request. SQLite's INSERT OR REPLACE deletes any row that conflicts on a primary or
   * unique key and inserts the new one. All 24 columns are therefore overwritten, set to NULL
   * wherever the passed object holds null.
   */
  public fun insertOrReplace(request: DbRequest) {
    // The trailing 24 is the placeholder count and must match both the column list and the binds
    // below, which use indexes 0 to 23.
    driver.execute(724_618_825,
        """
    |INSERT OR REPLACE INTO DbRequest (id, active, contact_id, agency_id, agency_co_id, company_id, brand_id, user_id, classification_id, validated, comment, note, last_action_at, reference, created_at, created_by, updated_at, updated_by, contact, histories, agreement, search, crossing, emailing)
    |VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
  """.trimMargin(), 24) {
      // id is non-null and always encoded; the other Int columns also pass through their adapters
      // to the Long form that bindLong takes.
      bindLong(0, DbRequestAdapter.idAdapter.encode(request.id))
      // A null field skips the adapter through ?.let, and bindLong then stores SQL NULL.
      bindLong(1, request.active?.let { DbRequestAdapter.activeAdapter.encode(it) })
      bindLong(2, request.contact_id?.let { DbRequestAdapter.contact_idAdapter.encode(it) })
      bindLong(3, request.agency_id?.let { DbRequestAdapter.agency_idAdapter.encode(it) })
      bindLong(4, request.agency_co_id?.let { DbRequestAdapter.agency_co_idAdapter.encode(it) })
      bindLong(5, request.company_id?.let { DbRequestAdapter.company_idAdapter.encode(it) })
      bindLong(6, request.brand_id?.let { DbRequestAdapter.brand_idAdapter.encode(it) })
      bindLong(7, request.user_id?.let { DbRequestAdapter.user_idAdapter.encode(it) })
      bindLong(8, request.classification_id?.let { DbRequestAdapter.classification_idAdapter.encode(it) })
      bindLong(9, request.validated?.let { DbRequestAdapter.validatedAdapter.encode(it) })
      // Text columns, date columns included, are bound as they are, with no adapter.
      bindString(10, request.comment)
      bindString(11, request.note)
      bindString(12, request.last_action_at)
      bindString(13, request.reference)
      bindString(14, request.created_at)
      bindLong(15, request.created_by?.let { DbRequestAdapter.created_byAdapter.encode(it) })
      bindString(16, request.updated_at)
      bindLong(17, request.updated_by?.let { DbRequestAdapter.updated_byAdapter.encode(it) })
      bindString(18, request.contact)
      bindString(19, request.histories)
      bindString(20, request.agreement)
      bindString(21, request.search)
      bindString(22, request.crossing)
      bindString(23, request.emailing)
    }
    // Listeners are told only after the statement succeeds; if execute throws, the exception
    // leaves before this line and no notification is sent.
    notifyQueries(724_618_825, DbRequestQueriesInsertOrReplaceClosure2)
  }

  /**
   * Deletes rows whose id equals the encoded requestId. It notifies even when no row matched,
   * since the affected count is not checked.
   */
  public fun deleteRequestById(requestId: Int) {
    driver.execute(633_060_807, """
    |DELETE FROM DbRequest
    |WHERE id = ?
    """.trimMargin(), 1) {
      bindLong(0, DbRequestAdapter.idAdapter.encode(requestId))
    }
    notifyQueries(633_060_807, DbRequestQueriesDeleteRequestByIdClosure2)
  }

  /**
   * Query bound to one id. The execute closure is given this query so it can read requestId on
   * every run, including re-runs after a notification.
   */
  internal inner class GetRequestsByIdQuery<out T : Any>(
    public val requestId: Int,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Listens only on DbRequest, the single table its SQL reads.
     */
    override fun addListener(listener: Listener) {
      driver.addListener("DbRequest", listener = listener)
    }

    /**
     * Must name the same table as addListener, or the listener stays registered.
     */
    override fun removeListener(listener: Listener) {
      driver.removeListener("DbRequest", listener = listener)
    }

    /**
     * The fixed identifier lets the driver reuse the prepared statement; one placeholder is
     * declared, for the id.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(496_978_397, """
    |SELECT *
    |FROM DbRequest
    |WHERE id = ?
    """.trimMargin(), mapper, 1,
        DbRequestQueriesGetRequestsByIdQueryExecuteClosure(this@DbRequestQueries, this))

    /**
     * Text returned when the query is printed: the .sq file name and query label.
     */
    override fun toString(): String = "DbRequest.sq:getRequestsById"
  }

  /**
   * offset and limit are stored as fields, so each run, including re-runs after DbRequest changes,
   * reads the same page.
   */
  internal inner class GetRequestsIdsQuery<out T : Any>(
    public val offset: Long,
    public val limit: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("DbRequest", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("DbRequest", listener = listener)
    }

    /**
     * Two placeholders are declared for the LIMIT pair, and the closure receives this query to
     * read offset and limit.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(1_124_416_333, """
    |SELECT id
    |FROM DbRequest
    |ORDER BY id
    |LIMIT ?, ?
    """.trimMargin(), mapper, 2, DbRequestQueriesGetRequestsIdsQueryExecuteClosure(this))

    override fun toString(): String = "DbRequest.sq:getRequestsIds"
  }

  /**
   * Keeps every search argument as a field, so execute can rebuild the SQL text and bind values
   * each time the query runs.
   */
  internal inner class GetRequestsQuery<out T : Any>(
    public val keyword: String?,
    public val isEmail: Long,
    public val keywordNoSpaceStr: String?,
    public val isNumeric: Long,
    public val keywordNumericLength: Long,
    public val keywordNoSpace: Int,
    public val keywordLikeRegex: String,
    public val keywordLike: String,
    public val active: Int?,
    public val validated: Int?,
    public val crossing_to_do: Boolean?,
    public val crossing: Int?,
    public val classification: Int?,
    public val emailing: Int?,
    public val origin: Int?,
    public val countryCode: String?,
    public val district_enable: Long,
    public val city_enable: Long,
    public val region_enable: Long,
    public val districtIds: Collection<Int>,
    public val cityIds: Collection<Int>,
    public val regionIds: Collection<Int>,
    public val categories_enable: Long,
    public val categories: Collection<Int?>,
    public val type_of_property_enable: Long,
    public val typeOfProperty: Collection<Int?>,
    public val surface_enable: Long,
    public val surfaceMin: Float?,
    public val surfaceMax: Float?,
    public val room_type: String,
    public val roomMin: Float?,
    public val roomMax: Float?,
    public val price_enable: Long,
    public val priceMin: Long?,
    public val priceMax: Long?,
    public val subcategory: Int?,
    public val subtype: Int?,
    public val mandat_enable: Long,
    public val mandats: Collection<Int?>,
    public val floor: Long,
    public val floorMin: Float?,
    public val floorMax: Float?,
    public val standing: Int?,
    public val condition: Int?,
    public val view_type: Int?,
    public val availibility: Int?,
    public val tags_enable: Long,
    public val tags: Collection<Int?>,
    public val customTags_enable: Long,
    public val customTags: Collection<Int?>,
    public val services_enable: Long,
    public val services: Collection<Int?>,
    public val proximity_enable: Long,
    public val proximities: Collection<Int?>,
    public val agency: Int?,
    public val company: Int?,
    public val user: Int?,
    public val nationality: String?,
    public val language: String?,
    public val date_type: String?,
    public val dateMin: String?,
    public val dateMax: String?,
    public val order: String,
    public val userId: Int?,
    public val agencyId: Int?,
    public val offset: Long,
    public val limit: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    // Registers on DbRequest plus each of the 16 joined tables, so a change to any table that can
    // alter the result re-runs the search. This list and the one in removeListener must stay in
    // step with the JOIN list.
    override fun addListener(listener: Listener) {
      driver.addListener("DbRequest", "DbContact", "DbContactSpouse", "DbAgency", "DbCompany",
          "DbUser", "DbCrossing", "DbEmailing", "DbRequestSearch", "DbRequestSearchDistrict",
          "DbRequestSearchCity", "DbRequestSearchRegion", "DbRequestAgreement", "DbRequestTags",
          "DbRequestServices", "DbRequestProximities", "DbRequestType", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("DbRequest", "DbContact", "DbContactSpouse", "DbAgency", "DbCompany",
          "DbUser", "DbCrossing", "DbEmailing", "DbRequestSearch", "DbRequestSearchDistrict",
          "DbRequestSearchCity", "DbRequestSearchRegion", "DbRequestAgreement", "DbRequestTags",
          "DbRequestServices", "DbRequestProximities", "DbRequestType", listener = listener)
    }

    // The identifier is null, so the driver does not cache this statement; its text varies with
    // list sizes and with the IS or = choices made from nullable arguments. LEFT JOIN keeps
    // requests that lack rows in the joined tables. One-to-many joins, however, repeat a request
    // once per matching row, and SELECT DISTINCT DbRequest.* folds those copies back to one row
    // per request before LIMIT applies.
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      // createArguments turns a size into a placeholder group, for example 3 becomes (?,?,?),
      // which is spliced into an IN clause. The declared parameter count is 115 fixed placeholders
      // plus one per list element. With three district ids and every other list empty, that gives
      // 118.
      val districtIdsIndexes = createArguments(count = districtIds.size)
      // The keyword clause passes every row when its first placeholder is NULL. Otherwise a CASE
      // picks one match mode. An email flag of 1 compares contact and spouse emails. A numeric
      // flag of 1 with a length above 5 also tries phone and mobile substrings, so 10 digits reach
      // phones while 4 digits only match request or contact ids. Anything else uses GLOB, which is
      // case-sensitive, on full names and the contact name, and LIKE on the reference.
      val cityIdsIndexes = createArguments(count = cityIds.size)
      // When all three location flags are 0, no location filter applies. Otherwise a request
      // passes if any flag set to 1 has its district, city or region id in the matching list, so
      // enabled location filters combine with OR, not AND.
      val regionIdsIndexes = createArguments(count = regionIds.size)
      // A list filter is skipped when its flag is 0. Otherwise the joined column must be in the
      // list, and an empty list produces (), which matches nothing.
      val categoriesIndexes = createArguments(count = categories.size)
      // The text 'room' disables the room clause. Each of the six other listed values picks a
      // column comparison, and an unlisted value makes the CASE NULL, which drops every row.
      val typeOfPropertyIndexes = createArguments(count = typeOfProperty.size)
      // Surface and price clauses, when their flag is not 0, require the stored minimum to be at
      // least the lower bound and the stored maximum at most the upper one. For example, a 50 to
      // 100 search rejects a request stored as 40 to 90. Floor compares floor_value to both
      // bounds. A NULL bound or column makes the test NULL and drops the row.
      val mandatsIndexes = createArguments(count = mandats.size)
      // Tags and custom tags both test DbRequestTags.tag_id, each against its own list.
      val tagsIndexes = createArguments(count = tags.size)
      // Each single-value filter has the form ? IS NULL OR (...). When that first parameter is
      // NULL the filter passes every row, including rows with no joined match.
      val customTagsIndexes = createArguments(count = customTags.size)
      // The date clause's CASE names the column: created, updated, last action, emailing or
      // crossing time. BETWEEN keeps values inside both bounds inclusive, compared by string order
      // because the values are text. An unlisted type yields NULL and removes every row.
      val servicesIndexes = createArguments(count = services.size)
      // In ORDER BY, each CASE is NULL unless the order text matches its key, so only the chosen
      // key sorts rows. With 'keyword', six keys apply in turn: rows whose user and agency equal
      // the given ids come first, then exact lastname and name matches, then substring matches.
      // LIMIT x, y at the end skips x rows and returns at most y.
      val proximitiesIndexes = createArguments(count = proximities.size)
      // Null filter values are compared with IS so that they can match NULL columns.
      return driver.executeQuery(null, """
          |SELECT DISTINCT DbRequest.*
          |FROM DbRequest
          |LEFT JOIN DbContact ON DbRequest.contact_id = DbContact.id
          |LEFT JOIN DbContactSpouse ON DbRequest.contact_id = DbContactSpouse.contact_id
          |LEFT JOIN DbAgency ON DbRequest.agency_id = DbAgency.id
          |LEFT JOIN DbCompany ON DbRequest.company_id = DbCompany.id
          |LEFT JOIN DbUser ON DbRequest.user_id = DbUser.id
          |LEFT JOIN DbCrossing ON DbRequest.id = DbCrossing.request_id
          |LEFT JOIN DbEmailing ON DbRequest.id = DbEmailing.request_id
          |LEFT JOIN DbRequestSearch ON DbRequest.id = DbRequestSearch.request_id
          |LEFT JOIN DbRequestSearchDistrict ON DbRequest.id = DbRequestSearchDistrict.request_id
          |LEFT JOIN DbRequestSearchCity ON DbRequest.id = DbRequestSearchCity.request_id
          |LEFT JOIN DbRequestSearchRegion ON DbRequest.id = DbRequestSearchRegion.request_id
          |LEFT JOIN DbRequestAgreement ON DbRequest.id = DbRequestAgreement.request_id
          |LEFT JOIN DbRequestTags ON DbRequest.id = DbRequestTags.request_id
          |LEFT JOIN DbRequestServices ON DbRequest.id = DbRequestServices.request_id
          |LEFT JOIN DbRequestProximities ON DbRequest.id = DbRequestProximities.request_id
          |LEFT JOIN DbRequestType ON DbRequest.id = DbRequestType.request_id
          |WHERE
          |
          |-- KEYWORD
          |(
          |    ? IS NULL
          |
          |    OR
          |
          |    CASE WHEN (? = 1)
          |    THEN
          |    (
          |        DbContact.email ${if (keywordNoSpaceStr == null) "IS" else "="} ? OR
          |        DbContactSpouse.email ${if (keywordNoSpaceStr == null) "IS" else "="} ?
          |    )
          |    ELSE
          |    (
          |        CASE WHEN (? = 1 AND ? > 5)
          |        THEN
          |        (
          |            DbRequest.id = ? OR
          |            DbContact.id = ? OR
          |            DbContact.phone LIKE ('%' || ? || '%') OR
          |            DbContact.mobile LIKE ('%' || ? || '%') OR
          |            DbContactSpouse.mobile LIKE ('%' || ? || '%')
          |        )
          |        ELSE
          |        (
          |            CASE WHEN (? = 1)
          |            THEN
          |            (
          |                DbRequest.id = ? OR
          |                DbContact.id = ?
          |            )
          |            ELSE
          |            (
          |                (IFNULL(DbContact.firstname,'') || ' ' || IFNULL(DbContact.lastname,'')) GLOB ('*' || ? || '*') OR
          |                (IFNULL(DbContactSpouse.firstname,'') || ' ' || IFNULL(DbContactSpouse.lastname,'')) GLOB ('*' || ? || '*') OR
          |                DbContact.name GLOB ('*' || ? || '*') OR
          |                DbRequest.reference LIKE ('%' || ? || '%')
          |            )
          |            END
          |        )
          |        END
          |    )
          |    END
          |)
          |
          |AND
          |
          |-- FILTER
          |(? IS NULL OR (DbRequest.active ${if (active == null) "IS" else "=="} ?)) AND
          |(? IS NULL OR (DbRequest.validated ${if (validated == null) "IS" else "=="} ?)) AND
          |(? IS NULL OR (DbCrossing.to_do IS NULL AND ? ${if (crossing_to_do == null) "IS" else "="} 0) OR ((DbCrossing.to_do > 0) ${if (crossing_to_do == null) "IS" else "=="} ?)) AND
          |(? IS NULL OR (DbCrossing.automatic ${if (crossing == null) "IS" else "=="} ?)) AND
          |(? IS NULL OR (DbRequest.classification_id ${if (classification == null) "IS" else "=="} ?)) AND
          |(? IS NULL OR (DbEmailing.id ${if (emailing == null) "IS" else "=="} ?)) AND
          |(? IS NULL OR (DbRequestSearch.origin_id ${if (origin == null) "IS" else "=="} ?)) AND
          |(? IS NULL OR (DbRequestSearch.country ${if (countryCode == null) "IS" else "=="} ?)) AND
          |(
          |(? = 0 AND ? = 0 AND ? = 0) OR
          |(? = 1 AND (DbRequestSearchDistrict.district_id IN $districtIdsIndexes)) OR
          |(? = 1 AND (DbRequestSearchCity.city_id IN $cityIdsIndexes)) OR
          |(? = 1 AND (DbRequestSearchRegion.region_id IN $regionIdsIndexes))
          |)
          |AND
          |(? = 0 OR (DbRequestSearch.category_id IN $categoriesIndexes)) AND
          |(? = 0 OR (DbRequestType.type_id IN $typeOfPropertyIndexes)) AND
          |(? = 0 OR ((DbRequestSearch.area_min >= ?) AND (DbRequestSearch.area_max <= ?))) AND
          |(? = 'room' OR (
          |CASE ?
          |    WHEN 'roomMin' THEN (DbRequestSearch.room_min >= ?)
          |    WHEN 'roomMinMax' THEN (DbRequestSearch.room_min >= ? AND DbRequestSearch.room_max <= ?)
          |    WHEN 'roomMax' THEN (DbRequestSearch.room_max <= ?)
          |    WHEN 'bedroomMin' THEN (DbRequestSearch.bedroom_min >= ?)
          |    WHEN 'bedroomMinMax' THEN (DbRequestSearch.bedroom_min >= ? AND DbRequestSearch.bedroom_max <= ?)
          |    WHEN 'bedroomMax' THEN (DbRequestSearch.bedroom_max <= ?)
          |END
          |--     WHEN 0 THEN (DbRequestSearch.room_min >= :roomMin) AND (DbRequestSearch.room_max <= :roomMax)
          |--     WHEN 1 THEN (DbRequestSearch.bedroom_min = :roomMin) AND (DbRequestSearch.bedroom_max <= :roomMax)
          |-- END
          |-- (:room_enable = 0 OR (
          |-- CASE :room_compare
          |--     WHEN 'room<=' THEN (DbRequestSearch.room_max <= :roomValue)
          |--     WHEN 'room=' THEN (DbRequestSearch.room_min = :roomValue AND DbRequestSearch.room_max = :roomValue)
          |--     WHEN 'room>=' THEN (DbRequestSearch.room_min >= :roomValue)
          |--     WHEN 'bedroom<=' THEN (DbRequestSearch.bedroom_max <= :roomValue)
          |--     WHEN 'bedroom=' THEN (DbRequestSearch.bedroom_min = :roomValue AND DbRequestSearch.bedroom_max = :roomValue)
          |--     WHEN 'bedroom>=' THEN (DbRequestSearch.bedroom_min >= :roomValue)
          |-- END
          |)) AND
          |(? = 0 OR ((DbRequestSearch.price_min >= ?) AND (DbRequestSearch.price_max <= ?))) AND
          |(? IS NULL OR (DbRequestSearch.subcategory_id ${if (subcategory == null) "IS" else "=="} ?)) AND
          |(? IS NULL OR (DbRequestSearch.subtype_id ${if (subtype == null) "IS" else "=="} ?)) AND
          |(? = 0 OR (DbRequestAgreement.type_id IN $mandatsIndexes)) AND
          |(? = 0 OR ((DbRequestSearch.floor_value >= ?) AND (DbRequestSearch.floor_value <= ?))) AND
          |(? IS NULL OR (DbRequestSearch.standing_id ${if (standing == null) "IS" else "=="} ?)) AND
          |(? IS NULL OR (DbRequestSearch.condition_id ${if (condition == null) "IS" else "=="} ?)) AND
          |(? IS NULL OR (DbRequestSearch.view_type_id ${if (view_type == null) "IS" else "=="} ?)) AND
          |(? IS NULL OR (DbRequestSearch.availability_id ${if (availibility == null) "IS" else "=="} ?)) AND
          |(? = 0 OR (DbRequestTags.tag_id IN $tagsIndexes)) AND
          |(? = 0 OR (DbRequestTags.tag_id IN $customTagsIndexes)) AND
          |(? = 0 OR (DbRequestServices.service_id IN $servicesIndexes)) AND
          |(? = 0 OR (DbRequestProximities.proximity_id IN $proximitiesIndexes)) AND
          |(? IS NULL OR (DbAgency.id ${if (agency == null) "IS" else "=="} ?)) AND
          |(? IS NULL OR (DbCompany.id ${if (company == null) "IS" else "=="} ?)) AND
          |(? IS NULL OR (DbUser.id ${if (user == null) "IS" else "=="} ?)) AND
          |(? IS NULL OR (DbContact.nationality ${if (nationality == null) "IS" else "=="} ?)) AND
          |(? IS NULL OR (DbContact.languages  ${if (language == null) "IS" else "=="} ?)) AND
          |(? IS NULL OR (
          |CASE ?
          |    WHEN 'created_at' THEN DbRequest.created_at
          |    WHEN 'updated_at' THEN DbRequest.updated_at
          |    WHEN 'last_action_at' THEN DbRequest.last_action_at
          |    WHEN 'emailing_at' THEN DbEmailing.at
          |    WHEN 'crossing_at' THEN DbCrossing.at
          |END
          |BETWEEN ? AND ?
          |))
          |
          |-- ORDER
          |ORDER BY
          |    CASE WHEN ? = 'created_desc' THEN DbRequest.created_at END DESC,
          |    CASE WHEN ? = 'created_asc' THEN DbRequest.created_at END ASC,
          |    CASE WHEN ? = 'updated_desc' THEN DbRequest.updated_at END DESC,
          |    CASE WHEN ? = 'updated_asc' THEN DbRequest.updated_at END ASC,
          |    CASE WHEN ? = 'crossing_desc' THEN DbCrossing.at END DESC,
          |    CASE WHEN ? = 'crossing_asc' THEN DbCrossing.at END ASC,
          |    CASE WHEN ? = 'last_action_desc' THEN DbRequest.last_action_at END DESC,
          |    CASE WHEN ? = 'last_action_asc' THEN DbRequest.last_action_at END ASC,
          |
          |    -- #1
          |    CASE WHEN ? = 'keyword' THEN DbRequest.user_id ${if (userId == null) "IS" else "="} ? END DESC,
          |
          |    -- #2
          |    CASE WHEN ? = 'keyword' THEN DbRequest.agency_id ${if (agencyId == null) "IS" else "="} ? END DESC,
          |
          |    -- #3
          |    CASE WHEN ? = 'keyword' THEN
          |        CASE WHEN DbContact.lastname ${if (keyword == null) "IS" else "="} ? THEN 1 ELSE 0 END
          |        END DESC,
          |
          |    -- #4
          |    CASE WHEN ? = 'keyword' THEN
          |        CASE WHEN DbContact.name ${if (keyword == null) "IS" else "="} ? THEN 1 ELSE 0 END
          |        END DESC,
          |
          |    -- #5
          |    CASE WHEN ? = 'keyword' THEN DbContact.lastname LIKE ('%' || ? || '%') END DESC,
          |
          |    -- #6
          |    CASE WHEN ? = 'keyword' THEN DbContact.name LIKE ('%' || ? || '%') END DESC
          |
          |LIMIT ?, ?
          """.trimMargin(), mapper, 115 + districtIds.size + cityIds.size + regionIds.size +
          categories.size + typeOfProperty.size + mandats.size + tags.size + customTags.size +
          services.size + proximities.size,
          DbRequestQueriesGetRequestsQueryExecuteClosure(this@DbRequestQueries, this))
    }

    // Text returned when the query is printed: the .sq file name and query label.
    override fun toString(): String = "DbRequest.sq:getRequests"
  }
}
