/*
 * Carries one historic product row: its three ids are required and the other columns may be null,
 * with price kept as text rather than as a number.
 */
package com.cynelia.app.db

import app.cash.sqldelight.ColumnAdapter

public data class DbHistoricProduct(
  public val id: Int,
  public val historic_id: Int,
  public val property_id: Int,
  public val report_id: String?,
  public val price: String?,
  public val period_id: Int?,
  public val currency: String?,
  public val assessment_id: Int?,
  public val assessment: String?,
) {
  /**
   * Holds Int-to-Long column adapters for the five integer columns, both the required and the
   * nullable ones; the text columns need none.
   */
  public class Adapter(
    public val idAdapter: ColumnAdapter<Int, Long>,
    public val historic_idAdapter: ColumnAdapter<Int, Long>,
    public val property_idAdapter: ColumnAdapter<Int, Long>,
    public val period_idAdapter: ColumnAdapter<Int, Long>,
    public val assessment_idAdapter: ColumnAdapter<Int, Long>,
  )
}
