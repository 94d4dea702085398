/*
 * Runs SQL statements on the DbLeads table through a shared SqlDriver: a count, a lookup by id, id
 * paging, a filtered search, clear, upsert and delete. Values convert between the driver's Long
 * columns and Int model fields through the adapters passed in. Read methods return lazy Query
 * objects built from private inner query classes, and each execution reads columns by position
 * into a caller-supplied mapper. Write methods run their statement at once and then call
 * notifyQueries with "DbLeads". That alerts listeners that live queries registered on that table
 * name through addListener, so those queries can re-run.
 */
package com.cynelia.app.db

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

/**
 * DbLeadsAdapter encodes and decodes every DbLeads column; the other four adapters only encode the
 * agency, user, company and category filter values in getLeads.
 */
public class DbLeadsQueries(
  driver: SqlDriver,
  internal val DbLeadsAdapter: DbLeads.Adapter,
  private val DbAgencyAdapter: DbAgency.Adapter,
  private val DbUserAdapter: DbUser.Adapter,
  private val DbCompanyAdapter: DbCompany.Adapter,
  private val DbLeadSearchAdapter: DbLeadSearch.Adapter,
) : TransacterImpl(driver) {
  /**
   * COUNT(*) always returns a single non-null row, so the !! holds, and an empty table yields 0;
   * the integer argument is the identifier the driver uses to cache this fixed statement.
   */
  public fun count(): Query<Long> = Query(-184201608,
      arrayOf("DbLeads"), driver, "DbLeads.sq", "count", "SELECT COUNT(*) FROM DbLeads") { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * Column indexes 0 to 26 follow the table's column order as returned by SELECT *, so adding or
   * reordering columns means changing every index here and in getLeads. Nullable columns go
   * through ?.let, so a SQL NULL becomes a Kotlin null without calling the adapter. The five
   * non-null columns (id, reference, received_at, created_at, updated_at) use !!, which throws
   * NullPointerException if a stored value is NULL.
   */
  public fun <T : Any> getLeadById(leadId: Int, mapper: (
    id: Int,
    step_id: Int?,
    agency_id: Int?,
    user_id: Int?,
    company_id: Int?,
    type_id: Int?,
    property_id: Int?,
    reference: String,
    contact_method_id: Int?,
    contact_id: Int?,
    request_id: Int?,
    parent_id: Int?,
    origin_id: Int?,
    suborigin_id: Int?,
    provider_id: Int?,
    message: String?,
    received_at: String,
    opened_at: String?,
    opened_by: Int?,
    assign_at: String?,
    assign_by: Int?,
    closed_at: String?,
    closed_by: Int?,
    created_at: String,
    created_by: Int?,
    updated_at: String,
    updated_by: Int?,
  ) -> T): Query<T> = GetLeadByIdQuery(leadId) { cursor ->
    mapper(
      DbLeadsAdapter.idAdapter.decode(cursor.getLong(0)!!),
      cursor.getLong(1)?.let { DbLeadsAdapter.step_idAdapter.decode(it) },
      cursor.getLong(2)?.let { DbLeadsAdapter.agency_idAdapter.decode(it) },
      cursor.getLong(3)?.let { DbLeadsAdapter.user_idAdapter.decode(it) },
      cursor.getLong(4)?.let { DbLeadsAdapter.company_idAdapter.decode(it) },
      cursor.getLong(5)?.let { DbLeadsAdapter.type_idAdapter.decode(it) },
      cursor.getLong(6)?.let { DbLeadsAdapter.property_idAdapter.decode(it) },
      cursor.getString(7)!!,
      cursor.getLong(8)?.let { DbLeadsAdapter.contact_method_idAdapter.decode(it) },
      cursor.getLong(9)?.let { DbLeadsAdapter.contact_idAdapter.decode(it) },
      cursor.getLong(10)?.let { DbLeadsAdapter.request_idAdapter.decode(it) },
      cursor.getLong(11)?.let { DbLeadsAdapter.parent_idAdapter.decode(it) },
      cursor.getLong(12)?.let { DbLeadsAdapter.origin_idAdapter.decode(it) },
      cursor.getLong(13)?.let { DbLeadsAdapter.suborigin_idAdapter.decode(it) },
      cursor.getLong(14)?.let { DbLeadsAdapter.provider_idAdapter.decode(it) },
      cursor.getString(15),
      cursor.getString(16)!!,
      cursor.getString(17),
      cursor.getLong(18)?.let { DbLeadsAdapter.opened_byAdapter.decode(it) },
      cursor.getString(19),
      cursor.getLong(20)?.let { DbLeadsAdapter.assign_byAdapter.decode(it) },
      cursor.getString(21),
      cursor.getLong(22)?.let { DbLeadsAdapter.closed_byAdapter.decode(it) },
      cursor.getString(23)!!,
      cursor.getLong(24)?.let { DbLeadsAdapter.created_byAdapter.decode(it) },
      cursor.getString(25)!!,
      cursor.getLong(26)?.let { DbLeadsAdapter.updated_byAdapter.decode(it) }
    )
  }

  /**
   * Builds a DbLeads by passing the 27 decoded values straight to its constructor in the same
   * order; an id with no row gives an empty result rather than an error.
   */
  public fun getLeadById(leadId: Int): Query<DbLeads> = getLeadById(leadId) { id, step_id,
      agency_id, user_id, company_id, type_id, property_id, reference, contact_method_id, contact_id,
      request_id, parent_id, origin_id, suborigin_id, provider_id, message, received_at, opened_at,
      opened_by, assign_at, assign_by, closed_at, closed_by, created_at, created_by, updated_at,
      updated_by ->
    DbLeads(
      id,
      step_id,
      agency_id,
      user_id,
      company_id,
      type_id,
      property_id,
      reference,
      contact_method_id,
      contact_id,
      request_id,
      parent_id,
      origin_id,
      suborigin_id,
      provider_id,
      message,
      received_at,
      opened_at,
      opened_by,
      assign_at,
      assign_by,
      closed_at,
      closed_by,
      created_at,
      created_by,
      updated_at,
      updated_by
    )
  }

  /**
   * offset and limit bind to SQLite's "LIMIT offset, count" form, so offset 40 and limit 20 return
   * the 41st to 60th smallest ids. Ordering by id gives each page a fixed position in the
   * sequence.
   */
  public fun getLeadIds(offset: Long, limit: Long): Query<Int> =
      GetLeadIdsQuery(offset, limit) { cursor ->
    DbLeadsAdapter.idAdapter.decode(cursor.getLong(0)!!)
  }

  /**
   * The flags isNumeric, isEmail, step_enable, type_enable, date and category_enable are compared
   * with 0 or 1 in the SQL, switching their condition on or off. Nullable filter values switch
   * themselves off when null. keyword decides whether keyword search runs at all, while
   * keywordLikeRegex, keywordNoSpaceStr and the flags supply the patterns and branch choices, so
   * the caller has to derive them consistently from keyword.
   */
  public fun <T : Any> getLeads(
    keyword: String?,
    keywordLikeRegex: String,
    isNumeric: Long,
    isEmail: Long,
    keywordNoSpaceStr: String,
    step_enable: Long,
    steps: Collection<Int?>,
    type_enable: Long,
    types: Collection<Int?>,
    agency: Int?,
    user: Int?,
    company: Int?,
    origin: Int?,
    suborigin: Int?,
    date: Long,
    dateMin: String?,
    dateMax: String?,
    category_enable: Long,
    categories: Collection<Int?>,
    offset: Long,
    limit: Long,
    mapper: (
      id: Int,
      step_id: Int?,
      agency_id: Int?,
      user_id: Int?,
      company_id: Int?,
      type_id: Int?,
      property_id: Int?,
      reference: String,
      contact_method_id: Int?,
      contact_id: Int?,
      request_id: Int?,
      parent_id: Int?,
      origin_id: Int?,
      suborigin_id: Int?,
      provider_id: Int?,
      message: String?,
      received_at: String,
      opened_at: String?,
      opened_by: Int?,
      assign_at: String?,
      assign_by: Int?,
      closed_at: String?,
      closed_by: Int?,
      created_at: String,
      created_by: Int?,
      updated_at: String,
      updated_by: Int?,
    ) -> T,
  ): Query<T> = GetLeadsQuery(keyword, keywordLikeRegex, isNumeric, isEmail,
      keywordNoSpaceStr, step_enable, steps, type_enable, types, agency, user, company,
      origin, suborigin, date, dateMin, dateMax, category_enable, categories, offset, limit) {
      // Uses the same positional decoding as getLeadById; SELECT DISTINCT DbLeads.* returns only
      // the DbLeads columns in table order, so the joined tables add no columns to decode.
      cursor ->
    mapper(
      DbLeadsAdapter.idAdapter.decode(cursor.getLong(0)!!),
      cursor.getLong(1)?.let { DbLeadsAdapter.step_idAdapter.decode(it) },
      cursor.getLong(2)?.let { DbLeadsAdapter.agency_idAdapter.decode(it) },
      cursor.getLong(3)?.let { DbLeadsAdapter.user_idAdapter.decode(it) },
      cursor.getLong(4)?.let { DbLeadsAdapter.company_idAdapter.decode(it) },
      cursor.getLong(5)?.let { DbLeadsAdapter.type_idAdapter.decode(it) },
      cursor.getLong(6)?.let { DbLeadsAdapter.property_idAdapter.decode(it) },
      cursor.getString(7)!!,
      cursor.getLong(8)?.let { DbLeadsAdapter.contact_method_idAdapter.decode(it) },
      cursor.getLong(9)?.let { DbLeadsAdapter.contact_idAdapter.decode(it) },
      cursor.getLong(10)?.let { DbLeadsAdapter.request_idAdapter.decode(it) },
      cursor.getLong(11)?.let { DbLeadsAdapter.parent_idAdapter.decode(it) },
      cursor.getLong(12)?.let { DbLeadsAdapter.origin_idAdapter.decode(it) },
      cursor.getLong(13)?.let { DbLeadsAdapter.suborigin_idAdapter.decode(it) },
      cursor.getLong(14)?.let { DbLeadsAdapter.provider_idAdapter.decode(it) },
      cursor.getString(15),
      cursor.getString(16)!!,
      cursor.getString(17),
      cursor.getLong(18)?.let { DbLeadsAdapter.opened_byAdapter.decode(it) },
      cursor.getString(19),
      cursor.getLong(20)?.let { DbLeadsAdapter.assign_byAdapter.decode(it) },
      cursor.getString(21),
      cursor.getLong(22)?.let { DbLeadsAdapter.closed_byAdapter.decode(it) },
      cursor.getString(23)!!,
      cursor.getLong(24)?.let { DbLeadsAdapter.created_byAdapter.decode(it) },
      cursor.getString(25)!!,
      cursor.getLong(26)?.let { DbLeadsAdapter.updated_byAdapter.decode(it) }
    )
  }

  /**
   * Forwards every filter unchanged and turns each row into a DbLeads.
   */
  public fun getLeads(
    keyword: String?,
    keywordLikeRegex: String,
    isNumeric: Long,
    isEmail: Long,
    keywordNoSpaceStr: String,
    step_enable: Long,
    steps: Collection<Int?>,
    type_enable: Long,
    types: Collection<Int?>,
    agency: Int?,
    user: Int?,
    company: Int?,
    origin: Int?,
    suborigin: Int?,
    date: Long,
    dateMin: String?,
    dateMax: String?,
    category_enable: Long,
    categories: Collection<Int?>,
    offset: Long,
    limit: Long,
  ): Query<DbLeads> = getLeads(keyword, keywordLikeRegex, isNumeric, isEmail,
      keywordNoSpaceStr, step_enable, steps, type_enable, types, agency, user, company, origin,
      suborigin, date, dateMin, dateMax, category_enable, categories, offset, limit) { id, step_id,
      agency_id, user_id, company_id, type_id, property_id, reference, contact_method_id,
      contact_id, request_id, parent_id, origin_id, suborigin_id, provider_id, message, received_at,
      opened_at, opened_by, assign_at, assign_by, closed_at, closed_by, created_at, created_by,
      updated_at, updated_by ->
    DbLeads(
      id,
      step_id,
      agency_id,
      user_id,
      company_id,
      type_id,
      property_id,
      reference,
      contact_method_id,
      contact_id,
      request_id,
      parent_id,
      origin_id,
      suborigin_id,
      provider_id,
      message,
      received_at,
      opened_at,
      opened_by,
      assign_at,
      assign_by,
      closed_at,
      closed_by,
      created_at,
      created_by,
      updated_at,
      updated_by
    )
  }

  public fun clear() {
    // Removes every lead row but leaves DbLeadCustomers, DbLeadSearch and the other joined tables
    // untouched.
    driver.execute(-184306762, """DELETE FROM DbLeads""", 0)
    // Uses the same identifier as the statement and emits only "DbLeads"; getLeads still re-runs
    // because it also listens on that name.
    notifyQueries(-184306762) { emit ->
      emit("DbLeads")
    }
  }

  /**
   * SQLite's INSERT OR REPLACE deletes any existing row that conflicts with the new one on a
   * unique constraint and then inserts the new row, so a single call works as an upsert.
   */
  public fun insertOrReplace(leads: DbLeads) {
    driver.execute(-221719871, """
        |INSERT OR REPLACE INTO DbLeads (id, step_id, agency_id, user_id, company_id, type_id, property_id, reference, contact_method_id, contact_id, request_id, parent_id, origin_id, suborigin_id, provider_id, message, received_at, opened_at, opened_by, assign_at, assign_by, closed_at, closed_by, created_at, created_by, updated_at, updated_by)
        |VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
        """.trimMargin(), 27) {
          // Bind positions are zero-based and follow the column list above, so 27 columns take
          // positions 0 to 26, matching the count 27 passed to execute; a null id field is bound
          // as SQL NULL without calling the adapter.
          bindLong(0, DbLeadsAdapter.idAdapter.encode(leads.id))
          bindLong(1, leads.step_id?.let { DbLeadsAdapter.step_idAdapter.encode(it) })
          bindLong(2, leads.agency_id?.let { DbLeadsAdapter.agency_idAdapter.encode(it) })
          bindLong(3, leads.user_id?.let { DbLeadsAdapter.user_idAdapter.encode(it) })
          bindLong(4, leads.company_id?.let { DbLeadsAdapter.company_idAdapter.encode(it) })
          bindLong(5, leads.type_id?.let { DbLeadsAdapter.type_idAdapter.encode(it) })
          bindLong(6, leads.property_id?.let { DbLeadsAdapter.property_idAdapter.encode(it) })
          // Strings are bound unconverted; getLeads compares received_at with BETWEEN against
          // string bounds, so that filter orders these values as text.
          bindString(7, leads.reference)
          bindLong(8, leads.contact_method_id?.let { DbLeadsAdapter.contact_method_idAdapter.encode(it) })
          bindLong(9, leads.contact_id?.let { DbLeadsAdapter.contact_idAdapter.encode(it) })
          bindLong(10, leads.request_id?.let { DbLeadsAdapter.request_idAdapter.encode(it) })
          bindLong(11, leads.parent_id?.let { DbLeadsAdapter.parent_idAdapter.encode(it) })
          bindLong(12, leads.origin_id?.let { DbLeadsAdapter.origin_idAdapter.encode(it) })
          bindLong(13, leads.suborigin_id?.let { DbLeadsAdapter.suborigin_idAdapter.encode(it) })
          bindLong(14, leads.provider_id?.let { DbLeadsAdapter.provider_idAdapter.encode(it) })
          bindString(15, leads.message)
          bindString(16, leads.received_at)
          bindString(17, leads.opened_at)
          bindLong(18, leads.opened_by?.let { DbLeadsAdapter.opened_byAdapter.encode(it) })
          bindString(19, leads.assign_at)
          bindLong(20, leads.assign_by?.let { DbLeadsAdapter.assign_byAdapter.encode(it) })
          bindString(21, leads.closed_at)
          bindLong(22, leads.closed_by?.let { DbLeadsAdapter.closed_byAdapter.encode(it) })
          bindString(23, leads.created_at)
          bindLong(24, leads.created_by?.let { DbLeadsAdapter.created_byAdapter.encode(it) })
          bindString(25, leads.updated_at)
          bindLong(26, leads.updated_by?.let { DbLeadsAdapter.updated_byAdapter.encode(it) })
        }
    notifyQueries(-221719871) { emit ->
      emit("DbLeads")
    }
  }

  /**
   * A missing id deletes nothing, yet listeners on DbLeads are still notified.
   */
  public fun deleteLeadById(leadId: Int) {
    driver.execute(-1295288112, """
        |DELETE FROM DbLeads
        |WHERE id = ?
        """.trimMargin(), 1) {
          // Goes through idAdapter, the same encoding used when the row was inserted, so the WHERE
          // comparison sees the identical stored value.
          bindLong(0, DbLeadsAdapter.idAdapter.encode(leadId))
        }
    notifyQueries(-1295288112) { emit ->
      emit("DbLeads")
    }
  }

  /**
   * Keeps leadId as a field so every re-execution binds the same id; it listens only on "DbLeads",
   * so changes in other tables never re-run it.
   */
  private inner class GetLeadByIdQuery<out T : Any>(
    public val leadId: Int,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("DbLeads", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("DbLeads", listener = listener)
    }

    /**
     * The fixed identifier lets the driver cache this prepared statement, which works because the
     * SQL text never changes.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(1232087405, """
    |SELECT *
    |FROM DbLeads
    |WHERE id = ?
    """.trimMargin(), mapper, 1) {
      bindLong(0, DbLeadsAdapter.idAdapter.encode(leadId))
    }

    override fun toString(): String = "DbLeads.sq:getLeadById"
  }

  /**
   * offset and limit are fields so a re-run after a change notification reads the same page.
   */
  private inner class GetLeadIdsQuery<out T : Any>(
    public val offset: Long,
    public val limit: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("DbLeads", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("DbLeads", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-791533123, """
    |SELECT id
    |FROM DbLeads
    |ORDER BY id
    |LIMIT ?, ?
    """.trimMargin(), mapper, 2) {
      // The first placeholder is the number of rows skipped, the second the maximum rows returned.
      bindLong(0, offset)
      bindLong(1, limit)
    }

    override fun toString(): String = "DbLeads.sq:getLeadIds"
  }

  /**
   * Every filter input is stored so a re-run after a notification rebuilds exactly the same SQL
   * text and bindings.
   */
  private inner class GetLeadsQuery<out T : Any>(
    public val keyword: String?,
    public val keywordLikeRegex: String,
    public val isNumeric: Long,
    public val isEmail: Long,
    public val keywordNoSpaceStr: String,
    public val step_enable: Long,
    public val steps: Collection<Int?>,
    public val type_enable: Long,
    public val types: Collection<Int?>,
    public val agency: Int?,
    public val user: Int?,
    public val company: Int?,
    public val origin: Int?,
    public val suborigin: Int?,
    public val date: Long,
    public val dateMin: String?,
    public val dateMax: String?,
    public val category_enable: Long,
    public val categories: Collection<Int?>,
    public val offset: Long,
    public val limit: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Registers on all six tables named in the FROM and JOIN clauses, so a notification for any of
     * them re-runs the search; removeListener lists the same names so that unregistering is
     * complete.
     */
    override fun addListener(listener: Query.Listener) {
      driver.addListener("DbLeads", "DbLeadCustomers", "DbLeadSearch", "DbUser", "DbAgency",
          "DbCompany", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("DbLeads", "DbLeadCustomers", "DbLeadSearch", "DbUser", "DbAgency",
          "DbCompany", listener = listener)
    }

    /**
     * The SQL text is rebuilt on each execution because its placeholder lists and its IS or =
     * choices depend on the current field values.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      // createArguments yields a parenthesized list of count placeholders: three steps give "(?,
      // ?, ?)". stepsIndexes appears twice in the SQL, which is why the steps list is bound twice.
      val stepsIndexes = createArguments(count = steps.size)
      val typesIndexes = createArguments(count = types.size)
      val categoriesIndexes = createArguments(count = categories.size)
      // A null identifier keeps the driver from caching this statement, since its text varies. The
      // argument count is 30 fixed placeholders plus twice the steps plus types and categories: 2
      // steps, 1 type and no categories give 30 + 2 + 2 + 1 = 35. DISTINCT collapses duplicates
      // from the customer and search joins, so a lead with two customers is returned once. When an
      // optional value is null, its leading "? IS NULL" already makes its group true, so the IS or
      // = choice only shapes the text.
      return driver.executeQuery(null,
          """
          |SELECT DISTINCT DbLeads.*
          |FROM DbLeads
          |LEFT JOIN DbLeadCustomers ON DbLeads.id = DbLeadCustomers.lead_id
          |LEFT JOIN DbLeadSearch ON DbLeads.id = DbLeadSearch.lead_id
          |LEFT JOIN DbUser ON DbLeads.user_id = DbUser.id
          |LEFT JOIN DbAgency ON DbLeads.agency_id = DbAgency.id
          |LEFT JOIN DbCompany ON DbLeads.company_id = DbCompany.id
          |WHERE
          |parent_id IS NULL
          |
          |AND
          |
          |-- KEYWORD
          |(
          |    ? ISNULL
          |
          |    OR
          |
          |    (
          |        -- NO RESTRICTION
          |        (DbLeads.reference GLOB ?)
          |
          |        OR
          |
          |        -- IF NOT NUMERIC
          |        (? = 0 AND (
          |            DbLeadCustomers.lastname GLOB ('*' || ? || '*') OR
          |            DbLeadCustomers.firstname GLOB ('*' || ? || '*')
          |        ))
          |
          |        OR
          |
          |        -- IF EMAIL
          |        (? = 1 AND (
          |            (DbLeadCustomers.email ${if (keyword == null) "IS" else "="} ?)
          |        ))
          |
          |        OR
          |
          |        -- IF NUMERIC
          |        (? = 1 AND (
          |            DbLeads.id ${if (keyword == null) "IS" else "="} ? OR
          |            DbLeads.property_id ${if (keyword == null) "IS" else "="} ? OR
          |            DbLeadCustomers.phone LIKE ('%' || ? || '%')) OR
          |            DbLeadCustomers.mobile LIKE ('%' || ? || '%')
          |        )
          |    )
          |)
          |
          |AND
          |
          |-- FILTER
          |-- check step_id = 2 if steps has 3
          |(? = 0 OR ((DbLeads.step_id IN $stepsIndexes)) OR (3 IN $stepsIndexes AND DbLeads.step_id = 2)) AND
          |(? = 0 OR (DbLeads.type_id IN $typesIndexes)) AND
          |(? IS NULL OR (DbAgency.id ${if (agency == null) "IS" else "="} ?)) AND
          |(? IS NULL OR (DbUser.id ${if (user == null) "IS" else "="} ?)) AND
          |(? IS NULL OR (DbCompany.id ${if (company == null) "IS" else "="} ?)) AND
          |(? IS NULL OR (DbLeads.origin_id ${if (origin == null) "IS" else "="} ?)) AND
          |(? IS NULL OR (DbLeads.suborigin_id ${if (suborigin != null) "=" else "IS"} ?)) AND
          |(? = 0 OR (DbLeads.received_at BETWEEN ? AND ?)) AND
          |(? = 0 OR (DbLeadSearch.category_id IN $categoriesIndexes))
          |
          |ORDER BY DbLeads.id DESC
          |
          |LIMIT ?, ?
          """.trimMargin(), mapper, steps.size + 30 + steps.size + types.size + categories.size) {
            // One value per placeholder, in query order; the steps list is bound twice.
            var parameterIndex = 0
            // Position 0 feeds the "? ISNULL" test, so a null keyword makes the whole keyword
            // block true and the other keyword bindings then have no effect.
            bindString(parameterIndex++, keyword)
            // Matched with GLOB against reference, so it has to be a ready GLOB pattern,
            // case-sensitive, using * and ? as wildcards.
            bindString(parameterIndex++, keywordLikeRegex)
            // Gates the name search: a value of 0 enables the lastname and firstname tests.
            bindLong(parameterIndex++, isNumeric)
            // Bound once for lastname and once for firstname, each wrapped in '*' by the SQL so it
            // matches anywhere inside the name.
            bindString(parameterIndex++, keywordNoSpaceStr)
            bindString(parameterIndex++, keywordNoSpaceStr)
            // A value of 1 enables an exact comparison of keyword with the customer email.
            bindLong(parameterIndex++, isEmail)
            bindString(parameterIndex++, keyword)
            // This second isNumeric gates the id and property_id equality tests against keyword.
            // The two keywordNoSpaceStr bindings that follow are wrapped in '%' for substring LIKE
            // matches on phone and mobile.
            bindLong(parameterIndex++, isNumeric)
            bindString(parameterIndex++, keyword)
            bindString(parameterIndex++, keyword)
            bindString(parameterIndex++, keywordNoSpaceStr)
            bindString(parameterIndex++, keywordNoSpaceStr)
            // With step_enable set to 1, steps [1, 3] keep leads at steps 1, 2 and 3; a value of 0
            // ignores both step lists.
            bindLong(parameterIndex++, step_enable)
            // Fills the IN list tested against DbLeads.step_id.
            steps.forEach { step ->
              bindLong(parameterIndex++, step?.let { DbLeadsAdapter.step_idAdapter.encode(it) })
            }
            // Fills the second IN list, which only checks whether 3 is among the requested steps.
            steps.forEach { step ->
              bindLong(parameterIndex++, step?.let { DbLeadsAdapter.step_idAdapter.encode(it) })
            }
            // type_enable 0 ignores the type list; 1 keeps only leads whose type_id is in it.
            bindLong(parameterIndex++, type_enable)
            types.forEach { type ->
              bindLong(parameterIndex++, type?.let { DbLeadsAdapter.type_idAdapter.encode(it) })
            }
            // Each optional id is bound twice, first for its "? IS NULL" switch and then for the
            // comparison. Agency, user and company compare against the joined table's id, so a
            // lead whose agency_id has no DbAgency row fails a non-null agency filter; origin and
            // suborigin compare DbLeads columns directly.
            bindLong(parameterIndex++, agency?.let { DbAgencyAdapter.idAdapter.encode(it) })
            bindLong(parameterIndex++, agency?.let { DbAgencyAdapter.idAdapter.encode(it) })
            bindLong(parameterIndex++, user?.let { DbUserAdapter.idAdapter.encode(it) })
            bindLong(parameterIndex++, user?.let { DbUserAdapter.idAdapter.encode(it) })
            bindLong(parameterIndex++, company?.let { DbCompanyAdapter.idAdapter.encode(it) })
            bindLong(parameterIndex++, company?.let { DbCompanyAdapter.idAdapter.encode(it) })
            bindLong(parameterIndex++, origin?.let { DbLeadsAdapter.origin_idAdapter.encode(it) })
            bindLong(parameterIndex++, origin?.let { DbLeadsAdapter.origin_idAdapter.encode(it) })
            bindLong(parameterIndex++, suborigin?.let { DbLeadsAdapter.suborigin_idAdapter.encode(it) })
            bindLong(parameterIndex++, suborigin?.let { DbLeadsAdapter.suborigin_idAdapter.encode(it) })
            // date 1 keeps leads whose received_at lies between dateMin and dateMax inclusive,
            // compared as text; with a null bound, BETWEEN yields NULL and no row passes.
            bindLong(parameterIndex++, date)
            bindString(parameterIndex++, dateMin)
            bindString(parameterIndex++, dateMax)
            // category_enable 1 requires at least one joined DbLeadSearch row with a listed
            // category; DISTINCT returns a lead once even if several of its search rows match.
            bindLong(parameterIndex++, category_enable)
            categories.forEach { category ->
              bindLong(parameterIndex++, category?.let { DbLeadSearchAdapter.category_idAdapter.encode(it) })
            }
            // Applied after ORDER BY DbLeads.id DESC, so offset 0 and limit 25 return the 25
            // highest-id matches and offset 25 the next 25.
            bindLong(parameterIndex++, offset)
            bindLong(parameterIndex++, limit)
          }
    }

    /**
     * Label shown when this query is printed, for example in logs.
     */
    override fun toString(): String = "DbLeads.sq:getLeads"
  }
}
