/*
 * Links requests to proximity ids and returns the ids linked to one request. Every write notifies
 * DbRequestProximities. getByRequestId listens on that same table, so an observed lookup runs
 * again after any insert, delete or clear. Replacing the set for one request means calling
 * deleteByRequestId and then one insertOrReplace per proximity id.
 */
package com.cynelia.app.db

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

/**
 * Ids of the proximities a request asks for.
 */
public class DbRequestProximitiesQueries(
  driver: SqlDriver,
  private val DbRequestProximitiesAdapter: DbRequestProximities.Adapter,
) : TransacterImpl(driver) {
  public fun clear() {
    driver.execute(1688223059, "DELETE FROM DbRequestProximities", 0)
    notifyQueries(1688223059) { emit ->
      emit("DbRequestProximities")
    }
  }

  public fun count(): Query<Long> = Query(1688328213, arrayOf("DbRequestProximities"), driver, "DbRequestProximities.sq",
      "count", "SELECT COUNT(*) FROM DbRequestProximities") { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * Selects only proximity_id and decodes it through the adapter, one value per stored row. A
   * request with nothing stored gives an empty result, and the SQL imposes no order.
   */
  public fun getByRequestId(requestId: Int): Query<Int> = GetByRequestIdQuery(requestId) { cursor ->
    DbRequestProximitiesAdapter.proximity_idAdapter.decode(cursor.getLong(0)!!)
  }

  /**
   * Removes all rows of that request in one statement and leaves the rows of other requests
   * untouched.
   */
  public fun deleteByRequestId(requestId: Int) {
    driver.execute(-2073870130, """
        |DELETE FROM DbRequestProximities
        |WHERE request_id = ?
        """.trimMargin(), 1) {
      bindLong(0, DbRequestProximitiesAdapter.request_idAdapter.encode(requestId))
    }
    notifyQueries(-2073870130) { emit ->
      emit("DbRequestProximities")
    }
  }

  /**
   * The table has no key, so callers delete the request's rows first.
   */
  public fun insertOrReplace(proximity: DbRequestProximities) {
    driver.execute(1129298974, """
        |INSERT OR REPLACE INTO DbRequestProximities (request_id, proximity_id)
        |VALUES (?, ?)
        """.trimMargin(), 2) {
      bindLong(0, DbRequestProximitiesAdapter.request_idAdapter.encode(proximity.request_id))
      bindLong(1, DbRequestProximitiesAdapter.proximity_idAdapter.encode(proximity.proximity_id))
    }
    notifyQueries(1129298974) { emit ->
      emit("DbRequestProximities")
    }
  }

  /**
   * Keeps requestId so that every run, including runs triggered by notifications, binds the same
   * request.
   */
  private inner class GetByRequestIdQuery<out T : Any>(
    public val requestId: Int,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("DbRequestProximities", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("DbRequestProximities", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(1066262519, """
    |SELECT proximity_id
    |FROM DbRequestProximities
    |WHERE request_id = ?
    """.trimMargin(), mapper, 1) {
      bindLong(0, DbRequestProximitiesAdapter.request_idAdapter.encode(requestId))
    }

    override fun toString(): String = "DbRequestProximities.sq:getByRequestId"
  }
}
