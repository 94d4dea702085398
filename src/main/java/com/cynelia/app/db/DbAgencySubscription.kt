/*
 * Defines one agency subscription row and the Adapter pair that converts its Int columns to and
 * from stored Long values.
 */
package com.cynelia.app.db

import app.cash.sqldelight.ColumnAdapter

data class DbAgencySubscription(
  public val agency_id: Int,
  public val id: Int?,
  public val name: String?,
) {
  public class Adapter(
    public val agency_idAdapter: ColumnAdapter<Int, Long>,
    public val idAdapter: ColumnAdapter<Int, Long>,
  )
}
