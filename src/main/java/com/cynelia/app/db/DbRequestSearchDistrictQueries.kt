/*
 * Keeps the districts linked to each request in DbRequestSearchDistrict, one row per request_id
 * and district_id pair. clear, deleteByRequestId and insertOrReplace change the table and then
 * notify every query listening on DbRequestSearchDistrict, each under the id of its own statement.
 * getRequestSearchDictrictByRequestId returns a Query that listens on that same name, so it
 * re-runs after each of those writes. Ids are encoded through the adapter when bound and decoded
 * when read.
 */
package com.cynelia.app.db

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

/**
 * Locations (district) a request searches in.
 */
public class DbRequestSearchDistrictQueries(
  driver: SqlDriver,
  private val DbRequestSearchDistrictAdapter: DbRequestSearchDistrict.Adapter,
) : TransacterImpl(driver) {
  public fun clear() {
    driver.execute(1256224888, "DELETE FROM DbRequestSearchDistrict", 0)
    // Deletes every row, so count then reads 0 and every per-request read returns an empty list.
    notifyQueries(1256224888) { emit ->
      emit("DbRequestSearchDistrict")
    }
  }

  public fun count(): Query<Long> = Query(1256330042, arrayOf("DbRequestSearchDistrict"), driver, "DbRequestSearchDistrict.sq",
      "count", "SELECT COUNT(*) FROM DbRequestSearchDistrict") { cursor ->
    cursor.getLong(0)!!
  }

  public fun deleteByRequestId(requestId: Int) {
    driver.execute(-1240273805, """
        |DELETE FROM DbRequestSearchDistrict
        |WHERE request_id = ?
        """.trimMargin(), 1) {
      bindLong(0, DbRequestSearchDistrictAdapter.request_idAdapter.encode(requestId))
    }
    // Notifies even when no row matched requestId and nothing was deleted.
    notifyQueries(-1240273805) { emit ->
      emit("DbRequestSearchDistrict")
    }
  }

  /**
   * Adds a row unless it clashes with a unique or primary key of the table; in that case SQLite
   * deletes the old row first.
   */
  public fun insertOrReplace(district: DbRequestSearchDistrict) {
    driver.execute(-1815081725, """
        |INSERT OR REPLACE INTO DbRequestSearchDistrict (request_id, district_id)
        |VALUES (?, ?)
        """.trimMargin(), 2) {
      bindLong(0, DbRequestSearchDistrictAdapter.request_idAdapter.encode(district.request_id))
      bindLong(1, DbRequestSearchDistrictAdapter.district_idAdapter.encode(district.district_id))
    }
    notifyQueries(-1815081725) { emit ->
      emit("DbRequestSearchDistrict")
    }
  }

  public fun <T : Any> getRequestSearchDictrictByRequestId(requestId: Int, mapper: (
    request_id: Int,
    district_id: Int,
  ) -> T): Query<T> = GetRequestSearchDictrictByRequestIdQuery(requestId) { cursor ->
    mapper(
      DbRequestSearchDistrictAdapter.request_idAdapter.decode(cursor.getLong(0)!!),
      DbRequestSearchDistrictAdapter.district_idAdapter.decode(cursor.getLong(1)!!)
    )
  }

  public fun getRequestSearchDictrictByRequestId(requestId: Int): Query<DbRequestSearchDistrict> = getRequestSearchDictrictByRequestId(requestId) { request_id, district_id ->
    DbRequestSearchDistrict(
      request_id,
      district_id
    )
  }

  /**
   * Keeps requestId, so every re-run after a notification binds the same id again.
   */
  private inner class GetRequestSearchDictrictByRequestIdQuery<out T : Any>(
    public val requestId: Int,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("DbRequestSearchDistrict", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("DbRequestSearchDistrict", listener = listener)
    }

    /**
     * Rows come back in no guaranteed order, since the SQL has no ORDER BY.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-1037125953, """
    |SELECT *
    |FROM DbRequestSearchDistrict
    |WHERE request_id = ?
    """.trimMargin(), mapper, 1) {
      bindLong(0, DbRequestSearchDistrictAdapter.request_idAdapter.encode(requestId))
    }

    override fun toString(): String = "DbRequestSearchDistrict.sq:getRequestSearchDictrictByRequestId"
  }
}
