/*
 * Serializable model pairing a type string with its Properties object.
 */
package com.cynelia.app.datas.model.db.location

import kotlinx.serialization.Serializable

@Serializable
data class Feature(
    val type: String,
    val properties: Properties
)
