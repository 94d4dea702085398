/*
 * Reads, upserts and deletes DbProductAuction rows by product id through a SqlDriver. product_id
 * goes through the adapter's product_idAdapter as a Long on every bind and read, while the other
 * five columns pass through as nullable strings. Each write runs its statement and then notifies
 * listeners under the table name "DbProductAuction". GetAuctionByProductIdQuery registers its
 * listeners under that same name, so an observed lookup runs again after any insert or delete.
 */
package com.cynelia.app.db

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

class DbProductAuctionQueries(
  driver: SqlDriver,
  private val DbProductAuctionAdapter: DbProductAuction.Adapter,
) : TransacterImpl(driver) {
  /**
   * Columns are read by position 0 to 5 from SELECT *, so the table's column order must match; a
   * NULL product_id makes the !! throw.
   */
  public fun <T : Any> getAuctionByProductId(productId: Int, mapper: (
    product_id: Int,
    start_at: String?,
    start_time: String?,
    end_at: String?,
    end_time: String?,
    bid_min: String?,
  ) -> T): Query<T> = GetAuctionByProductIdQuery(productId) { cursor ->
    mapper(
      DbProductAuctionAdapter.product_idAdapter.decode(cursor.getLong(0)!!),
      cursor.getString(1),
      cursor.getString(2),
      cursor.getString(3),
      cursor.getString(4),
      cursor.getString(5)
    )
  }

  /**
   * Builds a DbProductAuction from each row through the mapper overload above.
   */
  public fun getAuctionByProductId(productId: Int): Query<DbProductAuction> =
      getAuctionByProductId(productId) { product_id_, start_at, start_time, end_at, end_time,
      bid_min ->
    DbProductAuction(
      product_id_,
      start_at,
      start_time,
      end_at,
      end_time,
      bid_min
    )
  }

  public fun insertOrReplace(DbProductAuction: DbProductAuction) {
    // SQLite's INSERT OR REPLACE removes a row that conflicts on a unique or primary key and
    // inserts this one, instead of failing.
    driver.execute(51606664,
        """INSERT OR REPLACE INTO DbProductAuction (product_id, start_at, start_time, end_at, end_time, bid_min)
        |VALUES (?, ?, ?, ?, ?, ?)""".trimMargin(), 6) {
      // Bind indexes are zero-based and follow the order of the VALUES placeholders.
      bindLong(0, DbProductAuctionAdapter.product_idAdapter.encode(DbProductAuction.product_id))
      bindString(1, DbProductAuction.start_at)
      bindString(2, DbProductAuction.start_time)
      bindString(3, DbProductAuction.end_at)
      bindString(4, DbProductAuction.end_time)
      bindString(5, DbProductAuction.bid_min)
    }
    // Notifying only after execute makes observers re-query against data that already holds the
    // write.
    notifyQueries(51606664) { emit -> emit("DbProductAuction") }
  }

  public fun deleteAuctionByProductId(productId: Int) {
    // Removes every row with this product id; when none match, nothing is deleted but listeners
    // are still notified.
    driver.execute(-310691669, """
        |DELETE
        |FROM DbProductAuction
        |WHERE product_id = ?
        """.trimMargin(), 1) {
      bindLong(0, DbProductAuctionAdapter.product_idAdapter.encode(productId))
    }
    notifyQueries(-310691669) { emit -> emit("DbProductAuction") }
  }

  /**
   * Holds productId so the SELECT can run again on each execute, including when a listener fires.
   */
  private inner class GetAuctionByProductIdQuery<out T : Any>(
    public val productId: Int,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * This table name must match the one emitted by notifyQueries, or observers never refresh.
     */
    override fun addListener(listener: Query.Listener) {
      driver.addListener("DbProductAuction", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("DbProductAuction", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(1964641142, """
        |SELECT *
        |FROM DbProductAuction
        |WHERE product_id = ?
        """.trimMargin(), mapper, 1) {
      bindLong(0, DbProductAuctionAdapter.product_idAdapter.encode(productId))
    }

    override fun toString(): String = "DbProductAuction.sq:getAuctionByProductId"
  }
}
