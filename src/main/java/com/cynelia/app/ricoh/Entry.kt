/*
 * Serializable record of one file with its URLs, size, dimensions, date-time text and processed
 * flag.
 */
package com.cynelia.app.ricoh

import kotlinx.serialization.Serializable

@Serializable
data class Entry(
    val name: String,
    val fileUrl: String,
    val size: Int,
    val dateTimeZone: String,
    val width: Int,
    val height: Int,
    val isProcessed: Boolean,
    val previewUrl: String
)
