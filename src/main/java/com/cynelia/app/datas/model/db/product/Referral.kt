package com.cynelia.app.datas.model.db.product

import com.cynelia.app.datas.model.db.contact.Contact
import com.cynelia.app.datas.model.db.user.User
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A referral (introducer) of a product: the contact or user, the fee amount or rate, and whether
 * the referrer has access.
 */
@Serializable
data class Referral(
    val contact: Contact? = null,
    val user: User? = null,
    val amount: Double? = null,
    val rate: Float? = null,
    val comment: String? = null,
    @SerialName("access_is")
    val accessIs: Int? = null,
    @SerialName("created_at")
    val createdAt: String? = null,
)
