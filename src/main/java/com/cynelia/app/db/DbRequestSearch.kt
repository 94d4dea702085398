/*
 * Holds one stored search request's criteria as an immutable row value, plus a bundle of
 * SQLDelight column adapters for it. Reading or writing the row passes each Int or Float property
 * through its matching adapter, which converts it to or from the Long or Double kept in the
 * database. String and Long properties carry no adapter and map to the database as they are.
 */
package com.cynelia.app.db

import app.cash.sqldelight.ColumnAdapter

/**
 * Only request_id is non-nullable; every other criterion may be null. Each id list, such as
 * typeIds, activityIds, customTagsIds, areas and proximityIds, is a single String rather than a
 * collection. Equality and copy() come from the data class and compare all fields.
 */
public data class DbRequestSearch(
  public val request_id: Int,
  public val category_id: Int?,
  public val subcategory_id: Int?,
  public val subtype_id: Int?,
  public val origin_id: Int?,
  public val suborigin_id: Int?,
  public val country: String?,
  public val coordonates: String?,
  public val room_min: Float?,
  public val room_max: Float?,
  public val bedroom_min: Float?,
  public val bedroom_max: Float?,
  public val margin: Int?,
  public val area_min: Float?,
  public val area_max: Float?,
  public val area_unit_id: Int?,
  public val area_floor_min: Int?,
  public val lot: Int?,
  public val start_at: String?,
  public val end_at: String?,
  public val price_min: Long?,
  public val price_max: Long?,
  public val price_currency: String?,
  public val floor_id: Int?,
  public val floor_equal: Int?,
  public val floor: String?,
  public val floor_value: Float?,
  public val delivery_at_min: String?,
  public val delivery_at_max: String?,
  public val view_id: Int?,
  public val view_type_id: Int?,
  public val standing_id: Int?,
  public val availability_id: Int?,
  public val condition_id: Int?,
  public val typeIds: String?,
  public val activityIds: String?,
  public val sectorId: Int?,
  public val customTagsIds: String?,
  public val areas: String?,
  public val proximityIds: String?,
  public val regulations: String?,
) {
  /**
   * There is one ColumnAdapter per Int or Float property, so request_id 42 is encoded to a Long
   * and decoded back to an Int. A new Int or Float column needs a new adapter here. A new String
   * or Long column does not.
   */
  public class Adapter(
    public val request_idAdapter: ColumnAdapter<Int, Long>,
    public val category_idAdapter: ColumnAdapter<Int, Long>,
    public val subcategory_idAdapter: ColumnAdapter<Int, Long>,
    public val subtype_idAdapter: ColumnAdapter<Int, Long>,
    public val origin_idAdapter: ColumnAdapter<Int, Long>,
    public val suborigin_idAdapter: ColumnAdapter<Int, Long>,
    public val room_minAdapter: ColumnAdapter<Float, Double>,
    public val room_maxAdapter: ColumnAdapter<Float, Double>,
    public val bedroom_minAdapter: ColumnAdapter<Float, Double>,
    public val bedroom_maxAdapter: ColumnAdapter<Float, Double>,
    public val marginAdapter: ColumnAdapter<Int, Long>,
    public val area_minAdapter: ColumnAdapter<Float, Double>,
    public val area_maxAdapter: ColumnAdapter<Float, Double>,
    public val area_unit_idAdapter: ColumnAdapter<Int, Long>,
    public val area_floor_minAdapter: ColumnAdapter<Int, Long>,
    public val lotAdapter: ColumnAdapter<Int, Long>,
    public val floor_idAdapter: ColumnAdapter<Int, Long>,
    public val floor_equalAdapter: ColumnAdapter<Int, Long>,
    public val floor_valueAdapter: ColumnAdapter<Float, Double>,
    public val view_idAdapter: ColumnAdapter<Int, Long>,
    public val view_type_idAdapter: ColumnAdapter<Int, Long>,
    public val standing_idAdapter: ColumnAdapter<Int, Long>,
    public val availability_idAdapter: ColumnAdapter<Int, Long>,
    public val condition_idAdapter: ColumnAdapter<Int, Long>,
    public val sectorIdAdapter: ColumnAdapter<Int, Long>,
  )
}
