/*
 * Stores the agreement details of requests and reads them back by request id as an observable
 * query. A write binds the row and then notifies DbRequestAgreement. GetRequestAgreementByIdQuery
 * listens on that table, so an observed lookup runs again after any insert or clear. The request
 * id and the optional type id go through the adapter. Reference, start_at and end_at are stored
 * and returned as nullable strings with no parsing.
 */
package com.cynelia.app.db

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

/**
 * Agreement type wanted by a request, one row per request.
 */
public class DbRequestAgreementQueries(
  driver: SqlDriver,
  private val DbRequestAgreementAdapter: DbRequestAgreement.Adapter,
) : TransacterImpl(driver) {
  public fun clear() {
    driver.execute(-660941946, "DELETE FROM DbRequestAgreement", 0)
    notifyQueries(-660941946) { emit ->
      emit("DbRequestAgreement")
    }
  }

  public fun count(): Query<Long> = Query(-660836792, arrayOf("DbRequestAgreement"), driver, "DbRequestAgreement.sq",
      "count", "SELECT COUNT(*) FROM DbRequestAgreement") { cursor ->
    cursor.getLong(0)!!
  }

  public fun insertOrReplace(agreement: DbRequestAgreement) {
    driver.execute(823553681, """
        |INSERT OR REPLACE INTO DbRequestAgreement (request_id, reference, type_id, start_at, end_at)
        |VALUES (?, ?, ?, ?, ?)
        """.trimMargin(), 5) {
      bindLong(0, DbRequestAgreementAdapter.request_idAdapter.encode(agreement.request_id))
      bindString(1, agreement.reference)
      // A null type_id skips the adapter and binds SQL NULL. The read side mirrors this with
      // getLong(2)?.let, so null survives the round trip.
      bindLong(2, agreement.type_id?.let { DbRequestAgreementAdapter.type_idAdapter.encode(it) })
      bindString(3, agreement.start_at)
      bindString(4, agreement.end_at)
    }
    notifyQueries(823553681) { emit ->
      emit("DbRequestAgreement")
    }
  }

  public fun <T : Any> getRequestAgreementById(requestId: Int, mapper: (
    request_id: Int,
    reference: String?,
    type_id: Int?,
    start_at: String?,
    end_at: String?,
  ) -> T): Query<T> = GetRequestAgreementByIdQuery(requestId) { cursor ->
    mapper(
      DbRequestAgreementAdapter.request_idAdapter.decode(cursor.getLong(0)!!),
      cursor.getString(1),
      cursor.getLong(2)?.let { DbRequestAgreementAdapter.type_idAdapter.decode(it) },
      cursor.getString(3),
      cursor.getString(4)
    )
  }

  /**
   * A request with no stored agreement gives an empty result, not a row of nulls.
   */
  public fun getRequestAgreementById(requestId: Int): Query<DbRequestAgreement> = getRequestAgreementById(requestId) { request_id, reference, type_id, start_at, end_at ->
    DbRequestAgreement(
      request_id,
      reference,
      type_id,
      start_at,
      end_at
    )
  }

  private inner class GetRequestAgreementByIdQuery<out T : Any>(
    public val requestId: Int,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("DbRequestAgreement", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("DbRequestAgreement", listener = listener)
    }

    /**
     * Matches on request_id alone, so the result holds at most the rows stored for that request,
     * in no set order.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-135428068, """
    |SELECT *
    |FROM DbRequestAgreement
    |WHERE request_id = ?
    """.trimMargin(), mapper, 1) {
      bindLong(0, DbRequestAgreementAdapter.request_idAdapter.encode(requestId))
    }

    override fun toString(): String = "DbRequestAgreement.sq:getRequestAgreementById"
  }
}
