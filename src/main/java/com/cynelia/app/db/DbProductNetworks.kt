/*
 * Holds one product-to-network pairing, with adapters mapping both Int ids to Long columns.
 */
package com.cynelia.app.db

import app.cash.sqldelight.ColumnAdapter

data class DbProductNetworks(
  val product_id: Int,
  val network_id: Int
) {
  class Adapter(
    val product_idAdapter: ColumnAdapter<Int, Long>,
    val network_idAdapter: ColumnAdapter<Int, Long>
  )
}
