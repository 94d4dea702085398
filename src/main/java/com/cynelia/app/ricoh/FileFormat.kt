/*
 * Serializable record pairing a type string with a width and height.
 */
package com.cynelia.app.ricoh

import kotlinx.serialization.Serializable

@Serializable
data class FileFormat(
    val type: String,
    val width: Int,
    val height: Int
)
