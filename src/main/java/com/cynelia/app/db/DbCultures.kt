/*
 * Holds one culture record as five non-null text fields.
 */
package com.cynelia.app.db

public data class DbCultures(
  public val culture: String,
  public val locale: String,
  public val language: String,
  public val name: String,
  public val region: String,
)
