/*
 * Holds one product construction row; Adapter supplies the conversions that keep the Int ids as
 * Long in storage and the methods list as a single String column.
 */
package com.cynelia.app.db

import app.cash.sqldelight.ColumnAdapter

public data class DbProductConstruction(
  public val product_id: Int,
  public val step_id: Int?,
  public val delivered_at: String?,
  public val construction_year: String?,
  public val renovation_year: String?,
  public val renovation_cost: String?,
  public val methods: List<String>,
) {
  public class Adapter(
    public val product_idAdapter: ColumnAdapter<Int, Long>,
    public val step_idAdapter: ColumnAdapter<Int, Long>,
    public val methodsAdapter: ColumnAdapter<List<String>, String>,
  )
}
