/*
 * Serializable status record in which missing input keys decode to their defaults: null, or 0 for
 * timeout.
 */
package com.cynelia.app.ricoh

import kotlinx.serialization.Serializable

@Serializable
data class ResultsStatus(
    val sessionId: String?=null, val timeout : Int = 0, val options: Options? = null,
    val fileUrl: String? = null
)
