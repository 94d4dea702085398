/*
 * Stores the emailing subscription of each request in DbEmailing and reads it back by request id.
 * request_id is always set and encoded through the adapter, while the subscription id and the
 * three date strings may be null. Every write notifies DbEmailing and the by-request query listens
 * on that table, so it re-runs after any insert or clear.
 */
package com.cynelia.app.db

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

/**
 * Emailing subscription of a request, one row per request.
 */
public class DbEmailingQueries(
  driver: SqlDriver,
  private val DbEmailingAdapter: DbEmailing.Adapter,
) : TransacterImpl(driver) {
  public fun clear() {
    driver.execute(1975565147, "DELETE FROM DbEmailing", 0)
    notifyQueries(1975565147) { emit ->
      emit("DbEmailing")
    }
  }

  public fun count(): Query<Long> = Query(1975670301, arrayOf("DbEmailing"), driver, "DbEmailing.sq",
      "count", "SELECT COUNT(*) FROM DbEmailing") { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * A row is replaced only on a key or UNIQUE conflict. Whether a second write for the same
   * request replaces the row or adds one therefore depends on the table's key.
   */
  public fun insertOrReplace(emailing: DbEmailing) {
    driver.execute(-1550823386, """
        |INSERT OR REPLACE INTO DbEmailing (request_id, id, at, subscribe_at, unsubscribe_at)
        |VALUES (?, ?, ?, ?, ?)
        """.trimMargin(), 5) {
      bindLong(0, DbEmailingAdapter.request_idAdapter.encode(emailing.request_id))
      bindLong(1, emailing.id?.let { DbEmailingAdapter.idAdapter.encode(it) })
      bindString(2, emailing.at)
      bindString(3, emailing.subscribe_at)
      bindString(4, emailing.unsubscribe_at)
    }
    notifyQueries(-1550823386) { emit ->
      emit("DbEmailing")
    }
  }

  /**
   * Only request_id is read with !!; every other column may be NULL and reaches the mapper as
   * null. With no row for the request the result is empty.
   */
  public fun <T : Any> getEmailingByRequestId(requestId: Int, mapper: (
    request_id: Int,
    id: Int?,
    at: String?,
    subscribe_at: String?,
    unsubscribe_at: String?,
  ) -> T): Query<T> = GetEmailingByRequestIdQuery(requestId) { cursor ->
    mapper(
      DbEmailingAdapter.request_idAdapter.decode(cursor.getLong(0)!!),
      cursor.getLong(1)?.let { DbEmailingAdapter.idAdapter.decode(it) },
      cursor.getString(2),
      cursor.getString(3),
      cursor.getString(4)
    )
  }

  public fun getEmailingByRequestId(requestId: Int): Query<DbEmailing> = getEmailingByRequestId(requestId) { request_id, id, at, subscribe_at, unsubscribe_at ->
    DbEmailing(
      request_id,
      id,
      at,
      subscribe_at,
      unsubscribe_at
    )
  }

  private inner class GetEmailingByRequestIdQuery<out T : Any>(
    public val requestId: Int,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("DbEmailing", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("DbEmailing", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-500504503, """
    |SELECT *
    |FROM DbEmailing
    |WHERE request_id = ?
    """.trimMargin(), mapper, 1) {
      bindLong(0, DbEmailingAdapter.request_idAdapter.encode(requestId))
    }

    override fun toString(): String = "DbEmailing.sq:getEmailingByRequestId"
  }
}
