/*
 * Row with a single Int id; its Adapter converts that id to a stored Long.
 */
package com.cynelia.app.db

import app.cash.sqldelight.ColumnAdapter

data class DbProductBookmarked(
  val id: Int,
) {
  public class Adapter(
    val idAdapter: ColumnAdapter<Int, Long>,
  )
}
