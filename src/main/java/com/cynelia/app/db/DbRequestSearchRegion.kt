/*
 * One row pairing a request with a region; adapters convert both Int ids to and from stored Long
 * values.
 */
package com.cynelia.app.db

import app.cash.sqldelight.ColumnAdapter

public data class DbRequestSearchRegion(
  public val request_id: Int,
  public val region_id: Int,
) {
  public class Adapter(
    public val request_idAdapter: ColumnAdapter<Int, Long>,
    public val region_idAdapter: ColumnAdapter<Int, Long>,
  )
}
