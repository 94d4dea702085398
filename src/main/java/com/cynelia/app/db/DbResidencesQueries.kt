/*
 * Stores residence rows in DbResidences and reads them back either one at a time or as a searched,
 * paged list. Each write runs a single statement and then notifies the DbResidences table so open
 * queries reload. Reads are Query objects that run when executed and run again on such notices.
 * Ids and other integer fields pass through DbResidencesAdapter as longs, while text and
 * coordinates are bound as they are. The read methods that take a mapper wrap it in a closure
 * together with this object, and the plain overloads pass a ready closure that yields
 * DbResidences.
 */
package com.cynelia.app.db

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import kotlin.jvm.functions.FunctionN

/**
 * Residences (buildings) of the account.
 */
public class DbResidencesQueries(
  driver: SqlDriver,
  internal val DbResidencesAdapter: DbResidences.Adapter,
) : TransacterImpl(driver) {
  public fun clear() {
    driver.execute(1811527508, "DELETE FROM DbResidences", 0)
    notifyQueries(1811527508) { emit ->
      emit("DbResidences")
    }
  }

  public fun count(): Query<Long> = Query(1811632662, arrayOf("DbResidences"), driver, "DbResidences.sq",
      "count", "SELECT COUNT(*) FROM DbResidences") { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * Columns and bind positions pair up by order. The 38 names in the column list, the 38
   * placeholders and the indices 0 to 37 below must stay aligned, so adding a column means
   * changing all three and the count argument.
   */
  public fun insertOrReplace(residence: DbResidences) {
    driver.execute(1098737887, """
        |INSERT OR REPLACE INTO DbResidences (id, user_id, agency_id, company_id, brand_id, parent_id, type_id, city_id, district_id, country, name, reference, location_reference, latitude, longitude, address, address_more, built_in, standing_id, floors, lots, quota, code, code_at, comment, created_at, created_by, updated_at, updated_by, city, district, heating, water, documents, properties, histories, residences, occupants)
        |VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
        """.trimMargin(), 38) {
      bindLong(0, DbResidencesAdapter.idAdapter.encode(residence.id))
      bindLong(1, DbResidencesAdapter.user_idAdapter.encode(residence.user_id))
      bindLong(2, DbResidencesAdapter.agency_idAdapter.encode(residence.agency_id))
      bindLong(3, DbResidencesAdapter.company_idAdapter.encode(residence.company_id))
      bindLong(4, DbResidencesAdapter.brand_idAdapter.encode(residence.brand_id))
      // parent_id is optional: a null value skips the adapter and is bound as SQL NULL. lots below
      // works the same way.
      bindLong(5, residence.parent_id?.let { DbResidencesAdapter.parent_idAdapter.encode(it) })
      bindLong(6, DbResidencesAdapter.type_idAdapter.encode(residence.type_id))
      bindLong(7, DbResidencesAdapter.city_idAdapter.encode(residence.city_id))
      bindLong(8, DbResidencesAdapter.district_idAdapter.encode(residence.district_id))
      bindString(9, residence.country)
      bindString(10, residence.name)
      bindString(11, residence.reference)
      bindString(12, residence.location_reference)
      bindDouble(13, residence.latitude)
      bindDouble(14, residence.longitude)
      bindString(15, residence.address)
      bindString(16, residence.address_more)
      bindLong(17, DbResidencesAdapter.built_inAdapter.encode(residence.built_in))
      bindLong(18, DbResidencesAdapter.standing_idAdapter.encode(residence.standing_id))
      bindLong(19, DbResidencesAdapter.floorsAdapter.encode(residence.floors))
      bindLong(20, residence.lots?.let { DbResidencesAdapter.lotsAdapter.encode(it) })
      bindDouble(21, residence.quota)
      bindString(22, residence.code)
      bindString(23, residence.code_at)
      bindString(24, residence.comment)
      bindString(25, residence.created_at)
      bindString(26, residence.created_by)
      bindString(27, residence.updated_at)
      bindString(28, residence.updated_by)
      bindString(29, residence.city)
      bindString(30, residence.district)
      bindString(31, residence.heating)
      bindString(32, residence.water)
      bindString(33, residence.documents)
      bindString(34, residence.properties)
      bindString(35, residence.histories)
      bindString(36, residence.residences)
      bindString(37, residence.occupants)
    }
    notifyQueries(1098737887, DbResidencesQueriesInsertOrReplaceClosure2)
  }

  /**
   * The closure is called for each cursor row, and its result is cast to T without a check.
   */
  public fun <T : Any> getResidenceById(id: Int, mapper: FunctionN<T>): Query<T> {
    val closure = DbResidencesQueriesGetResidenceByIdClosure(mapper, this)
    @Suppress("UNCHECKED_CAST")
    return GetResidenceByIdQuery(id) { cursor -> closure(cursor) as T }
  }

  public fun getResidenceById(id: Int): Query<DbResidences> = getResidenceById(id,
      DbResidencesQueriesGetResidenceByIdClosure2)

  /**
   * A numeric keyword (isNumeric = 1) looks the residence up by id; any other keyword is matched
   * against name, reference and address with the glob pattern, and an empty one matches all.
   */
  public fun <T : Any> getResidences(
    idResidence: Int?,
    keywordStarRegexGlob: String,
    keywordNoSpaceStr: String,
    isNumeric: Long,
    offset: Long,
    limit: Long,
    mapper: FunctionN<T>,
  ): Query<T> {
    val closure = DbResidencesQueriesGetResidencesClosure(mapper, this)
    @Suppress("UNCHECKED_CAST")
    return GetResidencesQuery(idResidence, keywordStarRegexGlob, keywordNoSpaceStr, isNumeric, offset,
        limit) { cursor -> closure(cursor) as T }
  }

  public fun getResidences(
    idResidence: Int?,
    keywordStarRegexGlob: String,
    keywordNoSpaceStr: String,
    isNumeric: Long,
    offset: Long,
    limit: Long,
  ): Query<DbResidences> = getResidences(idResidence, keywordStarRegexGlob, keywordNoSpaceStr,
      isNumeric, offset, limit, DbResidencesQueriesGetResidencesClosure2)

  /**
   * An unknown id deletes nothing, yet listeners are still notified.
   */
  public fun deleteResidenceById(id: Int) {
    driver.execute(-1509566252, """
        |DELETE FROM DbResidences
        |WHERE id = ?
        """.trimMargin(), 1) {
      bindLong(0, DbResidencesAdapter.idAdapter.encode(id))
    }
    notifyQueries(-1509566252) { emit ->
      emit("DbResidences")
    }
  }

  /**
   * Runs SELECT * for one id. Its listeners hang on the whole table, so a write to any residence
   * makes it run again.
   */
  private inner class GetResidenceByIdQuery<out T : Any>(
    public val id: Int,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("DbResidences", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("DbResidences", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(1718999259, """
    |SELECT *
    |FROM DbResidences
    |WHERE id = ?
    """.trimMargin(), mapper, 1) {
      bindLong(0, DbResidencesAdapter.idAdapter.encode(id))
    }

    override fun toString(): String = "DbResidences.sq:getResidenceById"
  }

  private inner class GetResidencesQuery<out T : Any>(
    public val idResidence: Int?,
    public val keywordStarRegexGlob: String,
    public val keywordNoSpaceStr: String,
    public val isNumeric: Long,
    public val offset: Long,
    public val limit: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("DbResidences", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("DbResidences", listener = listener)
    }

    /**
     * With isNumeric 1, only the row whose id equals idResidence matches, and a null idResidence
     * then matches nothing because id = NULL is never true. Otherwise, an empty keywordNoSpaceStr
     * keeps every row. If it is not empty, keywordStarRegexGlob, wrapped in '*' on both sides,
     * must occur in name, reference or address. GLOB is case-sensitive, so "Parc" finds "Le Parc"
     * but "parc" does not. Rows sort by name, and LIMIT offset, limit pages them: offset 20 with
     * limit 10 gives rows 21 to 30.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(1737738282, """
    |SELECT *
    |FROM DbResidences
    |WHERE
    |    CASE WHEN (? = 1)
    |    THEN id = ?
    |    ELSE
    |    (
    |        ? = '' OR
    |        name GLOB ('*' || ? || '*') OR
    |        reference GLOB ('*' || ? || '*') OR
    |        address GLOB ('*' || ? || '*')
    |    )
    |    END
    |ORDER BY name
    |LIMIT ?, ?
    """.trimMargin(), mapper, 8) {
      // The bind order follows the placeholders as they appear: the isNumeric flag, the id, the
      // emptiness test, the same glob three times, then offset before limit.
      bindLong(0, isNumeric)
      bindLong(1, idResidence?.let { DbResidencesAdapter.idAdapter.encode(it) })
      // keywordNoSpaceStr only decides whether to filter at all; the match itself uses
      // keywordStarRegexGlob.
      bindString(2, keywordNoSpaceStr)
      bindString(3, keywordStarRegexGlob)
      bindString(4, keywordStarRegexGlob)
      bindString(5, keywordStarRegexGlob)
      bindLong(6, offset)
      bindLong(7, limit)
    }

    override fun toString(): String = "DbResidences.sq:getResidences"
  }
}
