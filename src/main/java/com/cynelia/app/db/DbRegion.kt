/*
 * Holds one DbRegion row, and its Adapter converts only id and parent_id between Int and stored
 * Long, leaving the text columns unconverted.
 */
package com.cynelia.app.db

import app.cash.sqldelight.ColumnAdapter

public data class DbRegion(
  public val id: Int,
  public val parent_id: Int,
  public val country: String?,
  public val name: String?,
  public val code: String?,
) {
  public class Adapter(
    public val idAdapter: ColumnAdapter<Int, Long>,
    public val parent_idAdapter: ColumnAdapter<Int, Long>,
  )
}
