/*
 * Holds a string key with a Long time. Adapter supplies the ColumnAdapter for time.
 */
package com.cynelia.app.db

import app.cash.sqldelight.ColumnAdapter

public data class DbTimes(
  public val field_: String,
  public val `time`: Long,
) {
  public class Adapter(
    public val timeAdapter: ColumnAdapter<Long, Long>,
  )
}
