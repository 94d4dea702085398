/*
 * Reads, writes and deletes rows of the DbProductAreas table through a SqlDriver, converting
 * integer columns between Kotlin Int and the driver's Long with the adapters in
 * DbProductAreas.Adapter. Reads go through GetAreasByProductIdQuery, which registers listeners
 * under the table name. insertOrReplace and deleteAreasByProductId each emit that same name after
 * they execute, so any live area query is told to run again. Transactions come from TransacterImpl
 * over the same driver.
 */
package com.cynelia.app.db

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

public class DbProductAreasQueries(
  driver: SqlDriver,
  private val DbProductAreasAdapter: DbProductAreas.Adapter,
) : TransacterImpl(driver) {
  /**
   * Maps each cursor row by column position, so the column order returned by SELECT * must match
   * these fourteen parameters. id, product_id and orientations are asserted non-null and throw if
   * the stored value is NULL. area and celing_height are read as doubles with no adapter.
   */
  public fun <T : Any> getAreasByProductId(productId: Int, mapper: (
    id: Int,
    product_id: Int,
    type_id: Int?,
    number: Int?,
    area: Double?,
    flooring_id: Int?,
    celing_height: Double?,
    floor_id: Int?,
    lot_id: Int?,
    gross_revenue: Int?,
    orientations: String,
    room_id: Int?,
    area_min: Int?,
    area_max: Int?,
  ) -> T): Query<T> = GetAreasByProductIdQuery(productId) { cursor ->
    mapper(
      DbProductAreasAdapter.idAdapter.decode(cursor.getLong(0)!!),
      DbProductAreasAdapter.product_idAdapter.decode(cursor.getLong(1)!!),
      cursor.getLong(2)?.let { DbProductAreasAdapter.type_idAdapter.decode(it) },
      cursor.getLong(3)?.let { DbProductAreasAdapter.numberAdapter.decode(it) },
      cursor.getDouble(4),
      cursor.getLong(5)?.let { DbProductAreasAdapter.flooring_idAdapter.decode(it) },
      cursor.getDouble(6),
      cursor.getLong(7)?.let { DbProductAreasAdapter.floor_idAdapter.decode(it) },
      cursor.getLong(8)?.let { DbProductAreasAdapter.lot_idAdapter.decode(it) },
      cursor.getLong(9)?.let { DbProductAreasAdapter.gross_revenueAdapter.decode(it) },
      cursor.getString(10)!!,
      cursor.getLong(11)?.let { DbProductAreasAdapter.room_idAdapter.decode(it) },
      cursor.getLong(12)?.let { DbProductAreasAdapter.area_minAdapter.decode(it) },
      cursor.getLong(13)?.let { DbProductAreasAdapter.area_maxAdapter.decode(it) }
    )
  }

  /**
   * Passes a mapper that builds a DbProductAreas from the row values in the same positional order.
   */
  public fun getAreasByProductId(productId: Int): Query<DbProductAreas> =
      getAreasByProductId(productId) { id_, product_id_, type_id, number, area, flooring_id,
      celing_height, floor_id, lot_id, gross_revenue, orientations, room_id, area_min, area_max ->
    DbProductAreas(
      id_,
      product_id_,
      type_id,
      number,
      area,
      flooring_id,
      celing_height,
      floor_id,
      lot_id,
      gross_revenue,
      orientations,
      room_id,
      area_min,
      area_max
    )
  }

  /**
   * With SQLite's INSERT OR REPLACE, a row that breaks a unique constraint against an existing row
   * replaces that row instead of failing, so this call acts as both insert and update.
   */
  public fun insertOrReplace(DbProductAreas: DbProductAreas) {
    driver.execute(1_887_778_981,
        """
    |INSERT OR REPLACE INTO DbProductAreas (id, product_id, type_id, number, area, flooring_id, celing_height, floor_id, lot_id, gross_revenue, orientations, room_id, area_min, area_max)
    |VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
    """.trimMargin(), 14) {
      bindLong(0, DbProductAreasAdapter.idAdapter.encode(DbProductAreas.id))
      bindLong(1, DbProductAreasAdapter.product_idAdapter.encode(DbProductAreas.product_id))
      // Each nullable integer field binds as NULL when absent and goes through its adapter only
      // when present.
      bindLong(2, DbProductAreas.type_id?.let { DbProductAreasAdapter.type_idAdapter.encode(it) })
      bindLong(3, DbProductAreas.number?.let { DbProductAreasAdapter.numberAdapter.encode(it) })
      bindDouble(4, DbProductAreas.area)
      bindLong(5, DbProductAreas.flooring_id?.let { DbProductAreasAdapter.flooring_idAdapter.encode(it) })
      bindDouble(6, DbProductAreas.celing_height)
      bindLong(7, DbProductAreas.floor_id?.let { DbProductAreasAdapter.floor_idAdapter.encode(it) })
      bindLong(8, DbProductAreas.lot_id?.let { DbProductAreasAdapter.lot_idAdapter.encode(it) })
      bindLong(9, DbProductAreas.gross_revenue?.let { DbProductAreasAdapter.gross_revenueAdapter.encode(it) })
      bindString(10, DbProductAreas.orientations)
      bindLong(11, DbProductAreas.room_id?.let { DbProductAreasAdapter.room_idAdapter.encode(it) })
      bindLong(12, DbProductAreas.area_min?.let { DbProductAreasAdapter.area_minAdapter.encode(it) })
      bindLong(13, DbProductAreas.area_max?.let { DbProductAreasAdapter.area_maxAdapter.encode(it) })
    }
    // Emitting the table name wakes every listener registered under "DbProductAreas", whatever
    // product its query filters on.
    notifyQueries(1_887_778_981) { emit ->
      emit("DbProductAreas")
    }
  }

  /**
   * Removes every area row for the product; if none match, nothing is deleted but listeners are
   * still notified.
   */
  public fun deleteAreasByProductId(productId: Int) {
    driver.execute(-1_477_961_333,
        """
    |DELETE FROM DbProductAreas
    |WHERE product_id = ?
    """.trimMargin(), 1) {
      bindLong(0, DbProductAreasAdapter.product_idAdapter.encode(productId))
    }
    notifyQueries(-1_477_961_333) { emit ->
      emit("DbProductAreas")
    }
  }

  /**
   * Declared inner so it can reach the enclosing driver and adapter; productId is fixed at
   * construction and bound again on each execution.
   */
  private inner class GetAreasByProductIdQuery<out T : Any>(
    public val productId: Int,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("DbProductAreas", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("DbProductAreas", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-27_279_504,
        """
    |SELECT *
    |FROM DbProductAreas
    |WHERE product_id = ?
    """.trimMargin(), mapper, 1) {
      bindLong(0, DbProductAreasAdapter.product_idAdapter.encode(productId))
    }

    override fun toString(): String = "DbProductAreas.sq:getAreasByProductId"
  }
}
