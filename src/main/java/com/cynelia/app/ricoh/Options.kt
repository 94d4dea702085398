/*
 * Serializable snapshot of remaining pictures, space totals and file formats; fields absent from
 * the input decode to zero or null.
 */
package com.cynelia.app.ricoh

import kotlinx.serialization.Serializable

@Serializable
data class Options(
    val remainingPictures: Int = 0,
    val remainingSpace: Long = 0,
    val totalSpace: Long = 0,
    val fileFormat: FileFormat? = null,
    val fileFormatSupport: List<FileFormat>? = null,
)
