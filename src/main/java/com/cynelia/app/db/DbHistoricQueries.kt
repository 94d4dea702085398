/*
 * Wraps access to the SQLite table DbHistoric in SQLDelight Query objects and write methods that
 * all share one SqlDriver and one DbHistoric.Adapter. Each read comes in two overloads. One takes
 * a 30-argument mapper fed from cursor columns 0 to 29 by position, with integer columns decoded
 * through the adapter. The other passes those values to the DbHistoric constructor. Reads whose
 * SQL depends on arguments are private inner Query subclasses that register listeners on the
 * tables they read. Each write runs through the driver and then calls notifyQueries for
 * DbHistoric, which tells queries listening on that table to re-run.
 */
package com.cynelia.app.db

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

/**
 * The only state is the driver held by TransacterImpl and the adapter. insertOrReplace encodes
 * each column with the same adapter that the readers decode with, so encode and decode for a
 * column must round-trip to the same Int.
 */
public class DbHistoricQueries(
    driver: SqlDriver,
    internal val DbHistoricAdapter: DbHistoric.Adapter,
) : TransacterImpl(driver) {
  /**
   * COUNT(*) always returns exactly one non-null row, which is why the cursor value is forced with
   * !!. The fixed identifier lets the driver reuse the prepared statement, and the table array
   * makes the query re-run after any write here that emits DbHistoric.
   */
  public fun count(): Query<Long> = Query(-1_157_506_860, arrayOf("DbHistoric"),
      driver, "DbHistoric.sq", "count", "SELECT COUNT(*) FROM DbHistoric") { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * Mapper positions follow the column order of SELECT *, so reordering the table's columns shifts
   * every index below. Integer columns are read as Long and passed through the matching adapter
   * only when not null. Columns 0, 16, 17, 24, 26, 28 and 29 are forced non-null with !!, so a
   * NULL stored in any of them throws while that row is mapped.
   */
  public fun <T : Any> getAllHistoric(mapper: (
    id: Int,
    user_id: Int?,
    agency_id: Int?,
    agency_co_id: Int?,
    company_id: Int?,
    brand_id: Int?,
    residence_id: Int?,
    building_id: Int?,
    contact_id: Int?,
    type_id: Int?,
    origin_id: Int?,
    origin_name: String?,
    origin_sub_id: Int?,
    origin_sub_name: String?,
    access_id: Int?,
    calendar_is: Int?,
    start_at: String,
    start_time: String,
    end_time: String?,
    email: String?,
    subject: String?,
    content: String?,
    reference: String?,
    auto: Int?,
    created_at: String,
    created_by: Int?,
    updated_at: String,
    updated_by: Int?,
    documents: String,
    properties: String,
  ) -> T): Query<T> = Query(-67_041_851, arrayOf("DbHistoric"), driver, "DbHistoric.sq",
      "getAllHistoric", """
  |SELECT *
  |FROM DbHistoric
  """.trimMargin()) { cursor ->
    mapper(
      DbHistoricAdapter.idAdapter.decode(cursor.getLong(0)!!),
      cursor.getLong(1)?.let { DbHistoricAdapter.user_idAdapter.decode(it) },
      cursor.getLong(2)?.let { DbHistoricAdapter.agency_idAdapter.decode(it) },
      cursor.getLong(3)?.let { DbHistoricAdapter.agency_co_idAdapter.decode(it) },
      cursor.getLong(4)?.let { DbHistoricAdapter.company_idAdapter.decode(it) },
      cursor.getLong(5)?.let { DbHistoricAdapter.brand_idAdapter.decode(it) },
      cursor.getLong(6)?.let { DbHistoricAdapter.residence_idAdapter.decode(it) },
      cursor.getLong(7)?.let { DbHistoricAdapter.building_idAdapter.decode(it) },
      cursor.getLong(8)?.let { DbHistoricAdapter.contact_idAdapter.decode(it) },
      cursor.getLong(9)?.let { DbHistoricAdapter.type_idAdapter.decode(it) },
      cursor.getLong(10)?.let { DbHistoricAdapter.origin_idAdapter.decode(it) },
      cursor.getString(11),
      cursor.getLong(12)?.let { DbHistoricAdapter.origin_sub_idAdapter.decode(it) },
      cursor.getString(13),
      cursor.getLong(14)?.let { DbHistoricAdapter.access_idAdapter.decode(it) },
      cursor.getLong(15)?.let { DbHistoricAdapter.calendar_isAdapter.decode(it) },
      cursor.getString(16)!!,
      cursor.getString(17)!!,
      cursor.getString(18),
      cursor.getString(19),
      cursor.getString(20),
      cursor.getString(21),
      cursor.getString(22),
      cursor.getLong(23)?.let { DbHistoricAdapter.autoAdapter.decode(it) },
      cursor.getString(24)!!,
      cursor.getLong(25)?.let { DbHistoricAdapter.created_byAdapter.decode(it) },
      cursor.getString(26)!!,
      cursor.getLong(27)?.let { DbHistoricAdapter.updated_byAdapter.decode(it) },
      cursor.getString(28)!!,
      cursor.getString(29)!!
    )
  }

  /**
   * Passes the mapper's values positionally into the DbHistoric constructor, so the order of names
   * in this lambda must stay aligned with the constructor's parameter order.
   */
  public fun getAllHistoric(): Query<DbHistoric> = getAllHistoric { id, user_id, agency_id,
      agency_co_id, company_id, brand_id, residence_id, building_id, contact_id, type_id,
      origin_id, origin_name, origin_sub_id, origin_sub_name, access_id, calendar_is, start_at,
      start_time, end_time, email, subject, content, reference, auto, created_at, created_by,
      updated_at, updated_by, documents, properties ->
    DbHistoric(
      id,
      user_id,
      agency_id,
      agency_co_id,
      company_id,
      brand_id,
      residence_id,
      building_id,
      contact_id,
      type_id,
      origin_id,
      origin_name,
      origin_sub_id,
      origin_sub_name,
      access_id,
      calendar_is,
      start_at,
      start_time,
      end_time!!,
      email,
      subject,
      content,
      reference,
      auto,
      created_at,
      created_by,
      updated_at,
      updated_by,
      documents,
      properties
    )
  }

  /**
   * Uses the same positional column mapping as getAllHistoric, but rows come from
   * GetAllHistoricByContactIdQuery, which filters on the contact and returns the newest rows
   * first.
   */
  public fun <T : Any> getAllHistoricByContactId(contactId: Int?, mapper: (
    id: Int,
    user_id: Int?,
    agency_id: Int?,
    agency_co_id: Int?,
    company_id: Int?,
    brand_id: Int?,
    residence_id: Int?,
    building_id: Int?,
    contact_id: Int?,
    type_id: Int?,
    origin_id: Int?,
    origin_name: String?,
    origin_sub_id: Int?,
    origin_sub_name: String?,
    access_id: Int?,
    calendar_is: Int?,
    start_at: String,
    start_time: String,
    end_time: String?,
    email: String?,
    subject: String?,
    content: String?,
    reference: String?,
    auto: Int?,
    created_at: String,
    created_by: Int?,
    updated_at: String,
    updated_by: Int?,
    documents: String,
    properties: String,
  ) -> T): Query<T> = GetAllHistoricByContactIdQuery(contactId) { cursor ->
    mapper(
      DbHistoricAdapter.idAdapter.decode(cursor.getLong(0)!!),
      cursor.getLong(1)?.let { DbHistoricAdapter.user_idAdapter.decode(it) },
      cursor.getLong(2)?.let { DbHistoricAdapter.agency_idAdapter.decode(it) },
      cursor.getLong(3)?.let { DbHistoricAdapter.agency_co_idAdapter.decode(it) },
      cursor.getLong(4)?.let { DbHistoricAdapter.company_idAdapter.decode(it) },
      cursor.getLong(5)?.let { DbHistoricAdapter.brand_idAdapter.decode(it) },
      cursor.getLong(6)?.let { DbHistoricAdapter.residence_idAdapter.decode(it) },
      cursor.getLong(7)?.let { DbHistoricAdapter.building_idAdapter.decode(it) },
      cursor.getLong(8)?.let { DbHistoricAdapter.contact_idAdapter.decode(it) },
      cursor.getLong(9)?.let { DbHistoricAdapter.type_idAdapter.decode(it) },
      cursor.getLong(10)?.let { DbHistoricAdapter.origin_idAdapter.decode(it) },
      cursor.getString(11),
      cursor.getLong(12)?.let { DbHistoricAdapter.origin_sub_idAdapter.decode(it) },
      cursor.getString(13),
      cursor.getLong(14)?.let { DbHistoricAdapter.access_idAdapter.decode(it) },
      cursor.getLong(15)?.let { DbHistoricAdapter.calendar_isAdapter.decode(it) },
      cursor.getString(16)!!,
      cursor.getString(17)!!,
      cursor.getString(18),
      cursor.getString(19),
      cursor.getString(20),
      cursor.getString(21),
      cursor.getString(22),
      cursor.getLong(23)?.let { DbHistoricAdapter.autoAdapter.decode(it) },
      cursor.getString(24)!!,
      cursor.getLong(25)?.let { DbHistoricAdapter.created_byAdapter.decode(it) },
      cursor.getString(26)!!,
      cursor.getLong(27)?.let { DbHistoricAdapter.updated_byAdapter.decode(it) },
      cursor.getString(28)!!,
      cursor.getString(29)!!
    )
  }

  /**
   * The ninth value is the row's own contact_id column, named contact_id_ here. Given the filter,
   * it matches the contactId argument, null included.
   */
  public fun getAllHistoricByContactId(contactId: Int?): Query<DbHistoric> =
      getAllHistoricByContactId(contactId) { id, user_id, agency_id, agency_co_id, company_id,
      brand_id, residence_id, building_id, contact_id_, type_id, origin_id, origin_name,
      origin_sub_id, origin_sub_name, access_id, calendar_is, start_at, start_time, end_time,
      email, subject, content, reference, auto, created_at, created_by, updated_at, updated_by,
      documents, properties ->
    DbHistoric(
      id,
      user_id,
      agency_id,
      agency_co_id,
      company_id,
      brand_id,
      residence_id,
      building_id,
      contact_id_,
      type_id,
      origin_id,
      origin_name,
      origin_sub_id,
      origin_sub_name,
      access_id,
      calendar_is,
      start_at,
      start_time,
      end_time!!,
      email,
      subject,
      content,
      reference,
      auto,
      created_at,
      created_by,
      updated_at,
      updated_by,
      documents,
      properties
    )
  }

  /**
   * Uses the same positional mapping, read through GetHistoricByIdQuery. When no row has this id,
   * the query yields no rows.
   */
  public fun <T : Any> getHistoricById(id: Int, mapper: (
    id: Int,
    user_id: Int?,
    agency_id: Int?,
    agency_co_id: Int?,
    company_id: Int?,
    brand_id: Int?,
    residence_id: Int?,
    building_id: Int?,
    contact_id: Int?,
    type_id: Int?,
    origin_id: Int?,
    origin_name: String?,
    origin_sub_id: Int?,
    origin_sub_name: String?,
    access_id: Int?,
    calendar_is: Int?,
    start_at: String,
    start_time: String,
    end_time: String?,
    email: String?,
    subject: String?,
    content: String?,
    reference: String?,
    auto: Int?,
    created_at: String,
    created_by: Int?,
    updated_at: String,
    updated_by: Int?,
    documents: String,
    properties: String,
  ) -> T): Query<T> = GetHistoricByIdQuery(id) { cursor ->
    mapper(
      DbHistoricAdapter.idAdapter.decode(cursor.getLong(0)!!),
      cursor.getLong(1)?.let { DbHistoricAdapter.user_idAdapter.decode(it) },
      cursor.getLong(2)?.let { DbHistoricAdapter.agency_idAdapter.decode(it) },
      cursor.getLong(3)?.let { DbHistoricAdapter.agency_co_idAdapter.decode(it) },
      cursor.getLong(4)?.let { DbHistoricAdapter.company_idAdapter.decode(it) },
      cursor.getLong(5)?.let { DbHistoricAdapter.brand_idAdapter.decode(it) },
      cursor.getLong(6)?.let { DbHistoricAdapter.residence_idAdapter.decode(it) },
      cursor.getLong(7)?.let { DbHistoricAdapter.building_idAdapter.decode(it) },
      cursor.getLong(8)?.let { DbHistoricAdapter.contact_idAdapter.decode(it) },
      cursor.getLong(9)?.let { DbHistoricAdapter.type_idAdapter.decode(it) },
      cursor.getLong(10)?.let { DbHistoricAdapter.origin_idAdapter.decode(it) },
      cursor.getString(11),
      cursor.getLong(12)?.let { DbHistoricAdapter.origin_sub_idAdapter.decode(it) },
      cursor.getString(13),
      cursor.getLong(14)?.let { DbHistoricAdapter.access_idAdapter.decode(it) },
      cursor.getLong(15)?.let { DbHistoricAdapter.calendar_isAdapter.decode(it) },
      cursor.getString(16)!!,
      cursor.getString(17)!!,
      cursor.getString(18),
      cursor.getString(19),
      cursor.getString(20),
      cursor.getString(21),
      cursor.getString(22),
      cursor.getLong(23)?.let { DbHistoricAdapter.autoAdapter.decode(it) },
      cursor.getString(24)!!,
      cursor.getLong(25)?.let { DbHistoricAdapter.created_byAdapter.decode(it) },
      cursor.getString(26)!!,
      cursor.getLong(27)?.let { DbHistoricAdapter.updated_byAdapter.decode(it) },
      cursor.getString(28)!!,
      cursor.getString(29)!!
    )
  }

  /**
   * The first lambda value is named id_ because id is already the method argument; it holds the id
   * read from the row.
   */
  public fun getHistoricById(id: Int): Query<DbHistoric> = getHistoricById(id) { id_, user_id,
      agency_id, agency_co_id, company_id, brand_id, residence_id, building_id, contact_id,
      type_id, origin_id, origin_name, origin_sub_id, origin_sub_name, access_id, calendar_is,
      start_at, start_time, end_time, email, subject, content, reference, auto, created_at,
      created_by, updated_at, updated_by, documents, properties ->
    DbHistoric(
      id_,
      user_id,
      agency_id,
      agency_co_id,
      company_id,
      brand_id,
      residence_id,
      building_id,
      contact_id,
      type_id,
      origin_id,
      origin_name,
      origin_sub_id,
      origin_sub_name,
      access_id,
      calendar_is,
      start_at,
      start_time,
      end_time!!,
      email,
      subject,
      content,
      reference,
      auto,
      created_at,
      created_by,
      updated_at,
      updated_by,
      documents,
      properties
    )
  }

  /**
     * Nombre d'avis en attente pour 'agent'
     */
  public fun getNbAwaitingReviews(
    userId: Int?,
    twoMonthAgo: String,
    now: String,
  ): Query<Long> = GetNbAwaitingReviewsQuery(userId, twoMonthAgo, now) { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * Only id is selected, so column 0 is the id, decoded through idAdapter. Example: offset 20 and
   * limit 10 return the 21st to 30th smallest ids, and an offset past the last row returns no
   * rows.
   */
  public fun getHistoricIds(offset: Long, limit: Long): Query<Int> = GetHistoricIdsQuery(offset,
      limit) { cursor ->
    DbHistoricAdapter.idAdapter.decode(cursor.getLong(0)!!)
  }

  /**
   * Uses the same positional mapping as the other full-row readers, filtered by residence through
   * GetAllHistoricsByResidenceIdQuery.
   */
  public fun <T : Any> getAllHistoricsByResidenceId(residenceId: Int?, mapper: (
    id: Int,
    user_id: Int?,
    agency_id: Int?,
    agency_co_id: Int?,
    company_id: Int?,
    brand_id: Int?,
    residence_id: Int?,
    building_id: Int?,
    contact_id: Int?,
    type_id: Int?,
    origin_id: Int?,
    origin_name: String?,
    origin_sub_id: Int?,
    origin_sub_name: String?,
    access_id: Int?,
    calendar_is: Int?,
    start_at: String,
    start_time: String,
    end_time: String?,
    email: String?,
    subject: String?,
    content: String?,
    reference: String?,
    auto: Int?,
    created_at: String,
    created_by: Int?,
    updated_at: String,
    updated_by: Int?,
    documents: String,
    properties: String,
  ) -> T): Query<T> = GetAllHistoricsByResidenceIdQuery(residenceId) { cursor ->
    mapper(
      DbHistoricAdapter.idAdapter.decode(cursor.getLong(0)!!),
      cursor.getLong(1)?.let { DbHistoricAdapter.user_idAdapter.decode(it) },
      cursor.getLong(2)?.let { DbHistoricAdapter.agency_idAdapter.decode(it) },
      cursor.getLong(3)?.let { DbHistoricAdapter.agency_co_idAdapter.decode(it) },
      cursor.getLong(4)?.let { DbHistoricAdapter.company_idAdapter.decode(it) },
      cursor.getLong(5)?.let { DbHistoricAdapter.brand_idAdapter.decode(it) },
      cursor.getLong(6)?.let { DbHistoricAdapter.residence_idAdapter.decode(it) },
      cursor.getLong(7)?.let { DbHistoricAdapter.building_idAdapter.decode(it) },
      cursor.getLong(8)?.let { DbHistoricAdapter.contact_idAdapter.decode(it) },
      cursor.getLong(9)?.let { DbHistoricAdapter.type_idAdapter.decode(it) },
      cursor.getLong(10)?.let { DbHistoricAdapter.origin_idAdapter.decode(it) },
      cursor.getString(11),
      cursor.getLong(12)?.let { DbHistoricAdapter.origin_sub_idAdapter.decode(it) },
      cursor.getString(13),
      cursor.getLong(14)?.let { DbHistoricAdapter.access_idAdapter.decode(it) },
      cursor.getLong(15)?.let { DbHistoricAdapter.calendar_isAdapter.decode(it) },
      cursor.getString(16)!!,
      cursor.getString(17)!!,
      cursor.getString(18),
      cursor.getString(19),
      cursor.getString(20),
      cursor.getString(21),
      cursor.getString(22),
      cursor.getLong(23)?.let { DbHistoricAdapter.autoAdapter.decode(it) },
      cursor.getString(24)!!,
      cursor.getLong(25)?.let { DbHistoricAdapter.created_byAdapter.decode(it) },
      cursor.getString(26)!!,
      cursor.getLong(27)?.let { DbHistoricAdapter.updated_byAdapter.decode(it) },
      cursor.getString(28)!!,
      cursor.getString(29)!!
    )
  }

  /**
   * residence_id_ is the row's own column value. Given the filter, it matches residenceId, null
   * included.
   */
  public fun getAllHistoricsByResidenceId(residenceId: Int?): Query<DbHistoric> =
      getAllHistoricsByResidenceId(residenceId) { id, user_id, agency_id, agency_co_id, company_id,
      brand_id, residence_id_, building_id, contact_id, type_id, origin_id, origin_name,
      origin_sub_id, origin_sub_name, access_id, calendar_is, start_at, start_time, end_time, email,
      subject, content, reference, auto, created_at, created_by, updated_at, updated_by, documents,
      properties ->
    DbHistoric(
      id,
      user_id,
      agency_id,
      agency_co_id,
      company_id,
      brand_id,
      residence_id_,
      building_id,
      contact_id,
      type_id,
      origin_id,
      origin_name,
      origin_sub_id,
      origin_sub_name,
      access_id,
      calendar_is,
      start_at,
      start_time,
      end_time!!,
      email,
      subject,
      content,
      reference,
      auto,
      created_at,
      created_by,
      updated_at,
      updated_by,
      documents,
      properties
    )
  }

  /**
   * Uses the same IS-or-equals rule as getAllHistoricByContactId, so a null contactId counts the
   * rows that have no contact.
   */
  public fun countHistoricByContactId(contactId: Int?): Query<Long> =
      CountHistoricByContactIdQuery(contactId) { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * Writes every field of historic in one statement. With INSERT OR REPLACE, if a uniqueness
   * constraint on the table rejects the new row, SQLite deletes the conflicting row and inserts
   * this one instead of failing.
   */
  public fun insertOrReplace(historic: DbHistoric): Unit {
    // The fixed identifier lets the driver cache this statement. The 30 declares how many ?
    // placeholders the binder below fills, by zero-based index.
    driver.execute(944_839_197,
        """
    |INSERT OR REPLACE INTO DbHistoric (id, user_id, agency_id, agency_co_id, company_id, brand_id, residence_id, building_id, contact_id, type_id, origin_id, origin_name, origin_sub_id, origin_sub_name, access_id, calendar_is, start_at, start_time, end_time, email, subject, content, reference, auto, created_at, created_by, updated_at, updated_by, documents, properties)
    |VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
    """.trimMargin(), 30) {
          // Binding index n fills the n-th placeholder, which stands for the n-th name in the
          // column list, so adding a column means renumbering every later bind. id is encoded
          // without a null check, unlike the other integer fields.
          bindLong(0, DbHistoricAdapter.idAdapter.encode(historic.id))
          // When a nullable integer field is null, the adapter is skipped and bindLong receives
          // null, so the column is stored as SQL NULL.
          bindLong(1, historic.user_id?.let { DbHistoricAdapter.user_idAdapter.encode(it) })
          bindLong(2, historic.agency_id?.let { DbHistoricAdapter.agency_idAdapter.encode(it) })
          bindLong(3, historic.agency_co_id?.let { DbHistoricAdapter.agency_co_idAdapter.encode(it) })
          bindLong(4, historic.company_id?.let { DbHistoricAdapter.company_idAdapter.encode(it) })
          bindLong(5, historic.brand_id?.let { DbHistoricAdapter.brand_idAdapter.encode(it) })
          bindLong(6, historic.residence_id?.let { DbHistoricAdapter.residence_idAdapter.encode(it) })
          bindLong(7, historic.building_id?.let { DbHistoricAdapter.building_idAdapter.encode(it) })
          bindLong(8, historic.contact_id?.let { DbHistoricAdapter.contact_idAdapter.encode(it) })
          bindLong(9, historic.type_id?.let { DbHistoricAdapter.type_idAdapter.encode(it) })
          bindLong(10, historic.origin_id?.let { DbHistoricAdapter.origin_idAdapter.encode(it) })
          // Text fields are bound as they are, with no adapter; a null origin_name is stored as
          // SQL NULL.
          bindString(11, historic.origin_name)
          bindLong(12, historic.origin_sub_id?.let { DbHistoricAdapter.origin_sub_idAdapter.encode(it) })
          bindString(13, historic.origin_sub_name)
          bindLong(14, historic.access_id?.let { DbHistoricAdapter.access_idAdapter.encode(it) })
          bindLong(15, historic.calendar_is?.let { DbHistoricAdapter.calendar_isAdapter.encode(it) })
          // Every mapper reads start_at and start_time back with !!, so storing NULL in either
          // makes later reads of this row throw.
          bindString(16, historic.start_at)
          bindString(17, historic.start_time)
          bindString(18, historic.end_time)
          bindString(19, historic.email)
          bindString(20, historic.subject)
          bindString(21, historic.content)
          bindString(22, historic.reference)
          // auto is an integer column like the ids and goes through its own adapter.
          bindLong(23, historic.auto?.let { DbHistoricAdapter.autoAdapter.encode(it) })
          bindString(24, historic.created_at)
          bindLong(25, historic.created_by?.let { DbHistoricAdapter.created_byAdapter.encode(it) })
          bindString(26, historic.updated_at)
          bindLong(27, historic.updated_by?.let { DbHistoricAdapter.updated_byAdapter.encode(it) })
          // documents and properties are stored as text exactly as given, with no encoding here.
          bindString(28, historic.documents)
          bindString(29, historic.properties)
        }
    // Runs only after execute returns, and tells every listener on DbHistoric, including each
    // filtered query below, to re-run so it sees the written row.
    notifyQueries(944_839_197) { emit ->
      emit("DbHistoric")
    }
  }

  public fun clear(): Unit {
    // There is no WHERE clause, so every row is removed; the statement has 0 parameters and no
    // binder.
    driver.execute(-1_157_612_014, """DELETE FROM DbHistoric""", 0)
    // Emits DbHistoric even when the table was already empty, so listeners re-run regardless.
    notifyQueries(-1_157_612_014) { emit ->
      emit("DbHistoric")
    }
  }

  public fun deleteHistoricById(historicId: Int): Unit {
    // Removes the row with this id. If no row matches, nothing is deleted and no error is raised.
    driver.execute(920_512_119, """
    |DELETE FROM DbHistoric
    |WHERE id = ?
    """.trimMargin(), 1) {
          // The id goes through the same idAdapter used on insert, so the bound value compares
          // equal to the stored one.
          bindLong(0, DbHistoricAdapter.idAdapter.encode(historicId))
        }
    // Listeners are notified even when no row matched.
    notifyQueries(920_512_119) { emit ->
      emit("DbHistoric")
    }
  }

  /**
   * Being an inner class lets it use the outer driver and adapter. Its SQL text changes with
   * whether contactId is null, which is why execute passes null as the identifier: a single cached
   * statement cannot serve both texts.
   */
  private inner class GetAllHistoricByContactIdQuery<out T : Any>(
    public val contactId: Int?,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * listener is passed by name because it follows the vararg of table names. Only DbHistoric is
     * listed, the one table this query reads.
     */
    override fun addListener(listener: Query.Listener) {
      driver.addListener("DbHistoric", listener = listener)
    }

    /**
     * Must name the same table used in addListener so the listener is actually removed.
     */
    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("DbHistoric", listener = listener)
    }

    /**
     * IS is used for null because contact_id = NULL is never true in SQL. Example: contactId 7
     * gives WHERE contact_id = ? bound to 7, while contactId null gives WHERE contact_id IS ?
     * bound to NULL, matching rows with no contact. Ties on start_at and start_time fall back to
     * id, so the order is fully determined.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(null, """
    |SELECT *
    |FROM DbHistoric
    |WHERE contact_id ${ if (contactId == null) "IS" else "=" } ?
    |ORDER BY start_at DESC, start_time DESC, id DESC
    """.trimMargin(), mapper, 1) {
      // The single placeholder gets the encoded value, or null, under either form of the clause.
      bindLong(0, contactId?.let { DbHistoricAdapter.contact_idAdapter.encode(it) })
    }

    /**
     * The label names the source file and query, so a printed instance can be told apart from the
     * others.
     */
    override fun toString(): String = "DbHistoric.sq:getAllHistoricByContactId"
  }

  /**
   * Its SQL never changes, so unlike the nullable filters it passes a fixed identifier and the
   * driver can reuse the statement.
   */
  private inner class GetHistoricByIdQuery<out T : Any>(
    public val id: Int,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("DbHistoric", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("DbHistoric", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(1_273_961_676, """
    |SELECT *
    |FROM DbHistoric
    |WHERE id = ?
    """.trimMargin(), mapper, 1) {
      // id is non-null, so there is no IS branch; an id absent from the table simply yields no
      // rows.
      bindLong(0, DbHistoricAdapter.idAdapter.encode(id))
    }

    override fun toString(): String = "DbHistoric.sq:getHistoricById"
  }

  /**
   * Keeps the three filter values as fields, so each re-run after a table change uses the same
   * user and date bounds.
   */
  private inner class GetNbAwaitingReviewsQuery<out T : Any>(
    public val userId: Int?,
    public val twoMonthAgo: String,
    public val now: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Listens on both joined tables, so a change to DbHistoricProduct alone also makes the count
     * re-run.
     */
    override fun addListener(listener: Query.Listener) {
      driver.addListener("DbHistoric", "DbHistoricProduct", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("DbHistoric", "DbHistoricProduct", listener = listener)
    }

    /**
     * Counts joined rows, not distinct historics: a DbHistoric row with two DbHistoricProduct rows
     * whose assessment_id is null adds 2. The inner join leaves out historics with no product row.
     * The type_id value is fixed in the SQL, and BETWEEN includes both bounds.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(null, """
    |SELECT COUNT(*)
    |FROM DbHistoric
    |INNER JOIN DbHistoricProduct ON DbHistoric.id = DbHistoricProduct.historic_id
    |WHERE user_id ${ if (userId == null) "IS" else "=" } ?
    |AND type_id = 15
    |AND start_at BETWEEN ? AND ?
    |AND DbHistoricProduct.assessment_id ISNULL
    """.trimMargin(), mapper, 3) {
      // Same IS-or-equals rule as the other nullable filters: a null userId counts rows whose
      // user_id is NULL.
      bindLong(0, userId?.let { DbHistoricAdapter.user_idAdapter.encode(it) })
      // twoMonthAgo is the lower bound and now the upper. BETWEEN compares the stored text, so
      // both must use the same format as start_at, and a lower bound above the upper gives 0.
      bindString(1, twoMonthAgo)
      bindString(2, now)
    }

    override fun toString(): String = "DbHistoric.sq:getNbAwaitingReviews"
  }

  /**
   * Its SQL is fixed, so it has a cached identifier. offset and limit are bound as plain Long
   * values with no adapter.
   */
  private inner class GetHistoricIdsQuery<out T : Any>(
    public val offset: Long,
    public val limit: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("DbHistoric", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("DbHistoric", listener = listener)
    }

    /**
     * SQLite reads LIMIT a, b as an offset of a followed by a row count of b, which is why offset
     * is bound first. ORDER BY id keeps pages consistent across calls as long as no rows are added
     * or removed in between.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(1_426_574_974, """
    |SELECT id
    |FROM DbHistoric
    |ORDER BY id
    |LIMIT ?, ?
    """.trimMargin(), mapper, 2) {
      bindLong(0, offset)
      bindLong(1, limit)
    }

    override fun toString(): String = "DbHistoric.sq:getHistoricIds"
  }

  /**
   * The residence counterpart of GetAllHistoricByContactIdQuery, with the same null handling,
   * newest-first order and uncached SQL.
   */
  private inner class GetAllHistoricsByResidenceIdQuery<out T : Any>(
    public val residenceId: Int?,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("DbHistoric", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("DbHistoric", listener = listener)
    }

    /**
     * Example: a null residenceId selects rows with no residence through IS, while residenceId 3
     * selects rows where residence_id = 3.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(null, """
    |SELECT *
    |FROM DbHistoric
    |WHERE residence_id ${ if (residenceId == null) "IS" else "=" } ?
    |ORDER BY start_at DESC, start_time DESC, id DESC
    """.trimMargin(), mapper, 1) {
      // Encoded through residence_idAdapter, the same adapter insertOrReplace used to store the
      // column.
      bindLong(0, residenceId?.let { DbHistoricAdapter.residence_idAdapter.encode(it) })
    }

    override fun toString(): String = "DbHistoric.sq:getAllHistoricsByResidenceId"
  }

  /**
   * Like the contact listing but returns only a count, so there is no ORDER BY; COUNT(*) always
   * returns one row, 0 when nothing matches.
   */
  private inner class CountHistoricByContactIdQuery<out T : Any>(
    public val contactId: Int?,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("DbHistoric", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("DbHistoric", listener = listener)
    }

    /**
     * The text varies with whether contactId is null, so the identifier is null here as well.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(null, """
    |SELECT COUNT(*)
    |FROM DbHistoric
    |WHERE contact_id ${ if (contactId == null) "IS" else "=" } ?
    """.trimMargin(), mapper, 1) {
      // In the null case the bound NULL is matched by IS, so rows without a contact are counted.
      bindLong(0, contactId?.let { DbHistoricAdapter.contact_idAdapter.encode(it) })
    }

    /**
     * The label matches the public method name, so a printed query points back to
     * countHistoricByContactId.
     */
    override fun toString(): String = "DbHistoric.sq:countHistoricByContactId"
  }
}
