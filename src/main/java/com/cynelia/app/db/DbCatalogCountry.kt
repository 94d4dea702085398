/*
 * Immutable country catalog row, in which only code is non-null.
 */
package com.cynelia.app.db

public data class DbCatalogCountry(
  public val code: String,
  public val lang: String?,
  public val name: String?,
)
