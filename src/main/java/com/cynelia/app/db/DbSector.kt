/*
 * One sector row holding a name, an optional company, created and updated fields, coordinates, and
 * city, district and region ids each kept in one String.
 */
package com.cynelia.app.db

import app.cash.sqldelight.ColumnAdapter

public data class DbSector(
  public val id: Int,
  public val company_id: Int?,
  public val name: String,
  public val created_by: Int?,
  public val created_at: String?,
  public val updated_by: Int?,
  public val updated_at: String?,
  public val coordinates: String?,
  public val city_ids: String,
  public val district_ids: String,
  public val region_ids: String,
) {
  /**
   * Only the four Int columns get adapters, each mapping Int to the stored Long; the String
   * columns need none.
   */
  public class Adapter(
    public val idAdapter: ColumnAdapter<Int, Long>,
    public val company_idAdapter: ColumnAdapter<Int, Long>,
    public val created_byAdapter: ColumnAdapter<Int, Long>,
    public val updated_byAdapter: ColumnAdapter<Int, Long>,
  )
}
