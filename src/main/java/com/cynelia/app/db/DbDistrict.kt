/*
 * Holds one district with its city and coordinates; nested Adapter supplies column converters for
 * id, city_id, latitude and longitude, but not the nullable name.
 */
package com.cynelia.app.db

import app.cash.sqldelight.ColumnAdapter

public data class DbDistrict(
  public val id: Int,
  public val city_id: Int,
  public val name: String?,
  public val latitude: Double,
  public val longitude: Double,
) {
  public class Adapter(
    public val idAdapter: ColumnAdapter<Int, Long>,
    public val city_idAdapter: ColumnAdapter<Int, Long>,
    public val latitudeAdapter: ColumnAdapter<Double, Double>,
    public val longitudeAdapter: ColumnAdapter<Double, Double>,
  )
}
