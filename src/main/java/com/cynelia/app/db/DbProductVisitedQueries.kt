/*
 * Keeps visited product ids, each with a visit time, and exposes queries over them that can be
 * observed. Each write runs one statement through the driver and then calls notifyQueries with the
 * DbProductVisited table name. That call makes every live Query with a listener on that table run
 * again. Reads build Query objects that touch the database only when executed or observed. Ids and
 * times pass through the adapter when written and when read, so the stored longs depend on its
 * encode and decode.
 */
package com.cynelia.app.db

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

/**
 * Ids of the products opened lately, with the time of the visit.
 */
public class DbProductVisitedQueries(
  driver: SqlDriver,
  private val DbProductVisitedAdapter: DbProductVisited.Adapter,
) : TransacterImpl(driver) {
  public fun clear() {
    driver.execute(-759162618, "DELETE FROM DbProductVisited", 0)
    notifyQueries(-759162618) { emit ->
      emit("DbProductVisited")
    }
  }

  /**
   * COUNT(*) always returns exactly one row, so the non-null assertion on column 0 holds, and an
   * empty table gives 0.
   */
  public fun count(): Query<Long> = Query(-759057464, arrayOf("DbProductVisited"), driver, "DbProductVisited.sq",
      "count", "SELECT COUNT(*) FROM DbProductVisited") { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * Counts the rows holding the given id, so 0 means the product was never recorded, or was
   * deleted or cleared since.
   */
  public fun productVisited(id: Int): Query<Long> = ProductVisitedQuery(id) { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * Visiting again refreshes created_at.
   */
  public fun insertOrReplace(visited: DbProductVisited) {
    driver.execute(-1753033711, """
        |INSERT OR REPLACE INTO DbProductVisited (id, created_at)
        |VALUES (?, ?)
        """.trimMargin(), 2) {
      bindLong(0, DbProductVisitedAdapter.idAdapter.encode(visited.id))
      bindLong(1, DbProductVisitedAdapter.created_atAdapter.encode(visited.created_at))
    }
    notifyQueries(-1753033711) { emit ->
      emit("DbProductVisited")
    }
  }

  public fun deleteProductVisitedById(id: Int) {
    driver.execute(87733087, """
        |DELETE FROM DbProductVisited
        |WHERE id = ?
        """.trimMargin(), 1) {
      bindLong(0, DbProductVisitedAdapter.idAdapter.encode(id))
    }
    notifyQueries(87733087) { emit ->
      emit("DbProductVisited")
    }
  }

  /**
   * Most recent visit first.
   */
  public fun <T : Any> getProductVisited(mapper: (
    id: Int,
    created_at: Long,
  ) -> T): Query<T> = Query(2109162858, arrayOf("DbProductVisited"), driver, "DbProductVisited.sq", "getProductVisited",
      """
      |SELECT *
      |FROM DbProductVisited
      |ORDER BY created_at DESC
      """.trimMargin()) { cursor ->
    mapper(
      DbProductVisitedAdapter.idAdapter.decode(cursor.getLong(0)!!),
      DbProductVisitedAdapter.created_atAdapter.decode(cursor.getLong(1)!!)
    )
  }

  public fun getProductVisited(): Query<DbProductVisited> = getProductVisited() { id, created_at ->
    DbProductVisited(
      id,
      created_at
    )
  }

  /**
   * An empty table returns no row rather than a null id. When several rows share the lowest
   * created_at, SQLite may return any one of them.
   */
  public fun getOldestProductVisited(): Query<Int> = Query(-1257087479, arrayOf("DbProductVisited"), driver, "DbProductVisited.sq",
      "getOldestProductVisited", """
      |SELECT id
      |FROM DbProductVisited
      |ORDER BY created_at ASC
      |LIMIT 1
      """.trimMargin()) { cursor ->
    DbProductVisitedAdapter.idAdapter.decode(cursor.getLong(0)!!)
  }

  /**
   * Keeps id so that execute can bind it on every run. It registers on DbProductVisited, so clear,
   * insertOrReplace and deleteProductVisitedById all make an observed instance run again.
   */
  private inner class ProductVisitedQuery<out T : Any>(
    public val id: Int,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("DbProductVisited", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("DbProductVisited", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(173998242, "SELECT COUNT(*) FROM DbProductVisited WHERE id = ?", mapper, 1) {
      bindLong(0, DbProductVisitedAdapter.idAdapter.encode(id))
    }

    override fun toString(): String = "DbProductVisited.sq:productVisited"
  }
}
