/*
 * Holds one request-to-proximity link row; its Adapter converts both Int ids to and from stored
 * Long values.
 */
package com.cynelia.app.db

import app.cash.sqldelight.ColumnAdapter

data class DbRequestProximities(
  val request_id: Int,
  val proximity_id: Int,
) {
  public class Adapter(
    public val request_idAdapter: ColumnAdapter<Int, Long>,
    public val proximity_idAdapter: ColumnAdapter<Int, Long>,
  )
}
