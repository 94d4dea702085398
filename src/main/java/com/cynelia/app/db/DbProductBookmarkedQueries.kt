/*
 * Records which product ids are bookmarked, in DbProductBookmarked. Adding one id, removing one or
 * clearing all runs a statement and then notifies listeners on the table, so both count queries
 * refresh. countById serves as a membership test: a result of 0 means the id is not bookmarked.
 */
package com.cynelia.app.db

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

/**
 * Ids of the bookmarked products.
 */
public class DbProductBookmarkedQueries(
  driver: SqlDriver,
  private val DbProductBookmarkedAdapter: DbProductBookmarked.Adapter,
) : TransacterImpl(driver) {
  /**
   * Rows that clash on a unique or primary key are replaced, so bookmarking an id twice does not
   * fail.
   */
  public fun insertOrReplace(bookmarked: DbProductBookmarked) {
    driver.execute(-1356758844, """
        |INSERT OR REPLACE INTO DbProductBookmarked (id)
        |VALUES (?)
        """.trimMargin(), 1) {
      bindLong(0, DbProductBookmarkedAdapter.idAdapter.encode(bookmarked.id))
    }
    notifyQueries(-1356758844) { emit ->
      emit("DbProductBookmarked")
    }
  }

  public fun countById(productId: Int): Query<Long> = CountByIdQuery(productId) { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * Deleting an id that is not stored changes nothing and raises no error.
   */
  public fun removeBookmarked(productId: Int) {
    driver.execute(1030882637, """
        |DELETE FROM DbProductBookmarked
        |WHERE id = ?
        """.trimMargin(), 1) {
      bindLong(0, DbProductBookmarkedAdapter.idAdapter.encode(productId))
    }
    notifyQueries(1030882637) { emit ->
      emit("DbProductBookmarked")
    }
  }

  public fun clear() {
    driver.execute(-317032071, "DELETE FROM DbProductBookmarked", 0)
    notifyQueries(-317032071) { emit ->
      emit("DbProductBookmarked")
    }
  }

  public fun count(): Query<Long> = Query(-316926917, arrayOf("DbProductBookmarked"), driver, "DbProductBookmarked.sq",
      "count", "SELECT COUNT(*) FROM DbProductBookmarked") { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * Keeps the product id and binds it on each run, listening on the whole table, so any bookmark
   * change re-checks this id.
   */
  private inner class CountByIdQuery<out T : Any>(
    public val productId: Int,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("DbProductBookmarked", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("DbProductBookmarked", listener = listener)
    }

    /**
     * COUNT(*) always returns one row, so the non-null assertion in countById holds and gives 0
     * when the id is absent.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(475090605, "SELECT COUNT(*) FROM DbProductBookmarked WHERE id = ?", mapper, 1) {
      bindLong(0, DbProductBookmarkedAdapter.idAdapter.encode(productId))
    }

    override fun toString(): String = "DbProductBookmarked.sq:countById"
  }
}
