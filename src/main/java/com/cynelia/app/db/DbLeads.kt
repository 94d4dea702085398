/*
 * Holds one row of a leads table as read through SQLDelight, with a nested adapter set that
 * converts its integer columns between Kotlin Int and the Long values the database driver uses.
 * The text and timestamp columns pass through as String and need no adapter.
 */
package com.cynelia.app.db

import app.cash.sqldelight.ColumnAdapter

/**
 * Only id is non-null; every other field is nullable, so a SQL NULL arrives as Kotlin null.
 * Equality and copy work by value over all 27 fields.
 */
public data class DbLeads(
  public val id: Int,
  public val step_id: Int?,
  public val agency_id: Int?,
  public val user_id: Int?,
  public val company_id: Int?,
  public val type_id: Int?,
  public val property_id: Int?,
  public val reference: String?,
  public val contact_method_id: Int?,
  public val contact_id: Int?,
  public val request_id: Int?,
  public val parent_id: Int?,
  public val origin_id: Int?,
  public val suborigin_id: Int?,
  public val provider_id: Int?,
  public val message: String?,
  public val received_at: String?,
  public val opened_at: String?,
  public val opened_by: Int?,
  public val assign_at: String?,
  public val assign_by: Int?,
  public val closed_at: String?,
  public val closed_by: Int?,
  public val created_at: String?,
  public val created_by: Int?,
  public val updated_at: String?,
  public val updated_by: Int?,
) {
  /**
   * Supplies one ColumnAdapter for each of the 19 Int columns, id included. Each adapter's decode
   * turns the stored Long into the field's Int, and its encode reverses this on writes; for
   * example, a stored 42L reads back as 42.
   */
  public class Adapter(
    public val idAdapter: ColumnAdapter<Int, Long>,
    public val step_idAdapter: ColumnAdapter<Int, Long>,
    public val agency_idAdapter: ColumnAdapter<Int, Long>,
    public val user_idAdapter: ColumnAdapter<Int, Long>,
    public val company_idAdapter: ColumnAdapter<Int, Long>,
    public val type_idAdapter: ColumnAdapter<Int, Long>,
    public val property_idAdapter: ColumnAdapter<Int, Long>,
    public val contact_method_idAdapter: ColumnAdapter<Int, Long>,
    public val contact_idAdapter: ColumnAdapter<Int, Long>,
    public val request_idAdapter: ColumnAdapter<Int, Long>,
    public val parent_idAdapter: ColumnAdapter<Int, Long>,
    public val origin_idAdapter: ColumnAdapter<Int, Long>,
    public val suborigin_idAdapter: ColumnAdapter<Int, Long>,
    public val provider_idAdapter: ColumnAdapter<Int, Long>,
    public val opened_byAdapter: ColumnAdapter<Int, Long>,
    public val assign_byAdapter: ColumnAdapter<Int, Long>,
    public val closed_byAdapter: ColumnAdapter<Int, Long>,
    public val created_byAdapter: ColumnAdapter<Int, Long>,
    public val updated_byAdapter: ColumnAdapter<Int, Long>,
  )
}
