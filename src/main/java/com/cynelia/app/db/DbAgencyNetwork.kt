/*
 * Models an agency network row with required agency_id and id, optional names, and Int-to-Long
 * adapters for both ids.
 */
package com.cynelia.app.db

import app.cash.sqldelight.ColumnAdapter

public data class DbAgencyNetwork(
  public val agency_id: Int,
  public val id: Int,
  public val name: String?,
  public val brand_name: String?,
) {
  public class Adapter(
    public val agency_idAdapter: ColumnAdapter<Int, Long>,
    public val idAdapter: ColumnAdapter<Int, Long>,
  )
}
