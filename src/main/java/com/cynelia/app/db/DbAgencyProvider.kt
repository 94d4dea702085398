/*
 * Holds one provider row; only agency_id and id are non-null.
 */
package com.cynelia.app.db

import app.cash.sqldelight.ColumnAdapter

data class DbAgencyProvider(
  val agency_id: Int,
  val id: Int,
  val exchange_id: Int?,
  val type_id: Int?,
  val name: String?,
  val picture_url: String?,
  val exchange_name: String?,
) {
  /**
   * Maps each Int column to and from the Long the SQL driver stores.
   */
  class Adapter(
    val agency_idAdapter: ColumnAdapter<Int, Long>,
    val idAdapter: ColumnAdapter<Int, Long>,
    val exchange_idAdapter: ColumnAdapter<Int, Long>,
    val type_idAdapter: ColumnAdapter<Int, Long>,
  )
}
