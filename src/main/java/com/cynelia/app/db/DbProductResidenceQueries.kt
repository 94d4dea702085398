/*
 * Reads, writes and deletes DbProductResidence rows through a SqlDriver, converting integer
 * columns with the supplied adapter. Reads return a Query that registers listeners under the table
 * name. Each write calls notifyQueries with that name, so live queries on the table re-run after
 * an insert, replace or delete. The positional cursor reads depend on the column order of the
 * SELECT * result.
 */
package com.cynelia.app.db

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

public class DbProductResidenceQueries(
  driver: SqlDriver,
  private val DbProductResidenceAdapter: DbProductResidence.Adapter,
) : TransacterImpl(driver) {
  /**
   * Maps each row with product_id equal to productId by cursor position 0 to 9. id and product_id
   * are asserted non-null. The nullable integer columns are decoded only when present, so a SQL
   * NULL stays null instead of reaching the adapter.
   */
  public fun <T : Any> getResidenceByProductId(productId: Int, mapper: (
    id: Int,
    product_id: Int,
    type: Int?,
    name: String?,
    fees: Double?,
    period: Int?,
    lots: Int?,
    facades: Int?,
    length: Double?,
    height: Int?,
  ) -> T): Query<T> = GetResidenceByProductIdQuery(productId) { cursor ->
    mapper(
      DbProductResidenceAdapter.idAdapter.decode(cursor.getLong(0)!!),
      DbProductResidenceAdapter.product_idAdapter.decode(cursor.getLong(1)!!),
      cursor.getLong(2)?.let { DbProductResidenceAdapter.typeAdapter.decode(it) },
      cursor.getString(3),
      cursor.getDouble(4),
      cursor.getLong(5)?.let { DbProductResidenceAdapter.periodAdapter.decode(it) },
      cursor.getLong(6)?.let { DbProductResidenceAdapter.lotsAdapter.decode(it) },
      cursor.getLong(7)?.let { DbProductResidenceAdapter.facadesAdapter.decode(it) },
      cursor.getDouble(8),
      cursor.getLong(9)?.let { DbProductResidenceAdapter.heightAdapter.decode(it) }
    )
  }

  /**
   * Passes the generic mapper's arguments straight into the DbProductResidence constructor, in the
   * same order.
   */
  public fun getResidenceByProductId(productId: Int): Query<DbProductResidence> =
      getResidenceByProductId(productId) { id, product_id, type, name, fees, period, lots, facades,
      length, height ->
    DbProductResidence(
      id,
      product_id,
      type,
      name,
      fees,
      period,
      lots,
      facades,
      length,
      height
    )
  }

  /**
   * Inserts the row, or replaces any existing row it conflicts with on a unique constraint.
   */
  public fun insertOrReplace(DbProductResidence: DbProductResidence) {
    driver.execute(-1602361691, """
        |INSERT OR REPLACE INTO DbProductResidence (id, product_id, type, name, fees, period, lots, facades, length, height)
        |VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
        """.trimMargin(), 10) {
          bindLong(0, DbProductResidenceAdapter.idAdapter.encode(DbProductResidence.id))
          bindLong(1, DbProductResidenceAdapter.product_idAdapter.encode(DbProductResidence.product_id))
          // A null field is bound as SQL NULL; only non-null values go through the adapter.
          bindLong(2, DbProductResidence.type?.let { DbProductResidenceAdapter.typeAdapter.encode(it) })
          bindString(3, DbProductResidence.name)
          bindDouble(4, DbProductResidence.fees)
          bindLong(5, DbProductResidence.period?.let { DbProductResidenceAdapter.periodAdapter.encode(it) })
          bindLong(6, DbProductResidence.lots?.let { DbProductResidenceAdapter.lotsAdapter.encode(it) })
          bindLong(7, DbProductResidence.facades?.let { DbProductResidenceAdapter.facadesAdapter.encode(it) })
          bindDouble(8, DbProductResidence.length)
          bindLong(9, DbProductResidence.height?.let { DbProductResidenceAdapter.heightAdapter.encode(it) })
        }
    // Runs after the statement, so listeners re-query only once the new data is written.
    notifyQueries(-1602361691) { emit ->
      emit("DbProductResidence")
    }
  }

  /**
   * Removes every row with this product_id. A match count of zero is not an error, and listeners
   * are notified either way.
   */
  public fun deleteResidenceByProductId(productId: Int) {
    driver.execute(-836967669,
        """
    |DELETE
    |FROM DbProductResidence
    |WHERE product_id = ?
    """.trimMargin(), 1) {
          bindLong(0, DbProductResidenceAdapter.product_idAdapter.encode(productId))
        }
    notifyQueries(-836967669) { emit ->
      emit("DbProductResidence")
    }
  }

  /**
   * Keeps productId so that each execute binds it again, which lets a notified query re-run.
   */
  private inner class GetResidenceByProductIdQuery<out T : Any>(
    public val productId: Int,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Subscribes by table name, so any write to DbProductResidence reaches this query, whichever
     * product it changed.
     */
    public override fun addListener(listener: Listener) {
      driver.addListener("DbProductResidence", listener = listener)
    }

    public override fun removeListener(listener: Listener) {
      driver.removeListener("DbProductResidence", listener = listener)
    }

    public override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(181480048, """
    |SELECT *
    |FROM DbProductResidence
    |WHERE product_id = ?
    """.trimMargin(), mapper, 1) {
          bindLong(0, DbProductResidenceAdapter.product_idAdapter.encode(productId))
        }

    public override fun toString(): String = "DbProductResidence.sq:getResidenceByProductId"
  }
}
