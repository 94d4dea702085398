/*
 * Reads, upserts and deletes DbProductLand rows through a SQLDelight driver, converting the Int
 * columns to and from Long with the adapter's column adapters. The lookup returns a Query that
 * listens on the DbProductLand table. Each write notifies that table afterwards, so a live lookup
 * re-runs after any insert or delete.
 */
package com.cynelia.app.db

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

public class DbProductLandQueries(
  driver: SqlDriver,
  private val DbProductLandAdapter: DbProductLand.Adapter,
) : TransacterImpl(driver) {
  /**
   * Columns are read by position in SELECT * order, so the table's column order must match the
   * mapper parameters. product_id is forced non-null with !!, while null columns skip their
   * adapter and reach the mapper as null.
   */
  public fun <T : Any> getLandByProductId(productId: Int, mapper: (
    product_id: Int,
    type_id: Int?,
    net_area: Double?,
    lots: Int?,
    width: Double?,
    lenght: Double?,
    serviced: Boolean?,
  ) -> T): Query<T> = GetLandByProductIdQuery(productId) { cursor ->
    mapper(
      DbProductLandAdapter.product_idAdapter.decode(cursor.getLong(0)!!),
      cursor.getLong(1)?.let { DbProductLandAdapter.type_idAdapter.decode(it) },
      cursor.getDouble(2),
      cursor.getLong(3)?.let { DbProductLandAdapter.lotsAdapter.decode(it) },
      cursor.getDouble(4),
      cursor.getDouble(5),
      cursor.getBoolean(6)
    )
  }

  public fun getLandByProductId(productId: Int): Query<DbProductLand> = getLandByProductId(productId) { product_id, type_id, net_area, lots, width, lenght, serviced ->
    DbProductLand(
      product_id,
      type_id,
      net_area,
      lots,
      width,
      lenght,
      serviced
    )
  }

  public fun insertOrReplace(land: DbProductLand) {
    // A row that conflicts on a unique key is replaced instead of raising an error.
    driver.execute(-1881370498, """
        |INSERT OR REPLACE INTO DbProductLand (product_id, type_id, net_area, lots, width, lenght, serviced)
        |VALUES (?, ?, ?, ?, ?, ?, ?)
        """.trimMargin(), 7) {
          bindLong(0, DbProductLandAdapter.product_idAdapter.encode(land.product_id))
          // Null type_id or lots binds SQL NULL without calling the adapter.
          bindLong(1, land.type_id?.let { DbProductLandAdapter.type_idAdapter.encode(it) })
          bindDouble(2, land.net_area)
          bindLong(3, land.lots?.let { DbProductLandAdapter.lotsAdapter.encode(it) })
          bindDouble(4, land.width)
          bindDouble(5, land.lenght)
          bindBoolean(6, land.serviced)
        }
    // Without this notification, listeners registered by GetLandByProductIdQuery would keep
    // showing stale rows.
    notifyQueries(-1881370498) { emit ->
      emit("DbProductLand")
    }
  }

  public fun deleteLandByProductId(productId: Int) {
    driver.execute(-741003485, """
        |DELETE
        |FROM DbProductLand
        |WHERE product_id = ?
        """.trimMargin(), 1) {
          bindLong(0, DbProductLandAdapter.product_idAdapter.encode(productId))
        }
    notifyQueries(-741003485) { emit ->
      emit("DbProductLand")
    }
  }

  /**
   * Listeners are registered per table, so a write for any product, not only productId, makes this
   * query re-execute.
   */
  private inner class GetLandByProductIdQuery<out T : Any>(
    public val productId: Int,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("DbProductLand", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("DbProductLand", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = driver.executeQuery(-1302047476, """
    |SELECT *
    |FROM DbProductLand
    |WHERE product_id = ?
    """.trimMargin(), mapper, 1) {
      bindLong(0, DbProductLandAdapter.product_idAdapter.encode(productId))
    }

    override fun toString(): String = "DbProductLand.sq:getLandByProductId"
  }
}
