/*
 * Serializable pair of an optional id and name, each null when absent.
 */
package com.cynelia.app.datas.model.db.agency

import kotlinx.serialization.Serializable

@Serializable
data class Subscription (
    val id: Int? = null,
    val name: String? = null
)
