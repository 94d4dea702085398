/*
 * Serializable record for a document: only the integer id is required, and every other field
 * decodes to null when absent.
 */
package com.cynelia.app.datas.model.db.common

import kotlinx.serialization.Serializable

@Serializable
data class Document(
    val id: Int,
    val name: String? = null,
    val url: String? = null,
    val size: Int? = null,
    val internet: String? = null,
    val extranet: String? = null,
    val private: String? = null,
)
