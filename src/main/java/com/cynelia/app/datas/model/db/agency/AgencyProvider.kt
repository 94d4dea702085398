/*
 * Serializable provider record; SerialName maps snake_case keys like exchange_id to camelCase
 * properties.
 */
package com.cynelia.app.datas.model.db.agency

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field has a default; absent id becomes -1, others null.
 */
@Serializable
data class AgencyProvider(

    val id: Int = -1,

    @SerialName("exchange_id")
    val exchangeId: Int? = null,


    @SerialName("type_id")
    val typeId: Int? = null,

    val name: String? = null,

    @SerialName("picture_url")
    val pictureUrl: String? = null,

    @SerialName("exchange_name")
    val exchangeName: String? = null

)
