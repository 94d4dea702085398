/*
 * Keeps one agreement record per product in DbProductAgreement and reads it back by product id.
 * Writes go through the driver and then emit the table name, which notifies every query registered
 * on DbProductAgreement, including the count query and live lookups. The lookup is a private Query
 * subclass that keeps the product id and binds it each time it runs. A mapper turns each cursor
 * row into the caller's type, with the adapter converting Int ids to stored integers.
 */
package com.cynelia.app.db

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

/**
 * Agreement (mandate) of a product, one row per product.
 */
public class DbProductAgreementQueries(
  driver: SqlDriver,
  private val DbProductAgreementAdapter: DbProductAgreement.Adapter,
) : TransacterImpl(driver) {
  /**
   * Empties the table; count then yields 0 and every lookup yields no row.
   */
  public fun clear() {
    driver.execute(1752946150, "DELETE FROM DbProductAgreement", 0)
    notifyQueries(1752946150) { emit ->
      emit("DbProductAgreement")
    }
  }

  public fun count(): Query<Long> = Query(1753051304, arrayOf("DbProductAgreement"), driver, "DbProductAgreement.sq",
      "count", "SELECT COUNT(*) FROM DbProductAgreement") { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * A row that clashes on a unique or primary key is replaced, so saving again after a change
   * overwrites the old row instead of failing.
   */
  public fun insertOrReplace(agreement: DbProductAgreement) {
    driver.execute(-1159726863, """
        |INSERT OR REPLACE INTO DbProductAgreement (product_id, reference, type_id, start_at, end_at)
        |VALUES (?, ?, ?, ?, ?)
        """.trimMargin(), 5) {
      bindLong(0, DbProductAgreementAdapter.product_idAdapter.encode(agreement.product_id))
      bindString(1, agreement.reference)
      // A missing type is stored as NULL; the reference and both dates are bound as given, nulls
      // included.
      bindLong(2, agreement.type_id?.let { DbProductAgreementAdapter.type_idAdapter.encode(it) })
      bindString(3, agreement.start_at)
      bindString(4, agreement.end_at)
    }
    notifyQueries(-1159726863) { emit ->
      emit("DbProductAgreement")
    }
  }

  /**
   * Reads columns by position. product_id is asserted non-null, and type_id is decoded only when
   * present.
   */
  public fun <T : Any> getPropertyAgreementById(productId: Int, mapper: (
    product_id: Int,
    reference: String?,
    type_id: Int?,
    start_at: String?,
    end_at: String?,
  ) -> T): Query<T> = GetPropertyAgreementByIdQuery(productId) { cursor ->
    mapper(
      DbProductAgreementAdapter.product_idAdapter.decode(cursor.getLong(0)!!),
      cursor.getString(1),
      cursor.getLong(2)?.let { DbProductAgreementAdapter.type_idAdapter.decode(it) },
      cursor.getString(3),
      cursor.getString(4)
    )
  }

  public fun getPropertyAgreementById(productId: Int): Query<DbProductAgreement> = getPropertyAgreementById(productId) { product_id, reference, type_id, start_at, end_at ->
    DbProductAgreement(
      product_id,
      reference,
      type_id,
      start_at,
      end_at
    )
  }

  private inner class GetPropertyAgreementByIdQuery<out T : Any>(
    public val productId: Int,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("DbProductAgreement", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("DbProductAgreement", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-332745928, """
    |SELECT *
    |FROM DbProductAgreement
    |WHERE product_id = ?
    """.trimMargin(), mapper, 1) {
      bindLong(0, DbProductAgreementAdapter.product_idAdapter.encode(productId))
    }

    override fun toString(): String = "DbProductAgreement.sq:getPropertyAgreementById"
  }
}
