/*
 * Serializable holder for a single completion value, which decodes to 0.0 when absent.
 */
package com.cynelia.app.ricoh

import kotlinx.serialization.Serializable

@Serializable
data class Progress(
    val completion: Double = 0.0,
)
