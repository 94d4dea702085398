/*
 * Holds one product-to-tag link row, with an adapter converting both Int columns to and from Long.
 */
package com.cynelia.app.db

import app.cash.sqldelight.ColumnAdapter

public data class DbProductTag(
  public val product_id: Int,
  public val tag_id: Int,
) {
  public class Adapter(
    public val product_idAdapter: ColumnAdapter<Int, Long>,
    public val tag_idAdapter: ColumnAdapter<Int, Long>,
  )
}
