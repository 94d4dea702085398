/*
 * Holds one row of product land data; the adapter converts the three Int columns to and from Long
 * storage, and every field except product_id may be null.
 */
package com.cynelia.app.db

import app.cash.sqldelight.ColumnAdapter

public data class DbProductLand(
  public val product_id: Int,
  public val type_id: Int?,
  public val net_area: Double?,
  public val lots: Int?,
  public val width: Double?,
  public val lenght: Double?,
  public val serviced: Boolean?,
) {
  public class Adapter(
    public val product_idAdapter: ColumnAdapter<Int, Long>,
    public val type_idAdapter: ColumnAdapter<Int, Long>,
    public val lotsAdapter: ColumnAdapter<Int, Long>,
  )
}
