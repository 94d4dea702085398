/*
 * One row holding an id and created_at; the id adapter maps Int to Long, while created_at stays
 * Long.
 */
package com.cynelia.app.db

import app.cash.sqldelight.ColumnAdapter

public data class DbRequestVisited(
  public val id: Int,
  public val created_at: Long,
) {
  public class Adapter(
    public val idAdapter: ColumnAdapter<Int, Long>,
    public val created_atAdapter: ColumnAdapter<Long, Long>,
  )
}
