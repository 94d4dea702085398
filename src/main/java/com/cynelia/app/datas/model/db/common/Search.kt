/*
 * Serializable wrapper for a list of integer ids, which decoding requires because it has no
 * default.
 */
package com.cynelia.app.datas.model.db.common

import kotlinx.serialization.Serializable

@Serializable
data class Search(
    val id: List<Int>
)
