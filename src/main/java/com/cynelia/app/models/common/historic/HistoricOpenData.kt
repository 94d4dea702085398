/*
 * Serializable payload of a type tag plus four ids, each defaulting to -1.
 */
package com.cynelia.app.models.common.historic

import kotlinx.serialization.Serializable

@Serializable
data class HistoricOpenData(
  val contactId: Int = -1,
  val productId: Int = -1,
  val requestId: Int = -1,
  val residenceId: Int = -1,
  val type: HistoricOpenType,
)
