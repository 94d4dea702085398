/*
 * Carries one emailing row; only request_id is required, and the other columns may be null.
 */
package com.cynelia.app.db

import app.cash.sqldelight.ColumnAdapter

public data class DbEmailing(
  public val request_id: Int,
  public val id: Int?,
  public val at: String?,
  public val subscribe_at: String?,
  public val unsubscribe_at: String?,
) {
  /**
   * Converts the two integer id columns between Kotlin Int and stored Long.
   */
  public class Adapter(
    public val request_idAdapter: ColumnAdapter<Int, Long>,
    public val idAdapter: ColumnAdapter<Int, Long>,
  )
}
