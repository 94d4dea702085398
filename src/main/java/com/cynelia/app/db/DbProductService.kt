/*
 * Holds one row of the DbProductService table, with nullable type and number columns; its Adapter
 * carries one Int-to-Long column converter per column.
 */
package com.cynelia.app.db

import app.cash.sqldelight.ColumnAdapter

public data class DbProductService(
  public val id: Int,
  public val product_id: Int,
  public val type_id: Int?,
  public val number: Int?,
) {
  public class Adapter(
    public val idAdapter: ColumnAdapter<Int, Long>,
    public val product_idAdapter: ColumnAdapter<Int, Long>,
    public val type_idAdapter: ColumnAdapter<Int, Long>,
    public val numberAdapter: ColumnAdapter<Int, Long>,
  )
}
