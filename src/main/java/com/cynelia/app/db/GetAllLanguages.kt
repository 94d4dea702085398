/*
 * One query result row pairing a culture with its name.
 */
package com.cynelia.app.db

public data class GetAllLanguages(
  public val culture: String,
  public val name: String,
)
