/*
 * Holds one catalog lot row, with adapters mapping its integer id columns to stored Longs.
 */
package com.cynelia.app.db

import app.cash.sqldelight.ColumnAdapter

data class DbCatalogLot(
  val id: Int,
  val company_id: Int?,
  val rank: String?,
  val names: String,
) {
  class Adapter(
    public val idAdapter: ColumnAdapter<Int, Long>,
    public val company_idAdapter: ColumnAdapter<Int, Long>,
  )
}
