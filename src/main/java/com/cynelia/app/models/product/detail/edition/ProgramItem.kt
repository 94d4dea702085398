/*
 * Serializable edition program entry whose fields, price included, are all plain strings.
 */
package com.cynelia.app.models.product.detail.edition

import kotlinx.serialization.Serializable

@Serializable
data class ProgramItem(
    val imgUrl: String,
    val title: String,
    val ref: String,
    val step: String,
    val price: String
)
