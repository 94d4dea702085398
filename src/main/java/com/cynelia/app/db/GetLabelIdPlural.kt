/*
 * One query result row carrying only a nullable name_plurial value.
 */
package com.cynelia.app.db

public data class GetLabelIdPlural(
  public val name_plurial: String?,
)
