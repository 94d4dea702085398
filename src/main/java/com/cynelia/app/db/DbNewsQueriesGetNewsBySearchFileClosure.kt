/*
 * Turns one SqlCursor row into a caller-chosen T. It reads twelve columns by position, decodes the
 * integer ones through the adapters on the queries object, and hands all twelve values to the
 * mapper in the same order.
 */
package com.cynelia.app.db

import app.cash.sqldelight.db.SqlCursor

internal class DbNewsQueriesGetNewsBySearchFileClosure<out T : Any>(
  private val mapper: (Int, String, Int?, Int?, Int?, String?, Int?, Int?, String?, String, String, String?) -> T,
  private val queries: DbNewsQueries,
) : Function1<SqlCursor, T> {
  public override fun invoke(cursor: SqlCursor): T = mapper(
  	queries.DbNewsAdapter.idAdapter.decode(cursor.getLong(0)!!),
  	cursor.getString(1)!!,
  	cursor.getLong(2)?.let { queries.DbNewsAdapter.property_idAdapter.decode(it) },
  	cursor.getLong(3)?.let { queries.DbNewsAdapter.request_idAdapter.decode(it) },
  	cursor.getLong(4)?.let { queries.DbNewsAdapter.user_idAdapter.decode(it) },
  	cursor.getString(5),
  	cursor.getLong(6)?.let { queries.DbNewsAdapter.group_idAdapter.decode(it) },
  	cursor.getLong(7)?.let { queries.DbNewsAdapter.file_idAdapter.decode(it) },
  	cursor.getString(8),
  	cursor.getString(9)!!,
  	cursor.getString(10)!!,
  	cursor.getString(11)
  )
}
