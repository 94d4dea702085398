/*
 * Stores the products attached to history entries in DbHistoricProduct. Each row ties an id to a
 * historic_id and a property_id, with price, period, currency and assessment values. Rows can be
 * removed all at once, by id, by history entry, or by history entry and property together. They
 * are read or counted per property or per history entry. Every write notifies listeners, and the
 * three read queries listen on DbHistoricProduct, so they re-run after it changes. The adapter
 * converts the Int ids to the stored Longs both when binding rows and when binding lookup keys.
 */
package com.cynelia.app.db

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

/**
 * Products attached to a history entry (visit, offer...), with what was said about each.
 */
public class DbHistoricProductQueries(
  driver: SqlDriver,
  internal val DbHistoricProductAdapter: DbHistoricProduct.Adapter,
) : TransacterImpl(driver) {
  public fun clear() {
    driver.execute(-684564083, "DELETE FROM DbHistoricProduct", 0)
    notifyQueries(-684564083) { emit ->
      emit("DbHistoricProduct")
    }
  }

  public fun count(): Query<Long> = Query(-684458929, arrayOf("DbHistoricProduct"), driver, "DbHistoricProduct.sq",
      "count", "SELECT COUNT(*) FROM DbHistoricProduct") { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * Removes the row with that id, if any. A missing id changes nothing, but listeners are still
   * notified.
   */
  public fun deleteById(id: Int) {
    driver.execute(-385751843, """
        |DELETE FROM DbHistoricProduct
        |WHERE id = ?
        """.trimMargin(), 1) {
      bindLong(0, DbHistoricProductAdapter.idAdapter.encode(id))
    }
    notifyQueries(-385751843) { emit ->
      emit("DbHistoricProduct")
    }
  }

  /**
   * Removes every product of one history entry, whatever its property.
   */
  public fun deleteByHistoricId(historicId: Int) {
    driver.execute(-1587933284, """
        |DELETE FROM DbHistoricProduct
        |WHERE historic_id = ?
        """.trimMargin(), 1) {
      bindLong(0, DbHistoricProductAdapter.historic_idAdapter.encode(historicId))
    }
    notifyQueries(-1587933284) { emit ->
      emit("DbHistoricProduct")
    }
  }

  /**
   * Removes only the rows linking that history entry to that property and leaves the entry's other
   * products. The tables to notify come from the function object passed to notifyQueries, which
   * calls it with its emit callback in place of an inline lambda.
   */
  public fun deleteHistoryByHistoricIdAndPropertyId(historicId: Int, propertyId: Int) {
    driver.execute(-2062606003, """
        |DELETE FROM DbHistoricProduct
        |WHERE historic_id = ? AND property_id = ?
        """.trimMargin(), 2) {
      bindLong(0, DbHistoricProductAdapter.historic_idAdapter.encode(historicId))
      bindLong(1, DbHistoricProductAdapter.property_idAdapter.encode(propertyId))
    }
    notifyQueries(-2062606003, DbHistoricProductQueriesDeleteHistoryByHistoricIdAndPropertyIdClosure2)
  }

  /**
   * id, historic_id and property_id are required and always encoded. price and report_id are
   * stored as strings, and the nullable period and assessment ids bind NULL when absent.
   */
  public fun insertOrReplace(historicProduct: DbHistoricProduct) {
    driver.execute(206921688, """
        |INSERT OR REPLACE INTO DbHistoricProduct (id, historic_id, property_id, report_id, price, period_id, currency, assessment_id, assessment)
        |VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)
        """.trimMargin(), 9) {
      bindLong(0, DbHistoricProductAdapter.idAdapter.encode(historicProduct.id))
      bindLong(1, DbHistoricProductAdapter.historic_idAdapter.encode(historicProduct.historic_id))
      bindLong(2, DbHistoricProductAdapter.property_idAdapter.encode(historicProduct.property_id))
      bindString(3, historicProduct.report_id)
      bindString(4, historicProduct.price)
      bindLong(5, historicProduct.period_id?.let { DbHistoricProductAdapter.period_idAdapter.encode(it) })
      bindString(6, historicProduct.currency)
      bindLong(7, historicProduct.assessment_id?.let { DbHistoricProductAdapter.assessment_idAdapter.encode(it) })
      bindString(8, historicProduct.assessment)
    }
    notifyQueries(206921688, DbHistoricProductQueriesInsertOrReplaceClosure2)
  }

  /**
   * Turns each cursor row into a result with the function object built from the caller's mapper
   * and this instance. The query selects every row for the property, across all history entries.
   */
  public fun <T : Any> getHistoricByPropertyId(propertyId: Int, mapper: (
    id: Int,
    historic_id: Int,
    property_id: Int,
    report_id: String?,
    price: String?,
    period_id: Int?,
    currency: String?,
    assessment_id: Int?,
    assessment: String?,
  ) -> T): Query<T> = GetHistoricByPropertyIdQuery(propertyId,
      DbHistoricProductQueriesGetHistoricByPropertyIdClosure(mapper, this))

  public fun getHistoricByPropertyId(propertyId: Int): Query<DbHistoricProduct> = getHistoricByPropertyId(propertyId, DbHistoricProductQueriesGetHistoricByPropertyIdClosure2)

  /**
   * Counts one property's rows across every history entry, reading the single COUNT(*) column. The
   * count is 0, not an empty result, when there are none.
   */
  public fun countHistoricByPropertyId(propertyId: Int): Query<Long> = CountHistoricByPropertyIdQuery(propertyId) { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * Works like getHistoricByPropertyId, but returns the rows of one history entry across all
   * properties.
   */
  public fun <T : Any> getHistoricByHistoricId(historicId: Int, mapper: (
    id: Int,
    historic_id: Int,
    property_id: Int,
    report_id: String?,
    price: String?,
    period_id: Int?,
    currency: String?,
    assessment_id: Int?,
    assessment: String?,
  ) -> T): Query<T> = GetHistoricByHistoricIdQuery(historicId,
      DbHistoricProductQueriesGetHistoricByHistoricIdClosure(mapper, this))

  public fun getHistoricByHistoricId(historicId: Int): Query<DbHistoricProduct> = getHistoricByHistoricId(historicId, DbHistoricProductQueriesGetHistoricByHistoricIdClosure2)

  /**
   * Keeps the property id and mapper; the statement is bound again on each execute. Because it
   * listens on the whole table, a write for any property re-runs it.
   */
  private inner class GetHistoricByPropertyIdQuery<out T : Any>(
    public val propertyId: Int,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("DbHistoricProduct", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("DbHistoricProduct", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-1954877636, """
    |SELECT *
    |FROM DbHistoricProduct
    |WHERE property_id = ?
    """.trimMargin(), mapper, 1) {
      bindLong(0, DbHistoricProductAdapter.property_idAdapter.encode(propertyId))
    }

    override fun toString(): String = "DbHistoricProduct.sq:getHistoricByPropertyId"
  }

  private inner class CountHistoricByPropertyIdQuery<out T : Any>(
    public val propertyId: Int,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("DbHistoricProduct", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("DbHistoricProduct", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(1570097781, """
    |SELECT COUNT(*) FROM DbHistoricProduct WHERE property_id = ?
    """.trimMargin(), mapper, 1) {
      bindLong(0, DbHistoricProductAdapter.property_idAdapter.encode(propertyId))
    }

    override fun toString(): String = "DbHistoricProduct.sq:countHistoricByPropertyId"
  }

  private inner class GetHistoricByHistoricIdQuery<out T : Any>(
    public val historicId: Int,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("DbHistoricProduct", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("DbHistoricProduct", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(921715526, """
    |SELECT *
    |FROM DbHistoricProduct
    |WHERE historic_id = ?
    """.trimMargin(), mapper, 1) {
      bindLong(0, DbHistoricProductAdapter.historic_idAdapter.encode(historicId))
    }

    override fun toString(): String = "DbHistoricProduct.sq:getHistoricByHistoricId"
  }
}
