package com.cynelia.app.datas.model.db.document

import com.cynelia.app.datas.model.entity.ApiEntity

/**
 * Result of a document deletion: the id the server answered with, or its error.
 */
data class Document(
    override val id: Int,
    val error: String? = null,
    val errorDescription: String? = null,
) : ApiEntity
