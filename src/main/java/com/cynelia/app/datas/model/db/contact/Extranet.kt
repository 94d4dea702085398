/*
 * Serializable record whose fields all have defaults; missing logs decode as an empty list.
 */
package com.cynelia.app.datas.model.db.contact

import kotlinx.serialization.Serializable

@Serializable
data class Extranet(
    val active: String? = null,
    val logs: List<Log> = emptyList(),
    val password: String? = null
)
