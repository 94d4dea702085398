/*
 * Partner record for kotlinx.serialization; every field has a default, so an empty JSON object
 * decodes.
 */
package com.cynelia.app.datas.model.db.agency

import kotlinx.serialization.Serializable

@Serializable
data class Partner(
    val type: Int? = null,
    val name: String? = "",
    val reference: String? = "",
    val amount: Int = 0,
    val currency: String? = ""
)
