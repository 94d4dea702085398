/*
 * Models one accounts row as an immutable data class; its Adapter converts the stored Long id to
 * Int and maps created_at Long-to-Long.
 */
package com.cynelia.app.db

import app.cash.sqldelight.ColumnAdapter

data class DbAccounts(
  val id: Int,
  val client_id: String,
  val username: String,
  val access_token: String,
  val refresh_token: String,
  val expires: Long,
  val culture: String,
  val language: String,
  val code: String,
  val security: Boolean,
  val created_at: Long,
  val stay_connected: Boolean,
) {
  class Adapter(
    val idAdapter: ColumnAdapter<Int, Long>,
    val created_atAdapter: ColumnAdapter<Long, Long>,
  )
}
