/*
 * Stores the matches between a request and a product, each with an optional step and score, and
 * pages through the matches of one request. Inserts, clears and deletes change DbRequestCrossing.
 * The paged read joins DbRequest, so its listeners sit on both tables, and a change to either
 * makes an observed page run again. The request id in that read is encoded with the DbRequest
 * adapter because it is compared with DbRequest.id. Every other column uses the crossing adapter.
 */
package com.cynelia.app.db

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

/**
 * Products matched to a request.
 */
public class DbRequestCrossingQueries(
  driver: SqlDriver,
  private val DbRequestCrossingAdapter: DbRequestCrossing.Adapter,
  private val DbRequestAdapter: DbRequest.Adapter,
) : TransacterImpl(driver) {
  public fun clear() {
    driver.execute(-1356793108, "DELETE FROM DbRequestCrossing", 0)
    notifyQueries(-1356793108) { emit ->
      emit("DbRequestCrossing")
    }
  }

  public fun insertOrReplace(crossing: DbRequestCrossing) {
    driver.execute(1115098743, """
        |INSERT OR REPLACE INTO DbRequestCrossing (request_id, property_id, step_id, score, created_at, updated_at)
        |VALUES (?, ?, ?, ?, ?, ?)
        """.trimMargin(), 6) {
      bindLong(0, DbRequestCrossingAdapter.request_idAdapter.encode(crossing.request_id))
      bindLong(1, DbRequestCrossingAdapter.property_idAdapter.encode(crossing.property_id))
      // Nullable step and score bind SQL NULL without calling their adapters. The reader decodes
      // them with the same ?.let pattern.
      bindLong(2, crossing.step_id?.let { DbRequestCrossingAdapter.step_idAdapter.encode(it) })
      bindLong(3, crossing.score?.let { DbRequestCrossingAdapter.scoreAdapter.encode(it) })
      bindString(4, crossing.created_at)
      bindString(5, crossing.updated_at)
    }
    notifyQueries(1115098743, DbRequestCrossingQueriesInsertOrReplaceClosure2)
  }

  /**
   * Removes every match of the request at every step in one statement. Other requests keep their
   * rows.
   */
  public fun deleteByRequestId(id: Int) {
    driver.execute(1459577063, """
        |DELETE FROM DbRequestCrossing
        |WHERE request_id = ?
        """.trimMargin(), 1) {
      bindLong(0, DbRequestCrossingAdapter.request_idAdapter.encode(id))
    }
    notifyQueries(1459577063) { emit ->
      emit("DbRequestCrossing")
    }
  }

  /**
   * One page of the products matched to a request at one step, best score first.
   */
  public fun <T : Any> getCrossings(requestId: Int, stepId: Int?, offset: Long, limit: Long, mapper: (
    request_id: Int,
    property_id: Int,
    step_id: Int?,
    score: Int?,
    created_at: String?,
    updated_at: String?,
  ) -> T): Query<T> = GetCrossingsQuery(requestId, stepId, offset, limit) { cursor ->
    mapper(
      DbRequestCrossingAdapter.request_idAdapter.decode(cursor.getLong(0)!!),
      DbRequestCrossingAdapter.property_idAdapter.decode(cursor.getLong(1)!!),
      cursor.getLong(2)?.let { DbRequestCrossingAdapter.step_idAdapter.decode(it) },
      cursor.getLong(3)?.let { DbRequestCrossingAdapter.scoreAdapter.decode(it) },
      cursor.getString(4),
      cursor.getString(5)
    )
  }

  public fun getCrossings(requestId: Int, stepId: Int?, offset: Long, limit: Long): Query<DbRequestCrossing> = getCrossings(requestId, stepId, offset, limit) { request_id, property_id, step_id, score, created_at, updated_at ->
    DbRequestCrossing(
      request_id,
      property_id,
      step_id,
      score,
      created_at,
      updated_at
    )
  }

  /**
   * Keeps all four arguments so that each run of execute binds the same page.
   */
  private inner class GetCrossingsQuery<out T : Any>(
    public val requestId: Int,
    public val stepId: Int?,
    public val offset: Long,
    public val limit: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      // Registers on DbRequest as well as DbRequestCrossing because the SQL joins both, so changes
      // to requests also refresh a displayed page.
      driver.addListener("DbRequestCrossing", "DbRequest", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("DbRequestCrossing", "DbRequest", listener = listener)
    }

    /**
     * Because of the inner join, a crossing whose request_id has no DbRequest row is never
     * returned, even though insertOrReplace stores it. SQLite sorts NULL below every value, so
     * matches with no score come last under DESC.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(1840015580, """
    |SELECT DbRequestCrossing.*
    |FROM DbRequestCrossing
    |JOIN DbRequest ON DbRequest.id = DbRequestCrossing.request_id
    |WHERE DbRequest.id = ? AND DbRequestCrossing.step_id = ?
    |ORDER BY DbRequestCrossing.score DESC
    |LIMIT ?, ?
    """.trimMargin(), mapper, 4) {
      bindLong(0, DbRequestAdapter.idAdapter.encode(requestId))
      bindLong(1, stepId?.let { DbRequestCrossingAdapter.step_idAdapter.encode(it) })
      // SQLite reads LIMIT a, b as offset a and row count b, so offset is bound before limit. For
      // example, offset 20 with limit 10 returns the 21st to 30th best matches.
      bindLong(2, offset)
      bindLong(3, limit)
    }

    override fun toString(): String = "DbRequestCrossing.sq:getCrossings"
  }
}
