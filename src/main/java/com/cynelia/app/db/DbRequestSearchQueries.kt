/*
 * Stores one search-criteria row per request in DbRequestSearch and reads it back. Writes run
 * through the driver and then call notifyQueries, so queries listening on DbRequestSearch re-run;
 * the read wraps its SQL in a Query that listens on the same table. Columns with adapters are
 * encoded before binding and decoded by a cursor closure that receives this object, while plain
 * strings and the two prices are bound as they are. With 41 columns, the read mapper is a
 * FunctionN rather than a numbered function type.
 */
package com.cynelia.app.db

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import kotlin.jvm.functions.FunctionN

/**
 * Search criteria of a request, one row per request.
 */
public class DbRequestSearchQueries(
  driver: SqlDriver,
  internal val DbRequestSearchAdapter: DbRequestSearch.Adapter,
) : TransacterImpl(driver) {
  /**
   * Only DbRequestSearch is emptied; the city, district and region tables keep their rows until
   * their own clear runs.
   */
  public fun clear() {
    driver.execute(-1841872026, "DELETE FROM DbRequestSearch", 0)
    notifyQueries(-1841872026) { emit ->
      emit("DbRequestSearch")
    }
  }

  /**
   * COUNT(*) always yields one non-null row, so !! cannot fail.
   */
  public fun count(): Query<Long> = Query(-1841766872, arrayOf("DbRequestSearch"), driver, "DbRequestSearch.sq",
      "count", "SELECT COUNT(*) FROM DbRequestSearch") { cursor ->
    cursor.getLong(0)!!
  }

  public fun deleteByRequestId(requestId: Int) {
    driver.execute(-849690015, """
        |DELETE FROM DbRequestSearch
        |WHERE request_id = ?
        """.trimMargin(), 1) {
      bindLong(0, DbRequestSearchAdapter.request_idAdapter.encode(requestId))
    }
    notifyQueries(-849690015) { emit ->
      emit("DbRequestSearch")
    }
  }

  /**
   * The column list, the 41 placeholders, the count argument 41 and the bind indexes 0 to 40 must
   * stay in step; adding a column means changing all four.
   */
  public fun insertOrReplace(search: DbRequestSearch) {
    driver.execute(156272241, """
        |INSERT OR REPLACE INTO DbRequestSearch (request_id, category_id, subcategory_id, subtype_id, origin_id, suborigin_id, country, coordonates, room_min, room_max, bedroom_min, bedroom_max, margin, area_min, area_max, area_unit_id, area_floor_min, lot, start_at, end_at, price_min, price_max, price_currency, floor_id, floor_equal, floor, floor_value, delivery_at_min, delivery_at_max, view_id, view_type_id, standing_id, availability_id, condition_id, typeIds, activityIds, sectorId, customTagsIds, areas, proximityIds, regulations)
        |VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
        """.trimMargin(), 41) {
      bindLong(0, DbRequestSearchAdapter.request_idAdapter.encode(search.request_id))
      // A null field skips its adapter and binds SQL NULL; for example, a search with no
      // category_id stores NULL at index 1.
      bindLong(1, search.category_id?.let { DbRequestSearchAdapter.category_idAdapter.encode(it) })
      bindLong(2, search.subcategory_id?.let { DbRequestSearchAdapter.subcategory_idAdapter.encode(it) })
      bindLong(3, search.subtype_id?.let { DbRequestSearchAdapter.subtype_idAdapter.encode(it) })
      bindLong(4, search.origin_id?.let { DbRequestSearchAdapter.origin_idAdapter.encode(it) })
      bindLong(5, search.suborigin_id?.let { DbRequestSearchAdapter.suborigin_idAdapter.encode(it) })
      bindString(6, search.country)
      bindString(7, search.coordonates)
      // The room, bedroom, area and floor_value adapters encode to doubles, so these values are
      // bound with bindDouble.
      bindDouble(8, search.room_min?.let { DbRequestSearchAdapter.room_minAdapter.encode(it) })
      bindDouble(9, search.room_max?.let { DbRequestSearchAdapter.room_maxAdapter.encode(it) })
      bindDouble(10, search.bedroom_min?.let { DbRequestSearchAdapter.bedroom_minAdapter.encode(it) })
      bindDouble(11, search.bedroom_max?.let { DbRequestSearchAdapter.bedroom_maxAdapter.encode(it) })
      bindLong(12, search.margin?.let { DbRequestSearchAdapter.marginAdapter.encode(it) })
      bindDouble(13, search.area_min?.let { DbRequestSearchAdapter.area_minAdapter.encode(it) })
      bindDouble(14, search.area_max?.let { DbRequestSearchAdapter.area_maxAdapter.encode(it) })
      bindLong(15, search.area_unit_id?.let { DbRequestSearchAdapter.area_unit_idAdapter.encode(it) })
      bindLong(16, search.area_floor_min?.let { DbRequestSearchAdapter.area_floor_minAdapter.encode(it) })
      bindLong(17, search.lot?.let { DbRequestSearchAdapter.lotAdapter.encode(it) })
      bindString(18, search.start_at)
      bindString(19, search.end_at)
      // price_min and price_max have no adapter and are bound directly as Long values.
      bindLong(20, search.price_min)
      bindLong(21, search.price_max)
      bindString(22, search.price_currency)
      bindLong(23, search.floor_id?.let { DbRequestSearchAdapter.floor_idAdapter.encode(it) })
      bindLong(24, search.floor_equal?.let { DbRequestSearchAdapter.floor_equalAdapter.encode(it) })
      bindString(25, search.floor)
      bindDouble(26, search.floor_value?.let { DbRequestSearchAdapter.floor_valueAdapter.encode(it) })
      bindString(27, search.delivery_at_min)
      bindString(28, search.delivery_at_max)
      bindLong(29, search.view_id?.let { DbRequestSearchAdapter.view_idAdapter.encode(it) })
      bindLong(30, search.view_type_id?.let { DbRequestSearchAdapter.view_type_idAdapter.encode(it) })
      bindLong(31, search.standing_id?.let { DbRequestSearchAdapter.standing_idAdapter.encode(it) })
      bindLong(32, search.availability_id?.let { DbRequestSearchAdapter.availability_idAdapter.encode(it) })
      bindLong(33, search.condition_id?.let { DbRequestSearchAdapter.condition_idAdapter.encode(it) })
      bindString(34, search.typeIds)
      bindString(35, search.activityIds)
      bindLong(36, search.sectorId?.let { DbRequestSearchAdapter.sectorIdAdapter.encode(it) })
      bindString(37, search.customTagsIds)
      bindString(38, search.areas)
      bindString(39, search.proximityIds)
      bindString(40, search.regulations)
    }
    // Passes a shared provider object instead of a lambda; it supplies the table names to notify.
    notifyQueries(156272241, DbRequestSearchQueriesInsertOrReplaceClosure2)
  }

  /**
   * The mapper gets the 41 columns in table order.
   */
  public fun <T : Any> getRequestSearchByRequestId(requestId: Int, mapper: FunctionN<T>): Query<T> {
    // The closure gets this object along with the mapper; because DbRequestSearchAdapter is
    // internal, the closure can reach the adapters through it.
    val closure = DbRequestSearchQueriesGetRequestSearchByRequestIdClosure(mapper, this)
    // The cast is unchecked: it is not tested at run time, so the closure must yield the mapper's
    // T.
    @Suppress("UNCHECKED_CAST")
    return GetRequestSearchByRequestIdQuery(requestId) { cursor -> closure(cursor) as T }
  }

  /**
   * Uses a shared default mapper object that builds a DbRequestSearch from the 41 columns.
   */
  public fun getRequestSearchByRequestId(requestId: Int): Query<DbRequestSearch> =
      getRequestSearchByRequestId(requestId, DbRequestSearchQueriesGetRequestSearchByRequestIdClosure2)

  private inner class GetRequestSearchByRequestIdQuery<out T : Any>(
    public val requestId: Int,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("DbRequestSearch", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("DbRequestSearch", listener = listener)
    }

    // SELECT * returns columns in table order, which the closure's positions depend on; adding or
    // reordering table columns shifts them.
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(833058219, """
    |SELECT *
    |FROM DbRequestSearch
    |WHERE request_id = ?
    """.trimMargin(), mapper, 1) {
      bindLong(0, DbRequestSearchAdapter.request_idAdapter.encode(requestId))
    }

    override fun toString(): String = "DbRequestSearch.sq:getRequestSearchByRequestId"
  }
}
