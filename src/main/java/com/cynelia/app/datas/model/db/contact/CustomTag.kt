/*
 * Serializable tag record; both fields default to null, so absent keys still decode.
 */
package com.cynelia.app.datas.model.db.contact

import kotlinx.serialization.Serializable

@Serializable
data class CustomTag(
    val id: Int? = null,
    val name: String? = null
)
