/*
 * Holds one user filter row whose Adapter converts the Int fields active, agency and company to
 * and from Long columns.
 */
package com.cynelia.app.db

import app.cash.sqldelight.ColumnAdapter

public data class DbUserFilters(
  public val active: Int,
  public val profile: String?,
  public val agency: Int?,
  public val company: Int?,
) {
  public class Adapter(
    public val activeAdapter: ColumnAdapter<Int, Long>,
    public val agencyAdapter: ColumnAdapter<Int, Long>,
    public val companyAdapter: ColumnAdapter<Int, Long>,
  )
}
