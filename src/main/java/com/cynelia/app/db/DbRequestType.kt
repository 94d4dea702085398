/*
 * One row pairing a request with a type; adapters convert both Int ids to and from stored Long
 * values.
 */
package com.cynelia.app.db

import app.cash.sqldelight.ColumnAdapter

public data class DbRequestType(
  public val request_id: Int,
  public val type_id: Int,
) {
  public class Adapter(
    public val request_idAdapter: ColumnAdapter<Int, Long>,
    public val type_idAdapter: ColumnAdapter<Int, Long>,
  )
}
