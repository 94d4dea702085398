/*
 * Holds one set of lead filter values, where only the two date strings are required; the nested
 * Adapter supplies Int-to-Long column adapters for the five id columns agency, user, company,
 * origin and sub_origin.
 */
package com.cynelia.app.db

import app.cash.sqldelight.ColumnAdapter

public data class DbLeadFilters(
  public val steps: String?,
  public val type: String?,
  public val agency: Int?,
  public val user: Int?,
  public val company: Int?,
  public val origin: Int?,
  public val sub_origin: Int?,
  public val dateStart: String,
  public val dateEnd: String,
  public val categories: String?,
) {
  public class Adapter(
    public val agencyAdapter: ColumnAdapter<Int, Long>,
    public val userAdapter: ColumnAdapter<Int, Long>,
    public val companyAdapter: ColumnAdapter<Int, Long>,
    public val originAdapter: ColumnAdapter<Int, Long>,
    public val sub_originAdapter: ColumnAdapter<Int, Long>,
  )
}
