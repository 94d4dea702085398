/*
 * Row with audit fields kept as plain strings; the Adapter maps its three Int id columns to Long
 * database values.
 */
package com.cynelia.app.db

import app.cash.sqldelight.ColumnAdapter

public data class DbCatalogSubOrigin(
  public val id: Int,
  public val active: Boolean,
  public val company_id: Int,
  public val origin_id: Int?,
  public val name: String,
  public val created_by: String,
  public val created_at: String,
  public val updated_by: String,
  public val updated_at: String,
) {
  /**
   * origin_id may be null, but this adapter is typed on non-null Int, so it only handles values
   * that are present.
   */
  public class Adapter(
    public val idAdapter: ColumnAdapter<Int, Long>,
    public val company_idAdapter: ColumnAdapter<Int, Long>,
    public val origin_idAdapter: ColumnAdapter<Int, Long>,
  )
}
