/*
 * Reads, upserts and deletes DbProductService rows keyed by product id through a SqlDriver,
 * converting each Int column to and from Long with the supplied adapters. Reads return a Query
 * that runs its SQL only when executed and registers listeners on the DbProductService table; both
 * writes then notify that table, so live queries re-run.
 */
package com.cynelia.app.db

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

public class DbProductServiceQueries(
  driver: SqlDriver,
  private val DbProductServiceAdapter: DbProductService.Adapter,
) : TransacterImpl(driver) {
  /**
   * Columns are read by position 0 to 3 in table order because the query selects *; id and
   * product_id are asserted non-null, while a null type_id or number stays null without being
   * decoded.
   */
  public fun <T : Any> getPropertiesByProductId(productId: Int, mapper: (
    id: Int,
    product_id: Int,
    type_id: Int?,
    number: Int?,
  ) -> T): Query<T> = GetPropertiesByProductIdQuery(productId) { cursor ->
    mapper(
      DbProductServiceAdapter.idAdapter.decode(cursor.getLong(0)!!),
      DbProductServiceAdapter.product_idAdapter.decode(cursor.getLong(1)!!),
      cursor.getLong(2)?.let { DbProductServiceAdapter.type_idAdapter.decode(it) },
      cursor.getLong(3)?.let { DbProductServiceAdapter.numberAdapter.decode(it) }
    )
  }

  /**
   * Overload that maps each row straight into a DbProductService.
   */
  public fun getPropertiesByProductId(productId: Int): Query<DbProductService> =
      getPropertiesByProductId(productId) { id, product_id_, type_id, number ->
    DbProductService(
      id,
      product_id_,
      type_id,
      number
    )
  }

  public fun insertOrReplace(DbProductService: DbProductService) {
    // INSERT OR REPLACE makes a row that conflicts on a unique constraint get replaced instead of
    // failing the statement.
    driver.execute(2113209046, """
        |INSERT OR REPLACE INTO DbProductService (id, product_id, type_id, number)
        |VALUES (?, ?, ?, ?)
        """.trimMargin(), 4) {
          this.bindLong(0,
          DbProductServiceAdapter.idAdapter.encode(DbProductService.id))
          this.bindLong(1,
          DbProductServiceAdapter.product_idAdapter.encode(DbProductService.product_id))
          // A null type_id or number binds SQL NULL without calling the adapter.
          this.bindLong(2, DbProductService.type_id?.let {
              DbProductServiceAdapter.type_idAdapter.encode(it)
            })
          this.bindLong(3, DbProductService.number?.let {
              DbProductServiceAdapter.numberAdapter.encode(it)
            })
        }
    notifyQueries(2113209046) { emit ->
      emit("DbProductService")
    }
  }

  /**
   * Removes every row for the product; a product with no rows deletes nothing but still notifies
   * listeners.
   */
  public fun deletePropertiesByProductId(productId: Int) {
    driver.execute(-1626690317, """
        |DELETE FROM DbProductService
        |WHERE product_id = ?
        """.trimMargin(), 1) {
          this.bindLong(0,
          DbProductServiceAdapter.product_idAdapter.encode(productId))
        }
    notifyQueries(-1626690317) { emit ->
      emit("DbProductService")
    }
  }

  private inner class GetPropertiesByProductIdQuery<out T : Any>(
    public val productId: Int,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Listeners attach to the whole table, not to this product id, so a write for any product
     * notifies this query.
     */
    override fun addListener(listener: Query.Listener) {
      driver.addListener("DbProductService", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("DbProductService", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-1124793748, """
    |SELECT *
    |FROM DbProductService
    |WHERE product_id = ?
    """.trimMargin(), mapper, 1) {
      this.bindLong(0,
          DbProductServiceAdapter.product_idAdapter.encode(productId))
    }

    override fun toString(): String = "DbProductService.sq:getPropertiesByProductId"
  }
}
