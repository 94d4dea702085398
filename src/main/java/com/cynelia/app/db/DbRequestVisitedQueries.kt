/*
 * Keeps visited request ids with their visit times in DbRequestVisited. Each write runs one
 * statement and then notifies the DbRequestVisited table, which makes any Query listening under
 * that name run again. Reads return Query objects that touch the database only when executed. The
 * adapter turns id and created_at into stored longs on write and back on read.
 */
package com.cynelia.app.db

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

/**
 * Ids of the requests opened lately, with the time of the visit.
 */
public class DbRequestVisitedQueries(
  driver: SqlDriver,
  private val DbRequestVisitedAdapter: DbRequestVisited.Adapter,
) : TransacterImpl(driver) {
  public fun clear() {
    driver.execute(2076311206, "DELETE FROM DbRequestVisited", 0)
    notifyQueries(2076311206) { emit ->
      emit("DbRequestVisited")
    }
  }

  /**
   * COUNT(*) always returns one row, which is 0 for an empty table, so the non-null assertion
   * holds.
   */
  public fun count(): Query<Long> = Query(2076416360, arrayOf("DbRequestVisited"), driver, "DbRequestVisited.sq",
      "count", "SELECT COUNT(*) FROM DbRequestVisited") { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * Counts the rows with this id, so a result above 0 means the request was visited.
   */
  public fun requestVisited(id: Int): Query<Long> = RequestVisitedQuery(id) { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * Visiting again refreshes created_at.
   */
  public fun insertOrReplace(visited: DbRequestVisited) {
    driver.execute(1444557233, """
        |INSERT OR REPLACE INTO DbRequestVisited (id, created_at)
        |VALUES (?, ?)
        """.trimMargin(), 2) {
      // The bind positions follow the column order (id, created_at) of the statement text.
      bindLong(0, DbRequestVisitedAdapter.idAdapter.encode(visited.id))
      bindLong(1, DbRequestVisitedAdapter.created_atAdapter.encode(visited.created_at))
    }
    notifyQueries(1444557233) { emit ->
      emit("DbRequestVisited")
    }
  }

  /**
   * An unknown id deletes nothing, but listeners are still notified.
   */
  public fun deleteRequestVisitedById(id: Int) {
    driver.execute(303022111, """
        |DELETE FROM DbRequestVisited
        |WHERE id = ?
        """.trimMargin(), 1) {
      bindLong(0, DbRequestVisitedAdapter.idAdapter.encode(id))
    }
    notifyQueries(303022111) { emit ->
      emit("DbRequestVisited")
    }
  }

  /**
   * Most recent visit first.
   */
  public fun <T : Any> getRequestVisited(mapper: (
    id: Int,
    created_at: Long,
  ) -> T): Query<T> = Query(-1924857494, arrayOf("DbRequestVisited"), driver, "DbRequestVisited.sq", "getRequestVisited",
      """
      |SELECT *
      |FROM DbRequestVisited
      |ORDER BY created_at DESC
      """.trimMargin()) { cursor ->
    mapper(
      DbRequestVisitedAdapter.idAdapter.decode(cursor.getLong(0)!!),
      DbRequestVisitedAdapter.created_atAdapter.decode(cursor.getLong(1)!!)
    )
  }

  public fun getRequestVisited(): Query<DbRequestVisited> = getRequestVisited() { id, created_at ->
    DbRequestVisited(
      id,
      created_at
    )
  }

  /**
   * Gives the id with the smallest created_at, or no row when the table is empty; among equal
   * times SQLite may pick any of them.
   */
  public fun getOldestRequestVisited(): Query<Int> = Query(219767305, arrayOf("DbRequestVisited"), driver, "DbRequestVisited.sq",
      "getOldestRequestVisited", """
      |SELECT id
      |FROM DbRequestVisited
      |ORDER BY created_at ASC
      |LIMIT 1
      """.trimMargin()) { cursor ->
    DbRequestVisitedAdapter.idAdapter.decode(cursor.getLong(0)!!)
  }

  /**
   * The query is bound to one id, yet its listeners register under the table name, so a write for
   * any id makes it run again.
   */
  private inner class RequestVisitedQuery<out T : Any>(
    public val id: Int,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("DbRequestVisited", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("DbRequestVisited", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-336808606, "SELECT COUNT(*) FROM DbRequestVisited WHERE id = ?", mapper, 1) {
      bindLong(0, DbRequestVisitedAdapter.idAdapter.encode(id))
    }

    override fun toString(): String = "DbRequestVisited.sq:requestVisited"
  }
}
