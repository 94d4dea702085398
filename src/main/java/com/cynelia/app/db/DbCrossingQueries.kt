/*
 * Reads, replaces and deletes DbCrossing rows through a SqlDriver, converting Int columns to and
 * from stored Longs with the supplied DbCrossing.Adapter. A lookup by request id returns a Query
 * whose listeners are registered under the "DbCrossing" key. Both clear and insertOrReplace notify
 * that same key after executing, so live queries re-run after a write.
 */
package com.cynelia.app.db

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

public class DbCrossingQueries(
  driver: SqlDriver,
  private val DbCrossingAdapter: DbCrossing.Adapter,
) : TransacterImpl(driver) {
  /**
   * Columns are read by position in SELECT * order; column 0 uses !!, so a null request_id throws,
   * while the other nullable columns stay null and skip decoding.
   */
  public fun <T : Any> getCrossingByRequestId(requestId: Int, mapper: (
    request_id: Int,
    at: String?,
    automatic: Int?,
    to_do: Int?,
    other_to_do: Int?,
  ) -> T): Query<T> = GetCrossingByRequestIdQuery(requestId) { cursor ->
    mapper(
      DbCrossingAdapter.request_idAdapter.decode(cursor.getLong(0)!!),
      cursor.getString(1),
      cursor.getLong(2)?.let { DbCrossingAdapter.automaticAdapter.decode(it) },
      cursor.getLong(3)?.let { DbCrossingAdapter.to_doAdapter.decode(it) },
      cursor.getLong(4)?.let { DbCrossingAdapter.other_to_doAdapter.decode(it) }
    )
  }

  private inner class GetCrossingByRequestIdQuery<out T : Any>(
    public val requestId: Int,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Listeners register under the same table key that writes emit, which is how changes reach
     * this query.
     */
    override fun addListener(listener: Query.Listener) {
      driver.addListener("DbCrossing", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("DbCrossing", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(
      identifier = -1829522023,
      sql = """
          |SELECT *
          |FROM DbCrossing
          |WHERE request_id = ?
          """.trimMargin(),
      mapper = mapper,
      parameters = 1
    ) {
      // Index 0 fills the single ? placeholder, matching parameters = 1, with the Int id encoded
      // to Long.
      bindLong(0, DbCrossingAdapter.request_idAdapter.encode(requestId))
    }

    override fun toString(): String = "DbCrossing.sq:getCrossingByRequestId"
  }

  public fun getCrossingByRequestId(requestId: Int): Query<DbCrossing> = getCrossingByRequestId(requestId) {
      request_id, at, automatic, to_do, other_to_do ->
    DbCrossing(
      request_id,
      at,
      automatic,
      to_do,
      other_to_do
    )
  }

  public fun clear() {
    driver.execute(-85012945, """DELETE FROM DbCrossing""", 0)
    // Notifying after the delete makes every query listening on DbCrossing run again.
    notifyQueries(-85012945) { emit -> emit("DbCrossing") }
  }

  /**
   * INSERT OR REPLACE deletes any existing row whose unique constraint the new row would break,
   * then inserts the new row.
   */
  public fun insertOrReplace(DbCrossing: DbCrossing) {
    driver.execute(1765009914, """
        |INSERT OR REPLACE INTO DbCrossing (request_id, at, automatic, to_do, other_to_do)
        |VALUES (?, ?, ?, ?, ?)
        """.trimMargin(), 5) {
          bindLong(0, DbCrossingAdapter.request_idAdapter.encode(DbCrossing.request_id))
          bindString(1, DbCrossing.at)
          // A null Int binds as SQL NULL without passing through its adapter.
          bindLong(2, DbCrossing.automatic?.let { DbCrossingAdapter.automaticAdapter.encode(it) })
          bindLong(3, DbCrossing.to_do?.let { DbCrossingAdapter.to_doAdapter.encode(it) })
          bindLong(4, DbCrossing.other_to_do?.let { DbCrossingAdapter.other_to_doAdapter.encode(it) })
        }
    notifyQueries(1765009914) { emit -> emit("DbCrossing") }
  }
}
