/*
 * Holds optional company and network ids, with adapters mapping each Int to a stored Long.
 */
package com.cynelia.app.db

import app.cash.sqldelight.ColumnAdapter

public data class DbAgencyFilters(
  public val company: Int?,
  public val network: Int?,
) {
  public class Adapter(
    public val companyAdapter: ColumnAdapter<Int, Long>,
    public val networkAdapter: ColumnAdapter<Int, Long>,
  )
}
