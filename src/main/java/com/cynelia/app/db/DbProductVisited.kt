/*
 * Holds one DbProductVisited row, and its Adapter converts the id and created_at columns to and
 * from stored Long values.
 */
package com.cynelia.app.db

import app.cash.sqldelight.ColumnAdapter

public data class DbProductVisited(
  public val id: Int,
  public val created_at: Long,
) {
  public class Adapter(
    public val idAdapter: ColumnAdapter<Int, Long>,
    public val created_atAdapter: ColumnAdapter<Long, Long>,
  )
}
