/*
 * Holds one product-area row as an immutable value, with nullable properties for columns that may
 * be empty. The nested Adapter groups the Int-to-Long column converters used with SQLDelight.
 */
package com.cynelia.app.db

import app.cash.sqldelight.ColumnAdapter

/**
 * Only id, product_id and orientations are non-null, so every other column may come back as null.
 */
public data class DbProductAreas(
  public val id: Int,
  public val product_id: Int,
  public val type_id: Int?,
  public val number: Int?,
  public val area: Double?,
  public val flooring_id: Int?,
  public val celing_height: Double?,
  public val floor_id: Int?,
  public val lot_id: Int?,
  public val gross_revenue: Int?,
  public val orientations: String,
  public val room_id: Int?,
  public val area_min: Int?,
  public val area_max: Int?,
) {
  /**
   * Only the Int columns have an adapter here; area, celing_height and orientations have none.
   */
  public class Adapter(
    public val idAdapter: ColumnAdapter<Int, Long>,
    public val product_idAdapter: ColumnAdapter<Int, Long>,
    public val type_idAdapter: ColumnAdapter<Int, Long>,
    public val numberAdapter: ColumnAdapter<Int, Long>,
    public val flooring_idAdapter: ColumnAdapter<Int, Long>,
    public val floor_idAdapter: ColumnAdapter<Int, Long>,
    public val lot_idAdapter: ColumnAdapter<Int, Long>,
    public val gross_revenueAdapter: ColumnAdapter<Int, Long>,
    public val room_idAdapter: ColumnAdapter<Int, Long>,
    public val area_minAdapter: ColumnAdapter<Int, Long>,
    public val area_maxAdapter: ColumnAdapter<Int, Long>,
  )
}
