/*
 * Binds the single placeholder of getRequestsById before the statement runs.
 */
package com.cynelia.app.db

import app.cash.sqldelight.db.SqlPreparedStatement

/**
 * Binds the id of getRequestsById, encoded as it was stored.
 */
internal class DbRequestQueriesGetRequestsByIdQueryExecuteClosure(
  private val queries: DbRequestQueries,
  private val query: DbRequestQueries.GetRequestsByIdQuery<*>,
) : (SqlPreparedStatement) -> Unit {
  override fun invoke(statement: SqlPreparedStatement) {
    // Index 0 is the only placeholder; requestId is read from the query at each run.
    statement.bindLong(0, queries.DbRequestAdapter.idAdapter.encode(query.requestId))
  }
}
