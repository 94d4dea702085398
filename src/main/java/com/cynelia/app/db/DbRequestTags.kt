/*
 * One row pairing a request with a tag; adapters convert both Int ids to and from stored Long
 * values.
 */
package com.cynelia.app.db

import app.cash.sqldelight.ColumnAdapter

public data class DbRequestTags(
  public val request_id: Int,
  public val tag_id: Int,
) {
  public class Adapter(
    public val request_idAdapter: ColumnAdapter<Int, Long>,
    public val tag_idAdapter: ColumnAdapter<Int, Long>,
  )
}
