/*
 * Holds one DbProductVisit row as immutable values, with nullable fields for columns that may be
 * NULL. Its Adapter converts only the four Int id columns to and from stored Long values.
 */
package com.cynelia.app.db

import app.cash.sqldelight.ColumnAdapter

public data class DbProductVisit(
  public val product_id: Int,
  public val comment: String?,
  public val contact_id: Int?,
  public val key_reference: String?,
  public val key_place_id: Int?,
  public val signage_id: Int?,
  public val signage_at: String?,
) {
  public class Adapter(
    public val product_idAdapter: ColumnAdapter<Int, Long>,
    public val contact_idAdapter: ColumnAdapter<Int, Long>,
    public val key_place_idAdapter: ColumnAdapter<Int, Long>,
    public val signage_idAdapter: ColumnAdapter<Int, Long>,
  )
}
