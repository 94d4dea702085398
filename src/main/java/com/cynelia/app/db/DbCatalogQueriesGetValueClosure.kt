/*
 * Reads column 0 of a cursor row, possibly null, and passes it to the mapper.
 */
package com.cynelia.app.db

import app.cash.sqldelight.db.SqlCursor

internal class DbCatalogQueriesGetValueClosure<out T : Any>(
  private val mapper: (name_value: String?) -> T,
) : (SqlCursor) -> T {
  override fun invoke(cursor: SqlCursor): T = mapper(
    cursor.getString(0)
  )
}
