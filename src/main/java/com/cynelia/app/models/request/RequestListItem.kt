/*
 * Holds the display values of one request row in a list, including features, price, user, crossing
 * counts and status.
 */
package com.cynelia.app.models.request

import com.cynelia.app.models.common.Choice

/**
 * Only id has no default. requestId defaults to -1, the text fields default to "", and status
 * defaults to an empty value of type INACTIVE.
 */
data class RequestListItem(
    val id: Int,
    val requestId: Int = -1,
    val contact: String = "",
    val agency: String = "",
    val description: String = "",
    val features: List<Choice> = emptyList(),
    val price: String = "",
    val userName: String? = null,
    val userDate: String = "",
    val crossingCntCompany: String? = null,
    val crossingCntCompanyAll: String? = null,
    val status: RequestStatus = RequestStatus(
        value = "",
        type = RequestStatusType.INACTIVE
    )
)
