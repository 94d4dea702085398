/*
 * Provider row with an Int id, stored as Long via the adapter, and a nullable name.
 */
package com.cynelia.app.db

import app.cash.sqldelight.ColumnAdapter

public data class DbLeadProviders(
  public val id: Int,
  public val name: String?,
) {
  public class Adapter(
    public val idAdapter: ColumnAdapter<Int, Long>,
  )
}
