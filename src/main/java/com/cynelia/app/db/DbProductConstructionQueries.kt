/*
 * Reads, upserts and deletes rows of the DbProductConstruction table for one product id through a
 * SqlDriver. Adapter objects convert values both ways: Int ids to and from Long columns, and the
 * methods list to and from a single string column. Both write methods call notifyQueries with the
 * table name, and any query returned by getConstructionByProductId has its listeners registered
 * under that same name, so an observed query is told to re-run after a write.
 */
package com.cynelia.app.db

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

public class DbProductConstructionQueries(
  driver: SqlDriver,
  private val DbProductConstructionAdapter: DbProductConstruction.Adapter,
) : TransacterImpl(driver) {
  /**
   * Columns are read by position 0 to 6, so their order must match the table's column order
   * returned by SELECT *; product_id and methods are read with !!, so a NULL in either column
   * throws while mapping.
   */
  public fun <T : Any> getConstructionByProductId(productId: Int, mapper: (
    product_id: Int,
    step_id: Int?,
    delivered_at: String?,
    construction_year: String?,
    renovation_year: String?,
    renovation_cost: String?,
    methods: List<String>,
  ) -> T): Query<T> = GetConstructionByProductIdQuery(productId) { cursor ->
    mapper(
      DbProductConstructionAdapter.product_idAdapter.decode(cursor.getLong(0)!!),
      cursor.getLong(1)?.let { DbProductConstructionAdapter.step_idAdapter.decode(it) },
      cursor.getString(2),
      cursor.getString(3),
      cursor.getString(4),
      cursor.getString(5),
      DbProductConstructionAdapter.methodsAdapter.decode(cursor.getString(6)!!)
    )
  }

  /**
   * Passes the seven decoded columns straight into the constructor, in the same order as the
   * generic mapper.
   */
  public fun getConstructionByProductId(productId: Int): Query<DbProductConstruction> =
      getConstructionByProductId(productId) { product_id_, step_id, delivered_at, construction_year, renovation_year, renovation_cost, methods ->
    DbProductConstruction(
      product_id_,
      step_id,
      delivered_at,
      construction_year,
      renovation_year,
      renovation_cost,
      methods
    )
  }

  /**
   * A row that conflicts on a unique or primary key is replaced instead of raising an error; a
   * null step_id is bound as SQL NULL without calling its adapter.
   */
  public fun insertOrReplace(construction: DbProductConstruction): Unit {
    driver.execute(1166957784,
        """
        |INSERT OR REPLACE INTO DbProductConstruction (product_id, step_id, delivered_at, construction_year, renovation_year, renovation_cost, methods)
        |VALUES (?, ?, ?, ?, ?, ?, ?)
        """.trimMargin(), 7) {
          bindLong(0, DbProductConstructionAdapter.product_idAdapter.encode(construction.product_id))
          bindLong(1, construction.step_id?.let { DbProductConstructionAdapter.step_idAdapter.encode(it) })
          bindString(2, construction.delivered_at)
          bindString(3, construction.construction_year)
          bindString(4, construction.renovation_year)
          bindString(5, construction.renovation_cost)
          bindString(6, DbProductConstructionAdapter.methodsAdapter.encode(construction.methods))
        }
    // Fires after the statement has run, so listeners re-query data that already holds the new
    // row.
    notifyQueries(1166957784) { emit ->
      emit("DbProductConstruction")
    }
  }

  /**
   * A product id with no row deletes nothing, but listeners are still notified.
   */
  public fun deleteConstructionByProductId(productId: Int): Unit {
    driver.execute(1576484951, """
        |DELETE
        |FROM DbProductConstruction
        |WHERE product_id = ?
        """.trimMargin(), 1) {
          bindLong(0, DbProductConstructionAdapter.product_idAdapter.encode(productId))
        }
    notifyQueries(1576484951) { emit ->
      emit("DbProductConstruction")
    }
  }

  /**
   * Keeps productId so that every execution, including re-runs caused by notifications, binds the
   * same id.
   */
  private inner class GetConstructionByProductIdQuery<out T : Any>(
    public val productId: Int,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * The key must match the name emitted by insertOrReplace and deleteConstructionByProductId, or
     * changes would not reach this query.
     */
    override fun addListener(listener: Query.Listener) {
      driver.addListener("DbProductConstruction", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("DbProductConstruction", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-33219124, """
    |SELECT *
    |FROM DbProductConstruction
    |WHERE product_id = ?
    """.trimMargin(), mapper, 1) {
      bindLong(0, DbProductConstructionAdapter.product_idAdapter.encode(productId))
    }

    override fun toString(): String = "DbProductConstruction.sq:getConstructionByProductId"
  }
}
