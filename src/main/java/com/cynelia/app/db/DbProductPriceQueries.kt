package com.cynelia.app.db

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

/**
 * Wraps one SqlDriver for reads and writes on the DbProductPrice table. Int-typed columns are
 * converted to and from the driver's Long values by the supplied adapter, so reads, writes and
 * deletes must share that adapter for keys to match.
 */
public class DbProductPriceQueries(
  driver: SqlDriver,
  private val DbProductPriceAdapter: DbProductPrice.Adapter,
) : TransacterImpl(driver) {
  /**
   * Builds a query whose rows are decoded by column position, so the index order here must match
   * the column order that SELECT * returns in GetPriceByProductIdQuery. Columns read with !!
   * (product_id, fees_detail, hide, currency, estimation) throw on a database NULL. Nullable Int
   * columns skip the adapter when they are null. seller is passed as the raw Long.
   */
  public fun <T : Any> getPriceByProductId(productId: Int, mapper: (
    product_id: Int,
    value: Double?,
    max: Double?,
    fees: Double?,
    fees_detail: String,
    unit: Int?,
    period: Int?,
    hide: String,
    inventory: Double?,
    deposit: Double?,
    currency: String,
    commission_buyer: Double?,
    commission_buyer_rate: Double?,
    commission_owner: Double?,
    commission_owner_rate: Double?,
    sold: Double?,
    sold_at: String?,
    transfer_tax: Int?,
    contribution: Int?,
    tenant_amount: Double?,
    vat: Int?,
    seller: Long?,
    negotiable: Int?,
    estimation: String,
  ) -> T): Query<T> = GetPriceByProductIdQuery(productId) { cursor ->
    mapper(
      DbProductPriceAdapter.product_idAdapter.decode(cursor.getLong(0)!!),
      cursor.getDouble(1),
      cursor.getDouble(2),
      cursor.getDouble(3),
      cursor.getString(4)!!,
      cursor.getLong(5)?.let { DbProductPriceAdapter.unitAdapter.decode(it) },
      cursor.getLong(6)?.let { DbProductPriceAdapter.periodAdapter.decode(it) },
      cursor.getString(7)!!,
      cursor.getDouble(8),
      cursor.getDouble(9),
      cursor.getString(10)!!,
      cursor.getDouble(11),
      cursor.getDouble(12),
      cursor.getDouble(13),
      cursor.getDouble(14),
      cursor.getDouble(15),
      cursor.getString(16),
      cursor.getLong(17)?.let { DbProductPriceAdapter.transfer_taxAdapter.decode(it) },
      cursor.getLong(18)?.let { DbProductPriceAdapter.contributionAdapter.decode(it) },
      cursor.getDouble(19),
      cursor.getLong(20)?.let { DbProductPriceAdapter.vatAdapter.decode(it) },
      cursor.getLong(21),
      cursor.getLong(22)?.let { DbProductPriceAdapter.negotiableAdapter.decode(it) },
      cursor.getString(23)!!
    )
  }

  /**
   * Feeds every decoded column into the DbProductPrice constructor in the same order. Swapping two
   * same-typed arguments, such as the many Double? values, would still compile but store values in
   * the wrong fields.
   */
  public fun getPriceByProductId(productId: Int): Query<DbProductPrice> =
      getPriceByProductId(productId) { product_id_, value, max, fees, fees_detail, unit, period,
      hide, inventory, deposit, currency, commission_buyer, commission_buyer_rate,
      commission_owner, commission_owner_rate, sold, sold_at, transfer_tax, contribution,
      tenant_amount, vat, seller, negotiable, estimation ->
    DbProductPrice(
      product_id_,
      value,
      max,
      fees,
      fees_detail,
      unit,
      period,
      hide,
      inventory,
      deposit,
      currency,
      commission_buyer,
      commission_buyer_rate,
      commission_owner,
      commission_owner_rate,
      sold,
      sold_at,
      transfer_tax,
      contribution,
      tenant_amount,
      vat,
      seller,
      negotiable,
      estimation
    )
  }

  /**
   * Writes a whole row. INSERT OR REPLACE makes SQLite delete any existing row that conflicts on a
   * unique or primary key before inserting, so the row is replaced rather than the insert failing.
   */
  public fun insertOrReplace(DbProductPrice: DbProductPrice): Unit {
    // The 24 passed here must equal both the number of ? placeholders and the number of binds
    // below.
    driver.execute(-1123306494,
        """
        |INSERT OR REPLACE INTO DbProductPrice (product_id, value, max, fees, fees_detail, unit, period, hide, inventory, deposit, currency, commission_buyer, commission_buyer_rate, commission_owner, commission_owner_rate, sold, sold_at, transfer_tax, contribution, tenant_amount, vat, seller, negotiable, estimation)
        |VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
        """.trimMargin(), 24) {
          // Bind indexes are zero-based and follow the column list order. product_id is encoded
          // the same way as in the read and delete paths, so stored keys compare equal later.
          bindLong(0, DbProductPriceAdapter.product_idAdapter.encode(DbProductPrice.product_id))
          // The Kotlin property value_ fills the value column.
          bindDouble(1, DbProductPrice.value_)
          bindDouble(2, DbProductPrice.max)
          bindDouble(3, DbProductPrice.fees)
          bindString(4, DbProductPrice.fees_detail)
          // When the property is null, a SQL NULL is bound and the adapter is not called.
          bindLong(5, DbProductPrice.unit?.let { DbProductPriceAdapter.unitAdapter.encode(it) })
          bindLong(6, DbProductPrice.period?.let { DbProductPriceAdapter.periodAdapter.encode(it) })
          bindString(7, DbProductPrice.hide)
          bindDouble(8, DbProductPrice.inventory)
          bindDouble(9, DbProductPrice.deposit)
          bindString(10, DbProductPrice.currency)
          bindDouble(11, DbProductPrice.commission_buyer)
          bindDouble(12, DbProductPrice.commission_buyer_rate)
          bindDouble(13, DbProductPrice.commission_owner)
          bindDouble(14, DbProductPrice.commission_owner_rate)
          bindDouble(15, DbProductPrice.sold)
          bindString(16, DbProductPrice.sold_at)
          bindLong(17,
              DbProductPrice.transfer_tax?.let { DbProductPriceAdapter.transfer_taxAdapter.encode(it)
              })
          bindLong(18,
              DbProductPrice.contribution?.let { DbProductPriceAdapter.contributionAdapter.encode(it)
              })
          bindDouble(19, DbProductPrice.tenant_amount)
          bindLong(20, DbProductPrice.vat?.let { DbProductPriceAdapter.vatAdapter.encode(it) })
          // seller is stored as its raw Long, with no adapter.
          bindLong(21, DbProductPrice.seller)
          bindLong(22, DbProductPrice.negotiable?.let { DbProductPriceAdapter.negotiableAdapter.encode(it)
              })
          bindString(23, DbProductPrice.estimation)
        }
    // After the write, every listener registered on "DbProductPrice" is told to re-run, including
    // live GetPriceByProductIdQuery instances.
    notifyQueries(-1123306494) { emit -> emit("DbProductPrice") }
  }

  /**
   * Deleting an id that has no row changes nothing, but listeners are still notified.
   */
  public fun deletePriceByProductId(productId: Int): Unit {
    driver.execute(1985000427, """
        |DELETE
        |FROM DbProductPrice
        |WHERE product_id = ?
        """.trimMargin(), 1) {
          // Encoding with the same adapter as insertOrReplace keeps this WHERE comparison
          // consistent with the stored keys.
          bindLong(0, DbProductPriceAdapter.product_idAdapter.encode(productId))
        }
    notifyQueries(1985000427) { emit -> emit("DbProductPrice") }
  }

  /**
   * Keeps the product id so the query can be re-executed after each notification. Being inner lets
   * it reach the outer driver and adapter.
   */
  private inner class GetPriceByProductIdQuery<out T : Any>(
    public val productId: Int,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Listening on the table name means that any write to DbProductPrice made through this class
     * refreshes this query, even a write for a different product.
     */
    override fun addListener(listener: Query.Listener) {
      driver.addListener("DbProductPrice", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("DbProductPrice", listener = listener)
    }

    /**
     * SELECT * yields columns in table definition order, which the positional reads in
     * getPriceByProductId depend on. Reordering the table's columns would break decoding.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-1834914646, """
        |SELECT *
        |FROM DbProductPrice
        |WHERE product_id = ?
        """.trimMargin(), mapper, 1) {
      bindLong(0, DbProductPriceAdapter.product_idAdapter.encode(productId))
    }

    /**
     * This label appears when the query is printed, for example in logs.
     */
    override fun toString(): String = "DbProductPrice.sq:getPriceByProductId"
  }
}
