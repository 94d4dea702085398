/*
 * Reads six columns of one cursor row by position and hands them, in order, to the stored mapper.
 */
package com.cynelia.app.db

import app.cash.sqldelight.db.SqlCursor

internal class DbCatalogQueriesGetLabelsByPropertyAndValueClosure<out T : Any>(
  private val mapper: Function6<
      @ParameterName("id") Int,
      @ParameterName("name") String,
      @ParameterName("language") String?,
      @ParameterName("databasename") String?,
      @ParameterName("name_davon") String?,
      @ParameterName("comment") String?,
      T,
      >,
  private val queries: DbCatalogQueries,
) : (SqlCursor) -> T {
  /**
   * Column 0 is decoded to Int through the catalog id adapter; a null in column 0 or 1 throws
   * here.
   */
  override fun invoke(cursor: SqlCursor): T = mapper(
    queries.DbCatalogAdapter.idAdapter.decode(cursor.getLong(0)!!),
    cursor.getString(1)!!,
    cursor.getString(2),
    cursor.getString(3),
    cursor.getString(4),
    cursor.getString(5),
  )
}
