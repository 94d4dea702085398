/*
 * Stores news entries in DbNews, grouped by the search_file string of the feed they were loaded
 * for, and serves them one at a time or a page at a time. The two insert forms differ only in how
 * they handle a conflict: one overwrites a clashing row, and the other keeps the existing row and
 * drops the new one. Deletes work by id within a feed, by user, or by whole feed, and every write
 * notifies DbNews listeners. The two parameterised reads are private Query subclasses that hold
 * their arguments, listen on DbNews and bind the arguments each time they run.
 */
package com.cynelia.app.db

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

/**
 * News feeds, one set of rows per search_file (the feed they were loaded for).
 */
public class DbNewsQueries(
  driver: SqlDriver,
  internal val DbNewsAdapter: DbNews.Adapter,
) : TransacterImpl(driver) {
  /**
   * A row that clashes with an existing one on a unique or primary key is deleted and replaced by
   * this one.
   */
  public fun insertOrReplace(news: DbNews) {
    driver.execute(-511897607, """
        |INSERT OR REPLACE INTO DbNews (id, search_file, property_id, request_id, user_id, message, group_id, file_id, end_at, created_at, updated_at, comments)
        |VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
        """.trimMargin(), 12) {
      bindLong(0, DbNewsAdapter.idAdapter.encode(news.id))
      bindString(1, news.search_file)
      bindLong(2, news.property_id?.let { DbNewsAdapter.property_idAdapter.encode(it) })
      bindLong(3, news.request_id?.let { DbNewsAdapter.request_idAdapter.encode(it) })
      bindLong(4, news.user_id?.let { DbNewsAdapter.user_idAdapter.encode(it) })
      bindString(5, news.message)
      bindLong(6, news.group_id?.let { DbNewsAdapter.group_idAdapter.encode(it) })
      bindLong(7, news.file_id?.let { DbNewsAdapter.file_idAdapter.encode(it) })
      bindString(8, news.end_at)
      bindString(9, news.created_at)
      bindString(10, news.updated_at)
      bindString(11, news.comments)
    }
    notifyQueries(-511897607, DbNewsQueriesInsertOrReplaceClosure2)
  }

  /**
   * On a key clash, the stored row is kept unchanged and this call silently does nothing, unlike
   * insertOrReplace.
   */
  public fun insertOrIgnore(news: DbNews) {
    driver.execute(1113089005, """
        |INSERT OR IGNORE INTO DbNews (id, search_file, property_id, request_id, user_id, message, group_id, file_id, end_at, created_at, updated_at, comments)
        |VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
        """.trimMargin(), 12) {
      bindLong(0, DbNewsAdapter.idAdapter.encode(news.id))
      bindString(1, news.search_file)
      bindLong(2, news.property_id?.let { DbNewsAdapter.property_idAdapter.encode(it) })
      bindLong(3, news.request_id?.let { DbNewsAdapter.request_idAdapter.encode(it) })
      bindLong(4, news.user_id?.let { DbNewsAdapter.user_idAdapter.encode(it) })
      bindString(5, news.message)
      bindLong(6, news.group_id?.let { DbNewsAdapter.group_idAdapter.encode(it) })
      bindLong(7, news.file_id?.let { DbNewsAdapter.file_idAdapter.encode(it) })
      bindString(8, news.end_at)
      bindString(9, news.created_at)
      bindString(10, news.updated_at)
      bindString(11, news.comments)
    }
    notifyQueries(1113089005, DbNewsQueriesInsertOrIgnoreClosure2)
  }

  /**
   * COUNT(*) gives one row covering the whole table, across all feeds.
   */
  public fun count(): Query<Long> = Query(238170544, arrayOf("DbNews"), driver, "DbNews.sq",
      "count", "SELECT COUNT(*) FROM DbNews") { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * The lookup filters on id alone, not on search_file.
   */
  public fun <T : Any> getNewsById(newsId: Int, mapper: (
    id: Int,
    search_file: String,
    property_id: Int?,
    request_id: Int?,
    user_id: Int?,
    message: String?,
    group_id: Int?,
    file_id: Int?,
    end_at: String?,
    created_at: String,
    updated_at: String,
    comments: String?,
  ) -> T): Query<T> = GetNewsByIdQuery(newsId,
      DbNewsQueriesGetNewsByIdClosure(mapper, this))

  public fun getNewsById(newsId: Int): Query<DbNews> = getNewsById(newsId, DbNewsQueriesGetNewsByIdClosure2)

  /**
   * Both id and search_file must match, so the same id loaded under another feed is left in place.
   */
  public fun deleteNewsById(id: Int, searchFile: String) {
    driver.execute(-1331753841, """
        |DELETE FROM DbNews
        |WHERE id = ? AND search_file = ?
        """.trimMargin(), 2) {
      bindLong(0, DbNewsAdapter.idAdapter.encode(id))
      bindString(1, searchFile)
    }
    notifyQueries(-1331753841) { emit ->
      emit("DbNews")
    }
  }

  public fun deleteNewsByUserId(userId: Int?) {
    driver.execute(261444538, """
        |DELETE FROM DbNews
        |WHERE user_id = ?
        """.trimMargin(), 1) {
      // A null userId binds NULL, and user_id = NULL is never true in SQL, so such a call deletes
      // nothing; it does not delete the rows that have no user.
      bindLong(0, userId?.let { DbNewsAdapter.user_idAdapter.encode(it) })
    }
    notifyQueries(261444538, DbNewsQueriesDeleteNewsByUserIdClosure2)
  }

  /**
   * Removes every row of one feed; other feeds are untouched.
   */
  public fun deleteNewsBySearchFile(searchFile: String) {
    driver.execute(1641219768, """
        |DELETE FROM DbNews
        |WHERE search_file = ?
        """.trimMargin(), 1) {
      bindString(0, searchFile)
    }
    notifyQueries(1641219768) { emit ->
      emit("DbNews")
    }
  }

  /**
   * One page of a news feed, newest first.
   */
  public fun <T : Any> getNewsBySearchFile(searchFile: String, offset: Long, limit: Long, mapper: (
    id: Int,
    search_file: String,
    property_id: Int?,
    request_id: Int?,
    user_id: Int?,
    message: String?,
    group_id: Int?,
    file_id: Int?,
    end_at: String?,
    created_at: String,
    updated_at: String,
    comments: String?,
  ) -> T): Query<T> = GetNewsBySearchFileQuery(searchFile, offset, limit,
      DbNewsQueriesGetNewsBySearchFileClosure(mapper, this))

  public fun getNewsBySearchFile(searchFile: String, offset: Long, limit: Long): Query<DbNews> = getNewsBySearchFile(searchFile, offset, limit, DbNewsQueriesGetNewsBySearchFileClosure2)

  private inner class GetNewsByIdQuery<out T : Any>(
    public val newsId: Int,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    // Listeners attach to the whole DbNews table, so any write to it, in any feed, tells this
    // query to refresh.
    override fun addListener(listener: Query.Listener) {
      driver.addListener("DbNews", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("DbNews", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-2136728932, """
    |SELECT *
    |FROM DbNews
    |WHERE id = ?
    """.trimMargin(), mapper, 1) {
      bindLong(0, DbNewsAdapter.idAdapter.encode(newsId))
    }

    override fun toString(): String = "DbNews.sq:getNewsById"
  }

  /**
   * Holds the feed and paging values. After a notification the same page is fetched again, so rows
   * inserted since then can shift which entries it contains.
   */
  private inner class GetNewsBySearchFileQuery<out T : Any>(
    public val searchFile: String,
    public val offset: Long,
    public val limit: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("DbNews", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("DbNews", listener = listener)
    }

    /**
     * SQLite reads LIMIT a, b as offset a followed by row count b, so offset 20 with limit 10
     * returns the 21st to 30th rows. The order compares the stored created_at values, so newest
     * first holds only while their format sorts in time order.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-1570523195, """
    |SELECT *
    |FROM DbNews
    |WHERE search_file = ?
    |ORDER BY created_at DESC
    |LIMIT ?, ?
    """.trimMargin(), mapper, 3) {
      bindString(0, searchFile)
      bindLong(1, offset)
      bindLong(2, limit)
    }

    override fun toString(): String = "DbNews.sq:getNewsBySearchFile"
  }
}
