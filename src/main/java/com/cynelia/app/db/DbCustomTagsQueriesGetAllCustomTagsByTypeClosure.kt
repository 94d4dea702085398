/*
 * Maps the current SqlCursor row by reading nine columns by index, decoding the integer columns
 * through the adapters on queries, then handing everything to mapper.
 */
package com.cynelia.app.db

import app.cash.sqldelight.db.SqlCursor

internal class DbCustomTagsQueriesGetAllCustomTagsByTypeClosure(
  private val `mapper`: Function9<Int, Int?, Int?, Int?, Int?, String, String?, String?,
      String?, Any>,
  private val queries: DbCustomTagsQueries,
) : Function1<SqlCursor, Any> {

  /**
   * A null in column 0 or 5 makes the !! throw NullPointerException; nulls in other columns skip
   * decoding and reach mapper as null.
   */
  override fun invoke(cursor: SqlCursor) =
      mapper(
        queries.DbCustomTagsAdapter.idAdapter.decode(cursor.getLong(0)!!),
        cursor.getLong(1)?.let { queries.DbCustomTagsAdapter.company_idAdapter.decode(it) },
        cursor.getLong(2)?.let { queries.DbCustomTagsAdapter.type_idAdapter.decode(it) },
        cursor.getLong(3)?.let { queries.DbCustomTagsAdapter.field_idAdapter.decode(it) },
        cursor.getLong(4)?.let { queries.DbCustomTagsAdapter.brand_idAdapter.decode(it) },
        cursor.getString(5)!!,
        cursor.getString(6),
        cursor.getString(7),
        cursor.getString(8)
      )

}
