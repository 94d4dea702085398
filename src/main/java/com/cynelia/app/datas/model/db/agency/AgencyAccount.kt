/*
 * Serializable record with an id and name, each null when absent.
 */
package com.cynelia.app.datas.model.db.agency

import kotlinx.serialization.Serializable

@Serializable
data class AgencyAccount(

    val id: Int? = null,
    val name: String? = null,
)
