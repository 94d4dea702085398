/*
 * Holds one request-to-city link row; its Adapter converts both Int ids to and from stored Long
 * values.
 */
package com.cynelia.app.db

import app.cash.sqldelight.ColumnAdapter

data class DbRequestSearchCity(
  val request_id: Int,
  val city_id: Int,
) {
  public class Adapter(
    public val request_idAdapter: ColumnAdapter<Int, Long>,
    public val city_idAdapter: ColumnAdapter<Int, Long>,
  )
}
