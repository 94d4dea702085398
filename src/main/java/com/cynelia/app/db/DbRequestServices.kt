/*
 * One row pairing a request with a service; adapters convert both Int ids to and from stored Long
 * values.
 */
package com.cynelia.app.db

import app.cash.sqldelight.ColumnAdapter

public data class DbRequestServices(
  public val request_id: Int,
  public val service_id: Int,
) {
  public class Adapter(
    public val request_idAdapter: ColumnAdapter<Int, Long>,
    public val service_idAdapter: ColumnAdapter<Int, Long>,
  )
}
