/*
 * Holds an access record decoded with kotlinx.serialization: raw-string first and last access
 * times, an access count, and property and crawler ids.
 */
package com.cynelia.app.datas.model.db.contact

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each field defaults to null, so JSON missing any key still decodes.
 */
@Serializable
data class Log(

    @SerialName("first_access_at")
    val firstAccessAt: String? = null,

    @SerialName("last_access_at")
    val lastAccessAt: String? = null,

    @SerialName("number_of_access")
    val numberOfAccess: Int? = null,

    @SerialName("property_id")
    val propertyId: Int? = null,

    @SerialName("crawler_id")
    val crawlerId: Int? = null
)
