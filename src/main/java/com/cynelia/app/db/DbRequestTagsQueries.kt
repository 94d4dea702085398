/*
 * Keeps the tag ids linked to each request in DbRequestTags and reads them back. Each write runs
 * its statement and then notifies every query listening on DbRequestTags, under its own statement
 * id. getByRequestId returns such a Query, yielding just the tag ids of one request.
 */
package com.cynelia.app.db

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

/**
 * Ids of the tags a request asks for.
 */
public class DbRequestTagsQueries(
  driver: SqlDriver,
  private val DbRequestTagsAdapter: DbRequestTags.Adapter,
) : TransacterImpl(driver) {
  public fun clear() {
    driver.execute(499663829, "DELETE FROM DbRequestTags", 0)
    notifyQueries(499663829) { emit ->
      emit("DbRequestTags")
    }
  }

  public fun count(): Query<Long> = Query(499768983, arrayOf("DbRequestTags"), driver, "DbRequestTags.sq",
      "count", "SELECT COUNT(*) FROM DbRequestTags") { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * Position 0 is tag_id, the only selected column; a request with no rows gives an empty list.
   */
  public fun getByRequestId(requestId: Int): Query<Int> = GetByRequestIdQuery(requestId) { cursor ->
    DbRequestTagsAdapter.tag_idAdapter.decode(cursor.getLong(0)!!)
  }

  /**
   * Deletes all tags of one request in a single statement, the step that must come before
   * re-adding them.
   */
  public fun deleteByRequestId(requestId: Int) {
    driver.execute(-230976432, """
        |DELETE FROM DbRequestTags
        |WHERE request_id = ?
        """.trimMargin(), 1) {
      bindLong(0, DbRequestTagsAdapter.request_idAdapter.encode(requestId))
    }
    notifyQueries(-230976432) { emit ->
      emit("DbRequestTags")
    }
  }

  /**
   * The table has no key, so callers delete the request's rows first.
   */
  public fun insertOrReplace(tag: DbRequestTags) {
    // Each call adds or replaces a single pair and notifies once, so adding many tags means one
    // call per tag.
    driver.execute(-1563752416, """
        |INSERT OR REPLACE INTO DbRequestTags (request_id, tag_id)
        |VALUES (?, ?)
        """.trimMargin(), 2) {
      bindLong(0, DbRequestTagsAdapter.request_idAdapter.encode(tag.request_id))
      bindLong(1, DbRequestTagsAdapter.tag_idAdapter.encode(tag.tag_id))
    }
    notifyQueries(-1563752416) { emit ->
      emit("DbRequestTags")
    }
  }

  private inner class GetByRequestIdQuery<out T : Any>(
    public val requestId: Int,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("DbRequestTags", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("DbRequestTags", listener = listener)
    }

    /**
     * Re-runs after any write to DbRequestTags, including writes for other requests, since it
     * listens on the whole table.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(425200565, """
    |SELECT tag_id
    |FROM DbRequestTags
    |WHERE request_id = ?
    """.trimMargin(), mapper, 1) {
      bindLong(0, DbRequestTagsAdapter.request_idAdapter.encode(requestId))
    }

    override fun toString(): String = "DbRequestTags.sq:getByRequestId"
  }
}
