/*
 * A kotlinx-serializable id and label pair; decoding sets checked to false when the field is
 * absent.
 */
package com.cynelia.app.models.product.detail.edition

import kotlinx.serialization.Serializable

@Serializable
data class ChoiceItem(
    val id: Int,
    val label: String,
    val checked: Boolean = false
)
