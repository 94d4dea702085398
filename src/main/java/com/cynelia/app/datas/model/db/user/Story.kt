/*
 * Serializable story title, content and culture; missing keys decode as empty strings.
 */
package com.cynelia.app.datas.model.db.user

import kotlinx.serialization.Serializable

@Serializable
data class Story(
    val culture: String? = "",
    val title: String? = "",
    val content: String? = "",
)
