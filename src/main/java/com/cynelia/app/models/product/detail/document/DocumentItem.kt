/*
 * One document entry with optional size, url and extension; only status is a var, so it can change
 * in place without copy().
 */
package com.cynelia.app.models.product.detail.document

import com.cynelia.app.models.general.DocumentStatusType

data class DocumentItem(
    val id: Int,
    val name: String,
    val displayedName: String,
    val size: String? = null,
    val url: String? = null,
    val extension: String? = null,
    val selected: Boolean = false,
    var status: DocumentStatusType
)
