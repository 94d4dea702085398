/*
 * One row pairing a request with a district; adapters convert both Int ids to and from stored Long
 * values.
 */
package com.cynelia.app.db

import app.cash.sqldelight.ColumnAdapter

public data class DbRequestSearchDistrict(
  public val request_id: Int,
  public val district_id: Int,
) {
  public class Adapter(
    public val request_idAdapter: ColumnAdapter<Int, Long>,
    public val district_idAdapter: ColumnAdapter<Int, Long>,
  )
}
