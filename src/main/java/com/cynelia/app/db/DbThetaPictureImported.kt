/*
 * Holds a folder and a name as an immutable pair compared by value.
 */
package com.cynelia.app.db

public data class DbThetaPictureImported(
  public val folder: String,
  public val name: String,
)
