/*
 * Holds one company row and the adapters that convert its id and account_id between Int and stored
 * Long.
 */
package com.cynelia.app.db

import app.cash.sqldelight.ColumnAdapter

data class DbCompany(
  val id: Int,
  val account_id: Int?,
  val name: String?,
  val market: String?,
) {
  class Adapter(
    val idAdapter: ColumnAdapter<Int, Long>,
    val account_idAdapter: ColumnAdapter<Int, Long>,
  )
}
