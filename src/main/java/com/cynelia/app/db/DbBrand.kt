/*
 * Holds one brand row: a required id, an optional account id, and nullable text fields for the
 * name, templates, logos and URLs.
 */
package com.cynelia.app.db

import app.cash.sqldelight.ColumnAdapter

public data class DbBrand(
  public val id: Int,
  public val account_id: Int?,
  public val name: String?,
  public val template: String?,
  public val extranet_template: String?,
  public val logo: String?,
  public val logo_svg: String?,
  public val website_url: String?,
  public val software_url: String?,
) {
  /**
   * Only the two integer columns get Int-to-Long converters.
   */
  public class Adapter(
    public val idAdapter: ColumnAdapter<Int, Long>,
    public val account_idAdapter: ColumnAdapter<Int, Long>,
  )
}
