/*
 * Keeps the regions linked to each request in DbRequestSearchRegion, as request_id and region_id
 * pairs. Each write executes its statement and then passes the same statement id to notifyQueries,
 * which tells listeners of DbRequestSearchRegion to re-run. Inside a transaction, that notice
 * waits for commit and is recorded once per statement id. getRequestSearchRegionByRequestId
 * returns a Query bound to one request that registers on that table name, and its two-argument
 * form lets callers map the pair to their own type.
 */
package com.cynelia.app.db

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

/**
 * Locations (region) a request searches in.
 */
public class DbRequestSearchRegionQueries(
  driver: SqlDriver,
  private val DbRequestSearchRegionAdapter: DbRequestSearchRegion.Adapter,
) : TransacterImpl(driver) {
  public fun clear() {
    driver.execute(227722642, "DELETE FROM DbRequestSearchRegion", 0)
    notifyQueries(227722642) { emit ->
      emit("DbRequestSearchRegion")
    }
  }

  /**
   * Builds a simple Query keyed on DbRequestSearchRegion, so count re-runs after any write of this
   * class.
   */
  public fun count(): Query<Long> = Query(227827796, arrayOf("DbRequestSearchRegion"), driver, "DbRequestSearchRegion.sq",
      "count", "SELECT COUNT(*) FROM DbRequestSearchRegion") { cursor ->
    cursor.getLong(0)!!
  }

  public fun deleteByRequestId(requestId: Int) {
    driver.execute(-1610063219, """
        |DELETE FROM DbRequestSearchRegion
        |WHERE request_id = ?
        """.trimMargin(), 1) {
      bindLong(0, DbRequestSearchRegionAdapter.request_idAdapter.encode(requestId))
    }
    notifyQueries(-1610063219) { emit ->
      emit("DbRequestSearchRegion")
    }
  }

  /**
   * Running this twice with the same pair keeps a single row only if the table has a unique key
   * over those columns; otherwise it adds a duplicate.
   */
  public fun insertOrReplace(region: DbRequestSearchRegion) {
    driver.execute(151011741, """
        |INSERT OR REPLACE INTO DbRequestSearchRegion (request_id, region_id)
        |VALUES (?, ?)
        """.trimMargin(), 2) {
      bindLong(0, DbRequestSearchRegionAdapter.request_idAdapter.encode(region.request_id))
      bindLong(1, DbRequestSearchRegionAdapter.region_idAdapter.encode(region.region_id))
    }
    notifyQueries(151011741) { emit ->
      emit("DbRequestSearchRegion")
    }
  }

  public fun <T : Any> getRequestSearchRegionByRequestId(requestId: Int, mapper: (
    request_id: Int,
    region_id: Int,
  ) -> T): Query<T> = GetRequestSearchRegionByRequestIdQuery(requestId) { cursor ->
    mapper(
      DbRequestSearchRegionAdapter.request_idAdapter.decode(cursor.getLong(0)!!),
      DbRequestSearchRegionAdapter.region_idAdapter.decode(cursor.getLong(1)!!)
    )
  }

  /**
   * Default form: builds a DbRequestSearchRegion from the pair in the order read.
   */
  public fun getRequestSearchRegionByRequestId(requestId: Int): Query<DbRequestSearchRegion> = getRequestSearchRegionByRequestId(requestId) { request_id, region_id ->
    DbRequestSearchRegion(
      request_id,
      region_id
    )
  }

  private inner class GetRequestSearchRegionByRequestIdQuery<out T : Any>(
    public val requestId: Int,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("DbRequestSearchRegion", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("DbRequestSearchRegion", listener = listener)
    }

    /**
     * Each run binds the stored requestId through the adapter, matching how insertOrReplace
     * encoded it.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(1305384003, """
    |SELECT *
    |FROM DbRequestSearchRegion
    |WHERE request_id = ?
    """.trimMargin(), mapper, 1) {
      bindLong(0, DbRequestSearchRegionAdapter.request_idAdapter.encode(requestId))
    }

    override fun toString(): String = "DbRequestSearchRegion.sq:getRequestSearchRegionByRequestId"
  }
}
