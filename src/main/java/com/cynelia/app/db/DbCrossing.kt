/*
 * Holds one DbCrossing row, an Int request id, nullable text and three nullable Ints; its Adapter
 * converts each Int to its stored Long.
 */
package com.cynelia.app.db

import app.cash.sqldelight.ColumnAdapter

data class DbCrossing(
  val request_id: Int,
  val at: String?,
  val automatic: Int?,
  val to_do: Int?,
  val other_to_do: Int?,
) {
  class Adapter(
    val request_idAdapter: ColumnAdapter<Int, Long>,
    val automaticAdapter: ColumnAdapter<Int, Long>,
    val to_doAdapter: ColumnAdapter<Int, Long>,
    val other_to_doAdapter: ColumnAdapter<Int, Long>,
  )
}
