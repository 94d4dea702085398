/*
 * Binds the paging values of getRequestsIds.
 */
package com.cynelia.app.db

import app.cash.sqldelight.db.SqlPreparedStatement

/**
 * Binds offset then limit, in the order of `LIMIT ?, ?`.
 */
internal class DbRequestQueriesGetRequestsIdsQueryExecuteClosure(
  private val query: DbRequestQueries.GetRequestsIdsQuery<*>,
) : (SqlPreparedStatement) -> Unit {
  override fun invoke(statement: SqlPreparedStatement) {
    // SQLite reads LIMIT a, b as offset a, count b: offset 40 with limit 20 returns rows 41 to 60.
    statement.bindLong(0, query.offset)
    statement.bindLong(1, query.limit)
  }
}
