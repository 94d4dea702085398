/*
 * Holds one custom-tags row as an immutable value, and pairs it with adapters that convert its Int
 * columns to the Long values SQLDelight uses.
 */
package com.cynelia.app.db

import app.cash.sqldelight.ColumnAdapter

/**
 * Only id and section are non-null; every other column may be null.
 */
public data class DbCustomTags(
  public val id: Int,
  public val company_id: Int?,
  public val type_id: Int?,
  public val field_id: Int?,
  public val brand_id: Int?,
  public val section: String,
  public val name: String?,
  public val value_: String?,
  public val unit: String?,
) {
  /**
   * Each of the five Int columns gets its own adapter, while the String columns need none.
   */
  public class Adapter(
    public val idAdapter: ColumnAdapter<Int, Long>,
    public val company_idAdapter: ColumnAdapter<Int, Long>,
    public val type_idAdapter: ColumnAdapter<Int, Long>,
    public val field_idAdapter: ColumnAdapter<Int, Long>,
    public val brand_idAdapter: ColumnAdapter<Int, Long>,
  )
}
