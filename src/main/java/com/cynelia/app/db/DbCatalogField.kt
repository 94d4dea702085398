/*
 * Field catalog row, whose Adapter converts the Int id to and from a stored Long.
 */
package com.cynelia.app.db

import app.cash.sqldelight.ColumnAdapter

public data class DbCatalogField(
  public val id: Int,
  public val lang: String?,
  public val table_label: String?,
  public val name: String?,
  public val tip: String?,
) {
  public class Adapter(
    public val idAdapter: ColumnAdapter<Int, Long>,
  )
}
