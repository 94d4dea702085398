/*
 * Carries mailing subscription data that kotlinx.serialization decodes; every field defaults to
 * null when its key is absent.
 */
package com.cynelia.app.datas.model.db.contact

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The subscribe and unsubscribe times stay raw strings and are never parsed as dates here.
 */
@Serializable
data class Mailing(
    val subscription: Int? = null,
    @SerialName("subscription_id") val subscriptionId: Int? = null,
    @SerialName("subscribe_at") val subscribeAt: String? = null,
    @SerialName("unsubscribe_at") val unsubscribeAt: String? = null
)
