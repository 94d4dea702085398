/*
 * Serializable contact action with a label and an icon; id falls back to -1 when absent.
 */
package com.cynelia.app.models.contact

import kotlinx.serialization.Serializable

@Serializable
data class ContactAction(
    val id: Int = -1,
    val label: String,
    val iconType: ContactIconType,
)
