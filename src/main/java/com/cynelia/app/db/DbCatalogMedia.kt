/*
 * Holds one catalog media row; its Adapter supplies converters between the Int id, width and
 * height fields and their stored Long columns.
 */
package com.cynelia.app.db

import app.cash.sqldelight.ColumnAdapter

data class DbCatalogMedia(
  val id: Int,
  val name: String,
  val content: String,
  val width: Int,
  val height: Int,
  val method: String,
  val logo: String?,
) {
  public class Adapter(
    public val idAdapter: ColumnAdapter<Int, Long>,
    public val widthAdapter: ColumnAdapter<Int, Long>,
    public val heightAdapter: ColumnAdapter<Int, Long>,
  )
}
