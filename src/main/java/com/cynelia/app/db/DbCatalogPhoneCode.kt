/*
 * Row of a country string and an Int code; the Adapter stores that code as a Long.
 */
package com.cynelia.app.db

import app.cash.sqldelight.ColumnAdapter

public data class DbCatalogPhoneCode(
  public val country: String,
  public val code: Int,
) {
  public class Adapter(
    public val codeAdapter: ColumnAdapter<Int, Long>,
  )
}
