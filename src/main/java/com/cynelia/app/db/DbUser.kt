/*
 * Holds one user row with a field per column, including dates and multi-valued fields stored as
 * plain strings. Its Adapter bundles SQLDelight ColumnAdapters that turn Int properties into the
 * Long values of their columns and back.
 */
package com.cynelia.app.db

import app.cash.sqldelight.ColumnAdapter

public data class DbUser(
  public val id: Int,
  public val agency_id: Int,
  public val company_id: Int,
  public val city_id: Int,
  public val active: Boolean?,
  public val username: String,
  public val firstname: String,
  public val lastname: String,
  public val culture: String,
  public val languages: String,
  public val group_id: Int,
  public val email: String,
  public val phone: String,
  public val mobile: String,
  public val birthday_at: String,
  public val created_at: String,
  public val updated_at: String,
  public val picture: String,
  public val city: String,
  public val partners: String,
  public val stories: String,
  public val sectors: String,
  public val isPartial: Boolean,
) {
  /**
   * Only the five Int columns id, agency_id, company_id, city_id and group_id get adapters; the
   * Boolean fields active and isPartial have none here.
   */
  public class Adapter(
    public val idAdapter: ColumnAdapter<Int, Long>,
    public val agency_idAdapter: ColumnAdapter<Int, Long>,
    public val company_idAdapter: ColumnAdapter<Int, Long>,
    public val city_idAdapter: ColumnAdapter<Int, Long>,
    public val group_idAdapter: ColumnAdapter<Int, Long>,
  )
}
