/*
 * Decodes product counts by status, plus matching data, from an API JSON response using
 * kotlinx.serialization, mapping snake_case keys onto camelCase properties.
 */
package com.cynelia.app.datas.model.dto.product

import com.cynelia.app.datas.model.db.product.Matches
import com.cynelia.app.datas.model.dto.DtoApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so a missing key decodes as null rather than zero. Matches has no
 * SerialName, so its JSON key is "matches".
 */
@Serializable
data class DtoProductCount(
    @SerialName("total_pending")
    val totalPending: Int? = null,
    @SerialName("total_general_in_progress")
    val totalGeneralInProgress: Int? = null,
    @SerialName("total_pending_approval")
    val totalPendingApproval: Int? = null,
    @SerialName("total_agreement")
    val totalAgreement: Int? = null,
    @SerialName("total_agreement_expired")
    val totalAgreementExpired: Int? = null,
    @SerialName("total_agreement_expired_soon")
    val totalAgreementExpiredSoon: Int? = null,
    val matches: Matches? = null,
) : DtoApi()
