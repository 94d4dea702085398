/*
 * Records which product ids are in the cart, in DbProductCarted. Each write, whether it adds an
 * id, removes one or clears the table, emits the table name, so the total count and per-id count
 * queries are told to refresh. A per-id count above 0 means the product is carted.
 */
package com.cynelia.app.db

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

/**
 * Ids of the carted products.
 */
public class DbProductCartedQueries(
  driver: SqlDriver,
  private val DbProductCartedAdapter: DbProductCarted.Adapter,
) : TransacterImpl(driver) {
  /**
   * On a key clash the row is replaced, so adding an id that is already carted does not fail.
   */
  public fun insertOrReplace(carted: DbProductCarted) {
    driver.execute(51396762, """
        |INSERT OR REPLACE INTO DbProductCarted (id)
        |VALUES (?)
        """.trimMargin(), 1) {
      bindLong(0, DbProductCartedAdapter.idAdapter.encode(carted.id))
    }
    notifyQueries(51396762) { emit ->
      emit("DbProductCarted")
    }
  }

  public fun countById(productId: Int): Query<Long> = CountByIdQuery(productId) { cursor ->
    cursor.getLong(0)!!
  }

  public fun removeCarted(productId: Int) {
    driver.execute(-1149926239, """
        |DELETE FROM DbProductCarted
        |WHERE id = ?
        """.trimMargin(), 1) {
      bindLong(0, DbProductCartedAdapter.idAdapter.encode(productId))
    }
    notifyQueries(-1149926239) { emit ->
      emit("DbProductCarted")
    }
  }

  /**
   * Empties the cart; count and every countById then yield 0.
   */
  public fun clear() {
    driver.execute(157871311, "DELETE FROM DbProductCarted", 0)
    notifyQueries(157871311) { emit ->
      emit("DbProductCarted")
    }
  }

  public fun count(): Query<Long> = Query(157976465, arrayOf("DbProductCarted"), driver, "DbProductCarted.sq",
      "count", "SELECT COUNT(*) FROM DbProductCarted") { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * Stores the id so that re-runs after a notification check the same product.
   */
  private inner class CountByIdQuery<out T : Any>(
    public val productId: Int,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("DbProductCarted", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("DbProductCarted", listener = listener)
    }

    /**
     * Filters on the single id bound below. COUNT(*) yields one row even when nothing matches,
     * giving 0.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-1159059709, "SELECT COUNT(*) FROM DbProductCarted WHERE id = ?", mapper, 1) {
      bindLong(0, DbProductCartedAdapter.idAdapter.encode(productId))
    }

    override fun toString(): String = "DbProductCarted.sq:countById"
  }
}
