/*
 * Serializable status record; name and state are required, while results, id and progress default
 * to null.
 */
package com.cynelia.app.ricoh

import kotlinx.serialization.Serializable

@Serializable
public data class Status(
    val name: String,
    val results: ResultsStatus? = null,
    val state: String,
    val id: String? = null,
    val progress: Progress? = null,
)
