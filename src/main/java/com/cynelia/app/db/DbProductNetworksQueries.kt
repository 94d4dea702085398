/*
 * Writes and deletes product-to-network pairings in DbProductNetworks, encoding each Int id to
 * Long through the supplied adapters. Listeners on that table are notified after every statement.
 */
package com.cynelia.app.db

import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.SqlDriver

class DbProductNetworksQueries(
  driver: SqlDriver,
  private val DbProductNetworksAdapter: DbProductNetworks.Adapter
) : TransacterImpl(driver) {
  fun insertOrReplace(networks: DbProductNetworks) {
    // A row that conflicts on a unique key is replaced rather than rejected.
    driver.execute(-585001820, """
    |INSERT OR REPLACE INTO DbProductNetworks (product_id, network_id)
    |VALUES (?, ?)
    """.trimMargin(), 2) {
      bindLong(0, DbProductNetworksAdapter.product_idAdapter.encode(networks.product_id))
      bindLong(1, DbProductNetworksAdapter.network_idAdapter.encode(networks.network_id))
    }
    notifyQueries(-585001820) { emit ->
      emit("DbProductNetworks")
    }
  }

  fun deleteNetworkByProductId(productId: Int) {
    // Removes every pairing for the product in one call. If no rows match, nothing changes, but
    // listeners are still notified.
    driver.execute(1645013828, """
    |DELETE
    |FROM DbProductNetworks
    |WHERE product_id = ?
    """.trimMargin(), 1) {
      bindLong(0, DbProductNetworksAdapter.product_idAdapter.encode(productId))
    }
    notifyQueries(1645013828) { emit ->
      emit("DbProductNetworks")
    }
  }
}
