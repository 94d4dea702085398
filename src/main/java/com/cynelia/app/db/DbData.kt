/*
 * Holds one key and its string value, both non-null.
 */
package com.cynelia.app.db

public data class DbData(
  public val `key`: String,
  public val value_: String,
)
