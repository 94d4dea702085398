/*
 * Holds one row of book property data, keyed by a required book id, with the address parts and the
 * other ids all nullable.
 */
package com.cynelia.app.db

import app.cash.sqldelight.ColumnAdapter

public data class DbBookProperty(
  public val book_id: Int,
  public val property_id: Int?,
  public val type_id: Int?,
  public val address1: String?,
  public val address2: String?,
  public val zipcode: String?,
  public val country: String?,
  public val city_id: Int?,
) {
  /**
   * Supplies the Int-to-Long converters for the four integer columns; the text columns need none.
   */
  public class Adapter(
    public val book_idAdapter: ColumnAdapter<Int, Long>,
    public val property_idAdapter: ColumnAdapter<Int, Long>,
    public val type_idAdapter: ColumnAdapter<Int, Long>,
    public val city_idAdapter: ColumnAdapter<Int, Long>,
  )
}
