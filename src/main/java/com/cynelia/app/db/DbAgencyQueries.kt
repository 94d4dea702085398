/*
 * Reads and writes agency rows through a SQLDelight driver, turning each result row into either a
 * caller-supplied value or a DbAgency. Each public query method builds one of the private inner
 * Query classes. Those classes hold the bound arguments, run their SQL when executed and register
 * listeners on the tables they read. The generic overloads decode cursor columns by position with
 * the injected column adapters, and the DbAgency overloads pass a fixed mapper into them. Writes
 * go through insertOrReplace and clear, which then notify listeners of DbAgency and
 * DbAgencyNetwork so that live queries on those tables re-run.
 */
package com.cynelia.app.db

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

/**
 * The three adapters convert between the Long values stored in SQL and the Int fields of the
 * model. DbAgencyAdapter covers the agency columns, while the network and company adapters only
 * encode ids bound as filter arguments.
 */
public class DbAgencyQueries(
  driver: SqlDriver,
  private val DbAgencyAdapter: DbAgency.Adapter,
  private val DbAgencyNetworkAdapter: DbAgencyNetwork.Adapter,
  private val DbCompanyAdapter: DbCompany.Adapter,
) : TransacterImpl(driver) {
  /**
   * Counts every row in DbAgency. The query always yields exactly one row, so column 0 is present,
   * and the query is tied to the DbAgency table only, so it re-runs after insertOrReplace or
   * clear.
   */
  public fun count(): Query<Long> = Query(-850605970, arrayOf("DbAgency"), driver, "DbAgency.sq",
      "count", "SELECT COUNT(*) FROM DbAgency") { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * Looks up one agency by id and feeds the 31 columns of the row to mapper in table order.
   * Because the SQL is SELECT *, positions 0 to 30 must match the declared column order, and
   * adding or reordering columns shifts every index below. Integer-coded columns pass through
   * DbAgencyAdapter decoders, and nullable ones are decoded only when not null. Columns 0, 3, 4,
   * 13, 14, 18, 20, 29 and 30 are read with !!, so a NULL in any of them throws
   * NullPointerException before mapper is called.
   */
  public fun <T : Any> getAgencyById(id: Int, mapper: (
    id: Int,
    crm_refence: String?,
    bill_reference: String?,
    active: Boolean,
    name: String,
    subscription_id: Int?,
    account_id: Int?,
    brand_id: Int?,
    company_id: Int?,
    address: String?,
    address_more: String?,
    zipcode: String?,
    country: String?,
    city_id: Int,
    region_id: Int,
    latitude: Double?,
    longitude: Double?,
    email: String?,
    phone_code: Int,
    phone: String?,
    fax_code: Int,
    fax: String?,
    url: String?,
    logo: String?,
    logo_svg: String?,
    picture: String?,
    last_login_at: String?,
    currency: String?,
    timetable: String?,
    created_at: String,
    updated_at: String,
  ) -> T): Query<T> = GetAgencyByIdQuery(id) { cursor ->
    mapper(
      DbAgencyAdapter.idAdapter.decode(cursor.getLong(0)!!),
      cursor.getString(1),
      cursor.getString(2),
      cursor.getBoolean(3)!!,
      cursor.getString(4)!!,
      cursor.getLong(5)?.let { DbAgencyAdapter.subscription_idAdapter.decode(it) },
      cursor.getLong(6)?.let { DbAgencyAdapter.account_idAdapter.decode(it) },
      cursor.getLong(7)?.let { DbAgencyAdapter.brand_idAdapter.decode(it) },
      cursor.getLong(8)?.let { DbAgencyAdapter.company_idAdapter.decode(it) },
      cursor.getString(9),
      cursor.getString(10),
      cursor.getString(11),
      cursor.getString(12),
      DbAgencyAdapter.city_idAdapter.decode(cursor.getLong(13)!!),
      DbAgencyAdapter.region_idAdapter.decode(cursor.getLong(14)!!),
      cursor.getDouble(15),
      cursor.getDouble(16),
      cursor.getString(17),
      DbAgencyAdapter.phone_codeAdapter.decode(cursor.getLong(18)!!),
      cursor.getString(19),
      DbAgencyAdapter.fax_codeAdapter.decode(cursor.getLong(20)!!),
      cursor.getString(21),
      cursor.getString(22),
      cursor.getString(23),
      cursor.getString(24),
      cursor.getString(25),
      cursor.getString(26),
      cursor.getString(27),
      cursor.getString(28),
      cursor.getString(29)!!,
      cursor.getString(30)!!
    )
  }

  /**
   * Builds a DbAgency from the generic mapper. Most text and coordinate fields are forced with !!,
   * so a row whose crm_refence, address, latitude, logo or a similar column is NULL throws
   * NullPointerException. Only subscription_id, account_id, brand_id, company_id and address_more
   * may stay null.
   */
  public fun getAgencyById(id: Int): Query<DbAgency> = getAgencyById(id) { id_, crm_refence,
      bill_reference, active, name, subscription_id, account_id, brand_id, company_id, address,
      address_more, zipcode, country, city_id, region_id, latitude, longitude, email, phone_code,
      phone, fax_code, fax, url, logo, logo_svg, picture, last_login_at, currency, timetable,
      created_at, updated_at ->
    DbAgency(
      id_,
      crm_refence!!,
      bill_reference!!,
      active,
      name,
      subscription_id,
      account_id,
      brand_id,
      company_id,
      address!!,
      address_more,
      zipcode!!,
      country!!,
      city_id,
      region_id,
      latitude!!,
      longitude!!,
      email!!,
      phone_code,
      phone!!,
      fax_code,
      fax!!,
      url!!,
      logo!!,
      logo_svg!!,
      picture!!,
      last_login_at!!,
      currency!!,
      timetable!!,
      created_at,
      updated_at
    )
  }

  /**
   * Uses the same column mapping as getAgencyById, over the rows of GetAllAgenciesQuery.
   * networkListIdCount switches the network filter on or off independently of the collection's
   * size.
   */
  public fun <T : Any> getAllAgencies(networkListIdCount: Long, networkListId: Collection<Int>,
      mapper: (
    id: Int,
    crm_refence: String?,
    bill_reference: String?,
    active: Boolean,
    name: String,
    subscription_id: Int?,
    account_id: Int?,
    brand_id: Int?,
    company_id: Int?,
    address: String?,
    address_more: String?,
    zipcode: String?,
    country: String?,
    city_id: Int,
    region_id: Int,
    latitude: Double?,
    longitude: Double?,
    email: String?,
    phone_code: Int,
    phone: String?,
    fax_code: Int,
    fax: String?,
    url: String?,
    logo: String?,
    logo_svg: String?,
    picture: String?,
    last_login_at: String?,
    currency: String?,
    timetable: String?,
    created_at: String,
    updated_at: String,
  ) -> T): Query<T> = GetAllAgenciesQuery(networkListIdCount, networkListId) { cursor ->
    mapper(
      DbAgencyAdapter.idAdapter.decode(cursor.getLong(0)!!),
      cursor.getString(1),
      cursor.getString(2),
      cursor.getBoolean(3)!!,
      cursor.getString(4)!!,
      cursor.getLong(5)?.let { DbAgencyAdapter.subscription_idAdapter.decode(it) },
      cursor.getLong(6)?.let { DbAgencyAdapter.account_idAdapter.decode(it) },
      cursor.getLong(7)?.let { DbAgencyAdapter.brand_idAdapter.decode(it) },
      cursor.getLong(8)?.let { DbAgencyAdapter.company_idAdapter.decode(it) },
      cursor.getString(9),
      cursor.getString(10),
      cursor.getString(11),
      cursor.getString(12),
      DbAgencyAdapter.city_idAdapter.decode(cursor.getLong(13)!!),
      DbAgencyAdapter.region_idAdapter.decode(cursor.getLong(14)!!),
      cursor.getDouble(15),
      cursor.getDouble(16),
      cursor.getString(17),
      DbAgencyAdapter.phone_codeAdapter.decode(cursor.getLong(18)!!),
      cursor.getString(19),
      DbAgencyAdapter.fax_codeAdapter.decode(cursor.getLong(20)!!),
      cursor.getString(21),
      cursor.getString(22),
      cursor.getString(23),
      cursor.getString(24),
      cursor.getString(25),
      cursor.getString(26),
      cursor.getString(27),
      cursor.getString(28),
      cursor.getString(29)!!,
      cursor.getString(30)!!
    )
  }

  /**
   * Wraps getAllAgencies with the same DbAgency construction, so the same NULL columns throw here.
   */
  public fun getAllAgencies(networkListIdCount: Long, networkListId: Collection<Int>): Query<DbAgency> =
      getAllAgencies(networkListIdCount, networkListId) { id_, crm_refence, bill_reference, active,
      name, subscription_id, account_id, brand_id, company_id, address, address_more, zipcode,
      country, city_id, region_id, latitude, longitude, email, phone_code, phone, fax_code, fax,
      url, logo, logo_svg, picture, last_login_at, currency, timetable, created_at, updated_at ->
    DbAgency(
      id_,
      crm_refence!!,
      bill_reference!!,
      active,
      name,
      subscription_id,
      account_id,
      brand_id,
      company_id,
      address!!,
      address_more,
      zipcode!!,
      country!!,
      city_id,
      region_id,
      latitude!!,
      longitude!!,
      email!!,
      phone_code,
      phone!!,
      fax_code,
      fax!!,
      url!!,
      logo!!,
      logo_svg!!,
      picture!!,
      last_login_at!!,
      currency!!,
      timetable!!,
      created_at,
      updated_at
    )
  }

  /**
   * Paged search mapped the same way. The arguments pass unchanged to GetAgenciesQuery, where each
   * filter is skipped when its value is null.
   */
  public fun <T : Any> getAgencies(
    keyword: String?,
    keywordNoSpace: String,
    isNumeric: Long,
    company: Int?,
    network: Int?,
    offset: Long,
    limit: Long,
    mapper: (
      id: Int,
      crm_refence: String?,
      bill_reference: String?,
      active: Boolean,
      name: String,
      subscription_id: Int?,
      account_id: Int?,
      brand_id: Int?,
      company_id: Int?,
      address: String?,
      address_more: String?,
      zipcode: String?,
      country: String?,
      city_id: Int,
      region_id: Int,
      latitude: Double?,
      longitude: Double?,
      email: String?,
      phone_code: Int,
      phone: String?,
      fax_code: Int,
      fax: String?,
      url: String?,
      logo: String?,
      logo_svg: String?,
      picture: String?,
      last_login_at: String?,
      currency: String?,
      timetable: String?,
      created_at: String,
      updated_at: String,
    ) -> T,
  ): Query<T> = GetAgenciesQuery(keyword, keywordNoSpace, isNumeric, company, network, offset,
      limit) { cursor ->
    mapper(
      DbAgencyAdapter.idAdapter.decode(cursor.getLong(0)!!),
      cursor.getString(1),
      cursor.getString(2),
      cursor.getBoolean(3)!!,
      cursor.getString(4)!!,
      cursor.getLong(5)?.let { DbAgencyAdapter.subscription_idAdapter.decode(it) },
      cursor.getLong(6)?.let { DbAgencyAdapter.account_idAdapter.decode(it) },
      cursor.getLong(7)?.let { DbAgencyAdapter.brand_idAdapter.decode(it) },
      cursor.getLong(8)?.let { DbAgencyAdapter.company_idAdapter.decode(it) },
      cursor.getString(9),
      cursor.getString(10),
      cursor.getString(11),
      cursor.getString(12),
      DbAgencyAdapter.city_idAdapter.decode(cursor.getLong(13)!!),
      DbAgencyAdapter.region_idAdapter.decode(cursor.getLong(14)!!),
      cursor.getDouble(15),
      cursor.getDouble(16),
      cursor.getString(17),
      DbAgencyAdapter.phone_codeAdapter.decode(cursor.getLong(18)!!),
      cursor.getString(19),
      DbAgencyAdapter.fax_codeAdapter.decode(cursor.getLong(20)!!),
      cursor.getString(21),
      cursor.getString(22),
      cursor.getString(23),
      cursor.getString(24),
      cursor.getString(25),
      cursor.getString(26),
      cursor.getString(27),
      cursor.getString(28),
      cursor.getString(29)!!,
      cursor.getString(30)!!
    )
  }

  /**
   * DbAgency version of getAgencies, with the same NullPointerException on NULL columns as
   * getAgencyById(id).
   */
  public fun getAgencies(
    keyword: String?,
    keywordNoSpace: String,
    isNumeric: Long,
    company: Int?,
    network: Int?,
    offset: Long,
    limit: Long,
  ): Query<DbAgency> = getAgencies(keyword, keywordNoSpace, isNumeric, company, network, offset,
      limit) { id_, crm_refence, bill_reference, active, name, subscription_id, account_id,
      brand_id, company_id, address, address_more, zipcode, country, city_id, region_id, latitude,
      longitude, email, phone_code, phone, fax_code, fax, url, logo, logo_svg, picture,
      last_login_at, currency, timetable, created_at, updated_at ->
    DbAgency(
      id_,
      crm_refence!!,
      bill_reference!!,
      active,
      name,
      subscription_id,
      account_id,
      brand_id,
      company_id,
      address!!,
      address_more,
      zipcode!!,
      country!!,
      city_id,
      region_id,
      latitude!!,
      longitude!!,
      email!!,
      phone_code,
      phone!!,
      fax_code,
      fax!!,
      url!!,
      logo!!,
      logo_svg!!,
      picture!!,
      last_login_at!!,
      currency!!,
      timetable!!,
      created_at,
      updated_at
    )
  }

  /**
   * Counts agencies whose joined company has the given id. COUNT always yields one row, so column
   * 0 is read with !!.
   */
  public fun getNbAgenciesByCompanyId(id: Int?): Query<Long> = GetNbAgenciesByCompanyIdQuery(id) {
      cursor ->
    cursor.getLong(0)!!
  }

  /**
   * Writes all 31 columns in table order. With INSERT OR REPLACE, a row that conflicts with an
   * existing one on a uniqueness constraint replaces it instead of failing.
   */
  public fun insertOrReplace(DbAgency: DbAgency) {
    driver.execute(-1970220745, """
        |INSERT OR REPLACE INTO DbAgency (id, crm_refence, bill_reference, active, name, subscription_id, account_id, brand_id, company_id, address, address_more, zipcode, country, city_id, region_id, latitude, longitude, email, phone_code, phone, fax_code, fax, url, logo, logo_svg, picture, last_login_at, currency, timetable, created_at, updated_at)
        |VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
        """.trimMargin(), 31) {
      // Parameter indexes start at 0 and follow the column list in the statement, so 0 is id and
      // 30 is updated_at.
      bindLong(0, DbAgencyAdapter.idAdapter.encode(DbAgency.id))
      bindString(1, DbAgency.crm_refence)
      bindString(2, DbAgency.bill_reference)
      bindBoolean(3, DbAgency.active)
      bindString(4, DbAgency.name)
      // A nullable id binds SQL NULL when absent and is encoded only when present.
      bindLong(5, DbAgency.subscription_id?.let { DbAgencyAdapter.subscription_idAdapter.encode(it)
          })
      bindLong(6, DbAgency.account_id?.let { DbAgencyAdapter.account_idAdapter.encode(it) })
      bindLong(7, DbAgency.brand_id?.let { DbAgencyAdapter.brand_idAdapter.encode(it) })
      bindLong(8, DbAgency.company_id?.let { DbAgencyAdapter.company_idAdapter.encode(it) })
      bindString(9, DbAgency.address)
      bindString(10, DbAgency.address_more)
      bindString(11, DbAgency.zipcode)
      bindString(12, DbAgency.country)
      bindLong(13, DbAgencyAdapter.city_idAdapter.encode(DbAgency.city_id))
      bindLong(14, DbAgencyAdapter.region_idAdapter.encode(DbAgency.region_id))
      bindDouble(15, DbAgency.latitude)
      bindDouble(16, DbAgency.longitude)
      bindString(17, DbAgency.email)
      bindLong(18, DbAgencyAdapter.phone_codeAdapter.encode(DbAgency.phone_code))
      bindString(19, DbAgency.phone)
      bindLong(20, DbAgencyAdapter.fax_codeAdapter.encode(DbAgency.fax_code))
      bindString(21, DbAgency.fax)
      bindString(22, DbAgency.url)
      bindString(23, DbAgency.logo)
      bindString(24, DbAgency.logo_svg)
      bindString(25, DbAgency.picture)
      bindString(26, DbAgency.last_login_at)
      bindString(27, DbAgency.currency)
      bindString(28, DbAgency.timetable)
      bindString(29, DbAgency.created_at)
      bindString(30, DbAgency.updated_at)
    }
    // Uses the same integer as the execute call above. Emitting DbAgency and DbAgencyNetwork wakes
    // listeners registered for either name, so count, getAgencyById, getAllAgencies, getAgencies
    // and getNbAgenciesByCompanyId results all re-run.
    notifyQueries(-1970220745) { emit ->
      emit("DbAgency")
      emit("DbAgencyNetwork")
    }
  }

  public fun clear() {
    // Deletes every agency row without touching other tables, then notifies the same two table
    // names as insertOrReplace.
    driver.execute(-850711124, """DELETE FROM DbAgency""", 0)
    notifyQueries(-850711124) { emit ->
      emit("DbAgency")
      emit("DbAgencyNetwork")
    }
  }

  /**
   * Query for a single id. Its listener is bound to DbAgency only, so changes to other tables do
   * not re-run it.
   */
  private inner class GetAgencyByIdQuery<out T : Any>(
    public val id: Int,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("DbAgency", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("DbAgency", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-1279409716, """
    |SELECT *
    |FROM DbAgency
    |WHERE id = ?
    """.trimMargin(), mapper, 1) {
      // The id is encoded with the same adapter used by insertOrReplace, so the lookup compares
      // against the stored form.
      bindLong(0, DbAgencyAdapter.idAdapter.encode(id))
    }

    override fun toString(): String = "DbAgency.sq:getAgencyById"
  }

  /**
   * Holds the network filter arguments. It listens on DbAgency and DbAgencyNetwork because the SQL
   * joins both.
   */
  private inner class GetAllAgenciesQuery<out T : Any>(
    public val networkListIdCount: Long,
    public val networkListId: Collection<Int>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("DbAgency", "DbAgencyNetwork", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("DbAgency", "DbAgencyNetwork", listener = listener)
    }

    /**
     * No fixed identifier is passed because the text changes with the size of networkListId.
     * createArguments emits one placeholder per element, so [3, 7] produces "IN (?, ?)" and 1 + 2
     * = 3 parameters. The LEFT JOIN produces one row per network link that passes the filter, so
     * an agency with several such links appears once for each of them.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = driver.executeQuery(null,
        """
    |SELECT DbAgency.*
    |FROM DbAgency
    |LEFT JOIN DbAgencyNetwork ON DbAgency.id = DbAgencyNetwork.agency_id
    |WHERE
    |(? = 0 OR (DbAgencyNetwork.id IN ${createArguments(count = networkListId.size)}))
    """.trimMargin(), mapper, 1 + networkListId.size) {
      // Index 0 is the on/off switch. When networkListIdCount is 0, the "? = 0" test is true and
      // every joined row passes; any other value requires DbAgencyNetwork.id to be in the list.
      // Example: count 2 with list [3, 7] binds 2, 3 and 7 at indexes 0, 1 and 2.
      bindLong(0, networkListIdCount)
      networkListId.forEachIndexed { index, networkListId_ ->
        bindLong(index + 1, DbAgencyNetworkAdapter.idAdapter.encode(networkListId_))
      }
    }

    /**
     * Label returned when the query is printed, naming its source file and query.
     */
    override fun toString(): String = "DbAgency.sq:getAllAgencies"
  }

  /**
   * Holds the search, filter and paging arguments. Listeners cover all four joined tables, since a
   * change to city or company rows can change which agencies match.
   */
  private inner class GetAgenciesQuery<out T : Any>(
    public val keyword: String?,
    public val keywordNoSpace: String,
    public val isNumeric: Long,
    public val company: Int?,
    public val network: Int?,
    public val offset: Long,
    public val limit: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("DbAgency", "DbCity", "DbCompany", "DbAgencyNetwork", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("DbAgency", "DbCity", "DbCompany", "DbAgencyNetwork", listener =
          listener)
    }

    /**
     * The text depends on whether keyword, company or network is null, which chooses "IS" or "=",
     * so no fixed identifier is passed. Each group has the form "? IS NULL OR ...", so a null
     * argument disables that group: a null keyword makes the whole keyword group true, and company
     * 5 requires the joined DbCompany.id to equal 5. The keyword matches by substring on agency
     * name, city zipcode or city name, and by agency id only when isNumeric is 1.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = driver.executeQuery(null,
        """
    |SELECT DbAgency.*
    |FROM DbAgency
    |LEFT JOIN DbCity ON DbAgency.city_id = DbCity.id
    |LEFT JOIN DbCompany ON DbAgency.company_id = DbCompany.id
    |LEFT JOIN DbAgencyNetwork ON DbAgency.id = DbAgencyNetwork.agency_id
    |WHERE
    |
    |-- KEYWORD
    |(
    |    ? ISNULL
    |
    |    OR
    |
    |    (
    |        DbAgency.name LIKE ('%' || ? || '%') OR
    |        DbCity.zipcode LIKE ('%' || ? || '%') OR
    |        DbCity.name LIKE ('%' || ? || '%')
    |
    |        OR
    |
    |        -- IF NUMERIC
    |        ((? = 1) AND (DbAgency.id ${if (keyword == null) "IS" else "="} ?))
    |    )
    |)
    |
    |AND
    |
    |(? IS NULL OR (DbCompany.id ${if (company == null) "IS" else "="} ?)) AND
    |(? IS NULL OR (DbAgencyNetwork.id ${if (network == null) "IS" else "="} ?))
    |
    |LIMIT ?, ?
    """.trimMargin(), mapper, 12) {
      // The 12 bindings follow the placeholders in text order. Index 0 is the ISNULL test, 1 and 3
      // are the name and city-name patterns, and 2 is the zipcode pattern, which receives
      // keywordNoSpace rather than keyword.
      bindString(0, keyword)
      bindString(1, keyword)
      bindString(2, keywordNoSpace)
      bindString(3, keyword)
      // The id comparison takes part only when isNumeric is 1. For example, keyword "42" with
      // isNumeric 0 matches by text alone.
      bindLong(4, isNumeric)
      // The agency id is compared against keyword itself, bound as a string.
      bindString(5, keyword)
      // Slots 6 and 7 both carry the encoded company id. The first feeds the IS NULL switch and
      // the second feeds the equality test.
      bindLong(6, company?.let { DbCompanyAdapter.idAdapter.encode(it) })
      bindLong(7, company?.let { DbCompanyAdapter.idAdapter.encode(it) })
      // The same pair is used for the network filter, compared against DbAgencyNetwork.id.
      bindLong(8, network?.let { DbAgencyNetworkAdapter.idAdapter.encode(it) })
      bindLong(9, network?.let { DbAgencyNetworkAdapter.idAdapter.encode(it) })
      // SQLite reads "LIMIT ?, ?" as offset then row count, so offset must be bound before limit.
      // For example, offset 20 with limit 10 skips 20 rows and returns at most 10.
      bindLong(10, offset)
      bindLong(11, limit)
    }

    override fun toString(): String = "DbAgency.sq:getAgencies"
  }

  /**
   * Listens on DbAgency and DbCompany because the count depends on the join between them.
   */
  private inner class GetNbAgenciesByCompanyIdQuery<out T : Any>(
    public val id: Int?,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("DbAgency", "DbCompany", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("DbAgency", "DbCompany", listener = listener)
    }

    /**
     * With id null, the condition becomes "DbCompany.id IS NULL". That counts agencies whose
     * company_id is null or points to no DbCompany row, because the LEFT JOIN leaves DbCompany.id
     * null for them. With id 5, it counts agencies joined to company 5.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = driver.executeQuery(null,
        """
    |SELECT COUNT(*)
    |FROM DbAgency
    |LEFT JOIN DbCompany ON DbAgency.company_id = DbCompany.id
    |WHERE DbCompany.id ${if (id == null) "IS" else "="} ?
    """.trimMargin(), mapper, 1) {
      // The bound value is NULL when id is null, which pairs with the "IS" chosen in the text
      // above.
      bindLong(0, id?.let { DbCompanyAdapter.idAdapter.encode(it) })
    }

    override fun toString(): String = "DbAgency.sq:getNbAgenciesByCompanyId"
  }
}
