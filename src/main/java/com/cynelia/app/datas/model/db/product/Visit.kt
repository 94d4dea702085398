/*
 * Models a visit record for kotlinx.serialization, mapping snake_case JSON keys to camelCase
 * properties; every field defaults to null, so absent keys decode without error.
 */
package com.cynelia.app.datas.model.db.product

import com.cynelia.app.datas.model.db.contact.Contact
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The nested contact decodes independently of contactId; nothing here checks that they match.
 */
@Serializable
data class Visit (

    @SerialName("contact_id")
    val contactId: Int? = null,

    val comment: String? = null,

    @SerialName("key_reference")
    val keyReference: String? = null,

    @SerialName("key_place_id")
    val keyPlaceId: Int? = null,

    @SerialName("signage_id")
    val signageId: Int? = null,

    @SerialName("signage_at")
    val signageAt: String? = null,

    val contact: Contact? = null
)
