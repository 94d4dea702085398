/*
 * Cursor mapper for count; COUNT(*) always returns one non-null value, so !! holds.
 */
package com.cynelia.app.db

import app.cash.sqldelight.db.SqlCursor

/**
 * Reads the single COUNT(*) column.
 */
internal object DbRequestQueriesCountClosure : (SqlCursor) -> Long {
  override fun invoke(cursor: SqlCursor): Long = cursor.getLong(0)!!
}
