/*
 * Comment row tied to a product_id, with optional area and service ids and optional text fields.
 * Its Adapter holds one Int-to-Long converter for each id column.
 */
package com.cynelia.app.db

import app.cash.sqldelight.ColumnAdapter

data class DbProductComment(
  val id: Int,
  val product_id: Int,
  val area_id: Int?,
  val service_id: Int?,
  val culture: String?,
  val title: String?,
  val subtitle: String?,
  val hook: String?,
  val comment: String?,
  val comment_full: String?,
) {
  public class Adapter(
    val idAdapter: ColumnAdapter<Int, Long>,
    val product_idAdapter: ColumnAdapter<Int, Long>,
    val area_idAdapter: ColumnAdapter<Int, Long>,
    val service_idAdapter: ColumnAdapter<Int, Long>,
  )
}
