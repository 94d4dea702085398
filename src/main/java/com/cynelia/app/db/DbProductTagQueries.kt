/*
 * Reads and writes the DbProductTag table, which pairs product ids with tag ids: one query lists a
 * product's rows, and three writes insert-or-replace or delete them. Int values pass through the
 * adapter's product_id and tag_id converters to and from the Long values the driver binds and
 * reads. Each write then notifies listeners on the "DbProductTag" table name, so live queries from
 * getTagsByProductId re-run.
 */
package com.cynelia.app.db

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlPreparedStatement

public class DbProductTagQueries(
  driver: SqlDriver,
  private val DbProductTagAdapter: DbProductTag.Adapter,
) : TransacterImpl(driver) {
  /**
   * Maps column 0 to product_id and column 1 to tag_id; the !! makes a NULL in either column throw
   * instead of reaching the mapper.
   */
  public fun <T : Any> getTagsByProductId(productId: Int, mapper: (
    product_id: Int,
    tag_id: Int,
  ) -> T): Query<T> = GetTagsByProductIdQuery(productId) { cursor ->
    mapper(
      DbProductTagAdapter.product_idAdapter.decode(cursor.getLong(0)!!),
      DbProductTagAdapter.tag_idAdapter.decode(cursor.getLong(1)!!)
    )
  }

  public fun getTagsByProductId(productId: Int): Query<DbProductTag> = getTagsByProductId(productId)
      { product_id_, tag_id -> DbProductTag(product_id_, tag_id) }

  /**
   * If the row conflicts with a uniqueness constraint, SQLite replaces the old row instead of
   * failing.
   */
  public fun insertOrReplace(DbProductTag: DbProductTag) {
    driver.execute(-1896565167, """
        |INSERT OR REPLACE INTO DbProductTag (product_id, tag_id)
        |VALUES (?, ?)
        """.trimMargin(), 2) {
          bindLong(0, DbProductTagAdapter.product_idAdapter.encode(DbProductTag.product_id))
          bindLong(1, DbProductTagAdapter.tag_idAdapter.encode(DbProductTag.tag_id))
        }
    notifyQueries(-1896565167) { emit ->
      emit("DbProductTag")
    }
  }

  /**
   * Removes only the one product-tag pairing, with id bound as the product id.
   */
  public fun deleteTagsByProductIdAndTagId(id: Int, tagId: Int) {
    driver.execute(-700265818, """
        |DELETE FROM DbProductTag
        |WHERE product_id = ? AND tag_id = ?
        """.trimMargin(), 2) {
          bindLong(0, DbProductTagAdapter.product_idAdapter.encode(id))
          bindLong(1, DbProductTagAdapter.tag_idAdapter.encode(tagId))
        }
    notifyQueries(-700265818) { emit ->
      emit("DbProductTag")
    }
  }

  public fun deleteTagsByProductId(productId: Int) {
    driver.execute(-1108394040, """
        |DELETE FROM DbProductTag
        |WHERE product_id = ?
        """.trimMargin(), 1) {
      bindLong(0, DbProductTagAdapter.product_idAdapter.encode(productId))
    }
    notifyQueries(-1108394040) { emit ->
      emit("DbProductTag")
    }
  }

  /**
   * The SELECT runs only when execute is called, binding productId each time, and its listeners
   * are keyed by table name, so every write above reaches them.
   */
  private inner class GetTagsByProductIdQuery<out T : Any>(
    public val productId: Int,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("DbProductTag", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("DbProductTag", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(170708843, """
    |SELECT *
    |FROM DbProductTag
    |WHERE product_id = ?
    """.trimMargin(), mapper, 1) {
      bindLong(0, DbProductTagAdapter.product_idAdapter.encode(productId))
    }

    override fun toString(): String = "DbProductTag.sq:getTagsByProductId"
  }
}
