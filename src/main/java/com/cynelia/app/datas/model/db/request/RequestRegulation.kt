package com.cynelia.app.datas.model.db.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A regulation criterion of a request search: its "property_regulation" type and value.
 */
@Serializable
data class RequestRegulation(
    @SerialName("type_id")
    val typeId: Int? = null,
    val value: String? = null,
)
