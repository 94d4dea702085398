/*
 * Serializable record; type defaults to -1, and label, value, date and graph to null.
 */
package com.cynelia.app.datas.model.db.product

import kotlinx.serialization.Serializable

@Serializable
data class Regulation(
    val type: Int? = -1,
    val label: String? = null,
    val value: String? = null,
    val date: String? = null,
    val graph: String? = null
)
