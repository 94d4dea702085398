/*
 * Tracks recently opened contacts in DbContactVisited, as an id with a Long visit time. Writing an
 * id that already has a row replaces it. count, getOldestContactVisited and
 * deleteContactVisitedById together let a caller trim the list by removing the oldest entry. Every
 * write notifies the table and every read listens on it, so open lists reorder after each visit.
 */
package com.cynelia.app.db

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

/**
 * Ids of the contacts opened lately, with the time of the visit.
 */
public class DbContactVisitedQueries(
  driver: SqlDriver,
  private val DbContactVisitedAdapter: DbContactVisited.Adapter,
) : TransacterImpl(driver) {
  public fun clear() {
    // Removes all visits, so count becomes 0 and getOldestContactVisited returns no row.
    driver.execute(-690033097, "DELETE FROM DbContactVisited", 0)
    notifyQueries(-690033097) { emit ->
      emit("DbContactVisited")
    }
  }

  public fun count(): Query<Long> = Query(-689927943, arrayOf("DbContactVisited"), driver, "DbContactVisited.sq",
      "count", "SELECT COUNT(*) FROM DbContactVisited") { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * Yields one number for the id: 0 when it was never recorded and more than 0 once it is. Callers
   * can test for presence without mapping a row.
   */
  public fun contactVisited(id: Int): Query<Long> = ContactVisitedQuery(id) { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * Visiting again refreshes created_at.
   */
  public fun insertOrReplace(visited: DbContactVisited) {
    driver.execute(1453432834, """
        |INSERT OR REPLACE INTO DbContactVisited (id, created_at)
        |VALUES (?, ?)
        """.trimMargin(), 2) {
      bindLong(0, DbContactVisitedAdapter.idAdapter.encode(visited.id))
      // created_at is stored through its adapter as a Long. Both reads order by it, so every visit
      // must use the same time unit or the order mixes up.
      bindLong(1, DbContactVisitedAdapter.created_atAdapter.encode(visited.created_at))
    }
    notifyQueries(1453432834) { emit ->
      emit("DbContactVisited")
    }
  }

  public fun deleteContactVisitedById(id: Int) {
    // Deleting an id that is not present changes nothing, but listeners are still notified.
    driver.execute(-954288451, """
        |DELETE FROM DbContactVisited
        |WHERE id = ?
        """.trimMargin(), 1) {
      bindLong(0, DbContactVisitedAdapter.idAdapter.encode(id))
    }
    notifyQueries(-954288451) { emit ->
      emit("DbContactVisited")
    }
  }

  /**
   * Most recent visit first.
   */
  public fun <T : Any> getContactVisited(mapper: (
    id: Int,
    created_at: Long,
  ) -> T): Query<T> = Query(-580699958, arrayOf("DbContactVisited"), driver, "DbContactVisited.sq", "getContactVisited",
      """
      |SELECT *
      |FROM DbContactVisited
      |ORDER BY created_at DESC
      """.trimMargin()) { cursor ->
    mapper(
      DbContactVisitedAdapter.idAdapter.decode(cursor.getLong(0)!!),
      DbContactVisitedAdapter.created_atAdapter.decode(cursor.getLong(1)!!)
    )
  }

  /**
   * Builds DbContactVisited from the two columns, most recent visit first.
   */
  public fun getContactVisited(): Query<DbContactVisited> = getContactVisited() { id, created_at ->
    DbContactVisited(
      id,
      created_at
    )
  }

  /**
   * Ascending order with LIMIT 1 returns the smallest created_at, or no row on an empty table.
   * When two visits share a time, SQLite decides which one is returned.
   */
  public fun getOldestContactVisited(): Query<Int> = Query(1001588905, arrayOf("DbContactVisited"), driver, "DbContactVisited.sq",
      "getOldestContactVisited", """
      |SELECT id
      |FROM DbContactVisited
      |ORDER BY created_at ASC
      |LIMIT 1
      """.trimMargin()) { cursor ->
    DbContactVisitedAdapter.idAdapter.decode(cursor.getLong(0)!!)
  }

  private inner class ContactVisitedQuery<out T : Any>(
    public val id: Int,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("DbContactVisited", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("DbContactVisited", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-1841376704, "SELECT COUNT(*) FROM DbContactVisited WHERE id = ?", mapper, 1) {
      bindLong(0, DbContactVisitedAdapter.idAdapter.encode(id))
    }

    override fun toString(): String = "DbContactVisited.sq:contactVisited"
  }
}
