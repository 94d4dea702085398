/*
 * Row of the DbAgencyPartner table, plus an Adapter bundling converters for its Int columns.
 */
package com.cynelia.app.db

import app.cash.sqldelight.ColumnAdapter

data class DbAgencyPartner(
  public val agency_id: Int,
  public val type: Int?,
  public val name: String?,
  public val reference: String?,
  public val amount: Int,
  public val currency: String?,
) {
  /**
   * Each Int column has a converter to the Long value stored in the database, while String columns
   * pass through unchanged.
   */
  public class Adapter(
    public val agency_idAdapter: ColumnAdapter<Int, Long>,
    public val typeAdapter: ColumnAdapter<Int, Long>,
    public val amountAdapter: ColumnAdapter<Int, Long>,
  )
}
