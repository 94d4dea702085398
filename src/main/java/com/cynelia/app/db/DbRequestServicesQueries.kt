/*
 * Keeps the service ids linked to each request in DbRequestServices and reads them back. Writes
 * delete all rows, the rows of one request, or one request-service pair, or else add a pair; each
 * then notifies the table's listeners under its own statement id. getByRequestId returns a Query
 * of plain service ids that listens on DbRequestServices. It therefore re-runs after any of these
 * writes, even writes for another request.
 */
package com.cynelia.app.db

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

/**
 * Ids of the services a request asks for.
 */
public class DbRequestServicesQueries(
  driver: SqlDriver,
  private val DbRequestServicesAdapter: DbRequestServices.Adapter,
) : TransacterImpl(driver) {
  public fun clear() {
    driver.execute(-1331620432, "DELETE FROM DbRequestServices", 0)
    notifyQueries(-1331620432) { emit ->
      emit("DbRequestServices")
    }
  }

  public fun count(): Query<Long> = Query(-1331515278, arrayOf("DbRequestServices"), driver, "DbRequestServices.sq",
      "count", "SELECT COUNT(*) FROM DbRequestServices") { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * Selects only service_id, so position 0 is that column; a request with no services gives an
   * empty list.
   */
  public fun getByRequestId(requestId: Int): Query<Int> = GetByRequestIdQuery(requestId) { cursor ->
    DbRequestServicesAdapter.service_idAdapter.decode(cursor.getLong(0)!!)
  }

  public fun deleteByRequestId(requestId: Int) {
    driver.execute(58291627, """
        |DELETE FROM DbRequestServices
        |WHERE request_id = ?
        """.trimMargin(), 1) {
      bindLong(0, DbRequestServicesAdapter.request_idAdapter.encode(requestId))
    }
    notifyQueries(58291627) { emit ->
      emit("DbRequestServices")
    }
  }

  /**
   * Removes just one pair; if no row matches, nothing is deleted but listeners are still notified.
   */
  public fun deleteServicesByRequestIdAndServiceId(requestId: Int, serviceId: Int) {
    driver.execute(-2062621274, """
        |DELETE FROM DbRequestServices
        |WHERE request_id = ? AND service_id = ?
        """.trimMargin(), 2) {
      // Parameter order follows the WHERE clause: request_id first, then service_id.
      bindLong(0, DbRequestServicesAdapter.request_idAdapter.encode(requestId))
      bindLong(1, DbRequestServicesAdapter.service_idAdapter.encode(serviceId))
    }
    notifyQueries(-2062621274) { emit ->
      emit("DbRequestServices")
    }
  }

  /**
   * The table has no key, so callers delete the request's rows first.
   */
  public fun insertOrReplace(service: DbRequestServices) {
    driver.execute(-1657306053, """
        |INSERT OR REPLACE INTO DbRequestServices (request_id, service_id)
        |VALUES (?, ?)
        """.trimMargin(), 2) {
      // Both ids go through their adapters, matching the encoding that the delete and select
      // statements use.
      bindLong(0, DbRequestServicesAdapter.request_idAdapter.encode(service.request_id))
      bindLong(1, DbRequestServicesAdapter.service_idAdapter.encode(service.service_id))
    }
    notifyQueries(-1657306053) { emit ->
      emit("DbRequestServices")
    }
  }

  private inner class GetByRequestIdQuery<out T : Any>(
    public val requestId: Int,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("DbRequestServices", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("DbRequestServices", listener = listener)
    }

    /**
     * There is no ORDER BY, so ids come back in whatever order SQLite returns them.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(699277370, """
    |SELECT service_id
    |FROM DbRequestServices
    |WHERE request_id = ?
    """.trimMargin(), mapper, 1) {
      bindLong(0, DbRequestServicesAdapter.request_idAdapter.encode(requestId))
    }

    override fun toString(): String = "DbRequestServices.sq:getByRequestId"
  }
}
