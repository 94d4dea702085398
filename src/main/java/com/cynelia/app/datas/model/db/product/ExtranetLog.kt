package com.cynelia.app.datas.model.db.product

import com.cynelia.app.datas.model.db.contact.Contact
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Visits of a contact to the product on the extranet: access count, first and last access.
 */
@Serializable
data class ExtranetLog(
    val contact: Contact? = null,
    val num: Int? = null,
    @SerialName("created_at")
    val createdAt: String? = null,
    @SerialName("updated_at")
    val updatedAt: String? = null,
)
