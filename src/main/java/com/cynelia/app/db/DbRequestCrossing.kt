/*
 * Holds one DbRequestCrossing row; its Adapter converts the four Int columns to and from stored
 * Long values, while created_at and updated_at are kept as plain strings.
 */
package com.cynelia.app.db

import app.cash.sqldelight.ColumnAdapter

data class DbRequestCrossing(
  val request_id: Int,
  val property_id: Int,
  val step_id: Int?,
  val score: Int?,
  val created_at: String?,
  val updated_at: String?,
) {
  public class Adapter(
    public val request_idAdapter: ColumnAdapter<Int, Long>,
    public val property_idAdapter: ColumnAdapter<Int, Long>,
    public val step_idAdapter: ColumnAdapter<Int, Long>,
    public val scoreAdapter: ColumnAdapter<Int, Long>,
  )
}
