/*
 * Reads and writes DbRequestCounter rows through a SqlDriver, converting Int fields to and from
 * the stored Long values with the given adapters. Each write notifies listeners on the
 * DbRequestCounter table, so a getCountersRequestId query that is watching it can re-run.
 */
package com.cynelia.app.db

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

public class DbRequestCountersQueries(
  driver: SqlDriver,
  private val DbRequestCounterAdapter: DbRequestCounter.Adapter,
) : TransacterImpl(driver) {
  /**
   * Columns are read by position from SELECT *. A null request_id fails the non-null assertion,
   * while a null type or num passes through as null.
   */
  public fun <T : Any> getCountersRequestId(requestId: Int, mapper: (
    request_id: Int,
    type: String?,
    num: Int?,
  ) -> T): Query<T> = GetCountersRequestIdQuery(requestId) { cursor ->
    mapper(
      DbRequestCounterAdapter.request_idAdapter.decode(cursor.getLong(0)!!),
      cursor.getString(1),
      cursor.getLong(2)?.let { DbRequestCounterAdapter.numAdapter.decode(it) }
    )
  }

  /**
   * Maps each row straight into a DbRequestCounter.
   */
  public fun getCountersRequestId(requestId: Int): Query<DbRequestCounter> =
      getCountersRequestId(requestId) { request_id_, type, num ->
    DbRequestCounter(
      request_id_,
      type,
      num
    )
  }

  public fun clear() {
    driver.execute(1879229959, """DELETE FROM DbRequestCounter""", 0)
    // Tells table listeners that their cached results may be stale.
    notifyQueries(1879229959) { emit ->
      emit("DbRequestCounter")
    }
  }

  /**
   * INSERT OR REPLACE removes any existing row that conflicts on a unique key, then inserts this
   * one.
   */
  public fun insertOrReplace(DbRequestCounter: DbRequestCounter) {
    driver.execute(737539026, """
        |INSERT OR REPLACE INTO DbRequestCounter (request_id, type, num)
        |VALUES (?, ?, ?)
        """.trimMargin(), 3) {
          bindLong(0, DbRequestCounterAdapter.request_idAdapter.encode(DbRequestCounter.request_id))
          bindString(1, DbRequestCounter.type)
          // A null num binds SQL NULL without calling the adapter.
          bindLong(2, DbRequestCounter.num?.let { DbRequestCounterAdapter.numAdapter.encode(it) })
        }
    notifyQueries(737539026) { emit ->
      emit("DbRequestCounter")
    }
  }

  /**
   * Listeners attach to the whole table, so any write to it reaches this query, whatever its
   * requestId.
   */
  private inner class GetCountersRequestIdQuery<out T : Any>(
    public val requestId: Int,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("DbRequestCounter", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("DbRequestCounter", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-1714398173,
        """
        |SELECT *
        |FROM DbRequestCounter
        |WHERE request_id = ?
        """.trimMargin(), mapper, 1) {
      bindLong(0, DbRequestCounterAdapter.request_idAdapter.encode(requestId))
    }

    override fun toString(): String = "DbRequestCounters.sq:getCountersRequestId"
  }
}
