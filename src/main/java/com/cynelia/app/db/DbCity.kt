/*
 * Holds one city row, with a nested holder for the column adapters of its id, region and
 * coordinate columns.
 */
package com.cynelia.app.db

import app.cash.sqldelight.ColumnAdapter

data class DbCity(
  val id: Int,
  val region_id: Int?,
  val country: String?,
  val name: String?,
  val zipcode: String?,
  val zipcodes: String?,
  val latitude: Double,
  val longitude: Double,
) {
  /**
   * The id adapters convert between Int and stored Long; the coordinate adapters map Double to
   * Double.
   */
  class Adapter(
    val idAdapter: ColumnAdapter<Int, Long>,
    val region_idAdapter: ColumnAdapter<Int, Long>,
    val latitudeAdapter: ColumnAdapter<Double, Double>,
    val longitudeAdapter: ColumnAdapter<Double, Double>,
  )
}
