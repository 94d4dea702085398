/*
 * Holds one DbProductResidence row as an immutable value, with every column nullable except id and
 * product_id. The nested Adapter supplies the Int-to-Long converters that the queries class uses
 * when binding and reading the integer columns.
 */
package com.cynelia.app.db

import app.cash.sqldelight.ColumnAdapter

public data class DbProductResidence(
  public val id: Int,
  public val product_id: Int,
  public val type: Int?,
  public val name: String?,
  public val fees: Double?,
  public val period: Int?,
  public val lots: Int?,
  public val facades: Int?,
  public val length: Double?,
  public val height: Int?,
) {
  public class Adapter(
    public val idAdapter: ColumnAdapter<Int, Long>,
    public val product_idAdapter: ColumnAdapter<Int, Long>,
    public val typeAdapter: ColumnAdapter<Int, Long>,
    public val periodAdapter: ColumnAdapter<Int, Long>,
    public val lotsAdapter: ColumnAdapter<Int, Long>,
    public val facadesAdapter: ColumnAdapter<Int, Long>,
    public val heightAdapter: ColumnAdapter<Int, Long>,
  )
}
