/*
 * Immutable page window bounds plus the clamped page limit.
 */
package com.cynelia.app.models.common.pagination

data class PaginationData(
  val min: Int,
  val max: Int,
  val maxPage: Int,
)
