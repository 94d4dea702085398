/*
 * Keeps the cities linked to each request in DbRequestSearchCity, as request_id and city_id pairs.
 * Each write runs its SQL through the driver and then calls notifyQueries with the same statement
 * id, naming the table so every live query listening on DbRequestSearchCity re-runs. Reads return
 * Query objects that register on that table name. Both ids pass through the column adapters:
 * encoded when bound, decoded when read.
 */
package com.cynelia.app.db

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

/**
 * Locations (city) a request searches in.
 */
public class DbRequestSearchCityQueries(
  driver: SqlDriver,
  private val DbRequestSearchCityAdapter: DbRequestSearchCity.Adapter,
) : TransacterImpl(driver) {
  public fun clear() {
    driver.execute(-777689413, "DELETE FROM DbRequestSearchCity", 0)
    // Outside a transaction, listeners are told at once; inside one, the table is queued and told
    // once at commit.
    notifyQueries(-777689413) { emit ->
      emit("DbRequestSearchCity")
    }
  }

  public fun count(): Query<Long> = Query(-777584259, arrayOf("DbRequestSearchCity"), driver, "DbRequestSearchCity.sq",
      "count", "SELECT COUNT(*) FROM DbRequestSearchCity") { cursor ->
    cursor.getLong(0)!!
  }

  public fun deleteByRequestId(requestId: Int) {
    driver.execute(1932365366, """
        |DELETE FROM DbRequestSearchCity
        |WHERE request_id = ?
        """.trimMargin(), 1) {
      bindLong(0, DbRequestSearchCityAdapter.request_idAdapter.encode(requestId))
    }
    notifyQueries(1932365366) { emit ->
      emit("DbRequestSearchCity")
    }
  }

  /**
   * SQLite replaces a row only when the new one clashes with a unique or primary key; otherwise it
   * adds a row.
   */
  public fun insertOrReplace(city: DbRequestSearchCity) {
    driver.execute(194921350, """
        |INSERT OR REPLACE INTO DbRequestSearchCity (request_id, city_id)
        |VALUES (?, ?)
        """.trimMargin(), 2) {
      bindLong(0, DbRequestSearchCityAdapter.request_idAdapter.encode(city.request_id))
      bindLong(1, DbRequestSearchCityAdapter.city_idAdapter.encode(city.city_id))
    }
    notifyQueries(194921350) { emit ->
      emit("DbRequestSearchCity")
    }
  }

  /**
   * Both columns use !!, so a matching row with a NULL request_id or city_id throws.
   */
  public fun <T : Any> getRequestSearchCityByRequestId(requestId: Int, mapper: (
    request_id: Int,
    city_id: Int,
  ) -> T): Query<T> = GetRequestSearchCityByRequestIdQuery(requestId) { cursor ->
    mapper(
      DbRequestSearchCityAdapter.request_idAdapter.decode(cursor.getLong(0)!!),
      DbRequestSearchCityAdapter.city_idAdapter.decode(cursor.getLong(1)!!)
    )
  }

  public fun getRequestSearchCityByRequestId(requestId: Int): Query<DbRequestSearchCity> = getRequestSearchCityByRequestId(requestId) { request_id, city_id ->
    DbRequestSearchCity(
      request_id,
      city_id
    )
  }

  private inner class GetRequestSearchCityByRequestIdQuery<out T : Any>(
    public val requestId: Int,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("DbRequestSearchCity", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("DbRequestSearchCity", listener = listener)
    }

    /**
     * SELECT * yields columns in table order, so the positions read in
     * getRequestSearchCityByRequestId assume request_id first, then city_id.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(1260591701, """
    |SELECT *
    |FROM DbRequestSearchCity
    |WHERE request_id = ?
    """.trimMargin(), mapper, 1) {
      bindLong(0, DbRequestSearchCityAdapter.request_idAdapter.encode(requestId))
    }

    override fun toString(): String = "DbRequestSearchCity.sq:getRequestSearchCityByRequestId"
  }
}
