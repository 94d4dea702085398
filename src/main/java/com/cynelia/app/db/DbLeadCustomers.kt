/*
 * Holds one customer row tied to a lead id, where only the two integer ids need adapters between
 * Int and the stored Long.
 */
package com.cynelia.app.db

import app.cash.sqldelight.ColumnAdapter

data class DbLeadCustomers(
  val lead_id: Int,
  val language: String?,
  val title_id: Int?,
  val lastname: String?,
  val firstname: String?,
  val email: String?,
  val phone: String?,
  val mobile: String?,
) {
  public class Adapter(
    public val lead_idAdapter: ColumnAdapter<Int, Long>,
    public val title_idAdapter: ColumnAdapter<Int, Long>,
  )
}
