/*
 * Holds one DbDocuments row as an immutable value, plus an Adapter that maps its Int columns to
 * the Long values bound to SQLite.
 */
package com.cynelia.app.db

import app.cash.sqldelight.ColumnAdapter

/**
 * Nullable fields map to columns that may hold NULL, and private_ fills the column named private.
 */
data class DbDocuments(
  val id: Int,
  val folder_id: Int?,
  val brand_id: Int?,
  val company_id: Int,
  val residence_id: Int?,
  val property_id: Int?,
  val type_id: Int?,
  val name: String,
  val url: String,
  val size: Int,
  val culture: String,
  val website: Boolean,
  val extranet: Boolean,
  val private_: Boolean,
  val created_by: Int,
  val created_at: String,
  val updated_by: Int,
  val updated_at: String,
  val folder: String,
  val residence: String,
) {
  /**
   * Each encode turns an Int into a Long for binding; a nullable id reaches its adapter only when
   * it is non-null.
   */
  public class Adapter(
    public val idAdapter: ColumnAdapter<Int, Long>,
    public val folder_idAdapter: ColumnAdapter<Int, Long>,
    public val brand_idAdapter: ColumnAdapter<Int, Long>,
    public val company_idAdapter: ColumnAdapter<Int, Long>,
    public val residence_idAdapter: ColumnAdapter<Int, Long>,
    public val property_idAdapter: ColumnAdapter<Int, Long>,
    public val type_idAdapter: ColumnAdapter<Int, Long>,
    public val sizeAdapter: ColumnAdapter<Int, Long>,
    public val created_byAdapter: ColumnAdapter<Int, Long>,
    public val updated_byAdapter: ColumnAdapter<Int, Long>,
  )
}
