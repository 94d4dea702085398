/*
 * Holds a set of optional counters for leads, requests, products, agreements, contacts, users,
 * networks and agencies, tagged with a required scope string, as one serializable ApiEntity
 * record.
 */
package com.cynelia.app.datas.model.db.home

import com.cynelia.app.datas.model.entity.ApiEntity
import kotlinx.serialization.Serializable

/**
 * When decoding, kotlinx serialization fills absent fields from their defaults, so only scope must
 * be present. Any missing counter stays null, and a missing id becomes -1.
 */
@Serializable
data class HomeCount(
    override val id: Int = -1,
    val scope: String,
    val leadTotalItems: Int? = null,
    val leadToAffect: Int? = null,
    val leadPending: Int? = null,
    val requestTotalItems: Int? = null,
    val requestCrossingToDo: Int? = null,
    val requestIncomplete: Int? = null,
    val generalInProgress: Int? = null,
    val productTotalItems: Int? = null,
    val productPending: Int? = null,
    val productPendingApproval: Int? = null,
    val agreementExpired: Int? = null,
    val agreementExpiredSoon: Int? = null,
    val totalAgreement: Int? = null,
    val contactTotalItems: Int? = null,
    val userTotalItems: Int? = null,
    val networkTotalItems: Int? = null,
    val agencyTotalItems: Int? = null
) : ApiEntity
