/*
 * Holds one account entry: id, label, optional image URL, kind and current flag, defaulting false.
 */
package com.cynelia.app.models.multiAccount

data class MultiAccount(
    val id: Int,
    val label: String,
    val imageUrl: String?,
    val type: MultiAccountType,
    val isCurrent: Boolean = false,
)
