/*
 * Holds one DbCatalogApiIndex row as an immutable value; its Adapter supplies the converters used
 * to read and write three of the row's columns.
 */
package com.cynelia.app.db

import app.cash.sqldelight.ColumnAdapter

public data class DbCatalogApiIndex(
  public val id: Int,
  public val type_id: Int,
  public val country: String,
  public val publish_at: String,
  public val period_start: String?,
  public val period_end: String?,
  public val indice: Double,
  public val name: String?,
  public val created_at: String,
) {
  /**
   * id and type_id are stored as Long, while indice stays a Double.
   */
  public class Adapter(
    public val idAdapter: ColumnAdapter<Int, Long>,
    public val type_idAdapter: ColumnAdapter<Int, Long>,
    public val indiceAdapter: ColumnAdapter<Double, Double>,
  )
}
