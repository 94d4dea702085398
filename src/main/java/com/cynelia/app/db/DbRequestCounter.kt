/*
 * Holds one DbRequestCounter row; its Adapter converts the Int columns to and from stored Long
 * values.
 */
package com.cynelia.app.db

import app.cash.sqldelight.ColumnAdapter

data class DbRequestCounter(
  val request_id: Int,
  val type: String?,
  val num: Int?,
) {
  public class Adapter(
    public val request_idAdapter: ColumnAdapter<Int, Long>,
    public val numAdapter: ColumnAdapter<Int, Long>,
  )
}
