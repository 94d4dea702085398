package com.cynelia.app.models.request

/**
 * The status of a request as shown: its label and kind.
 */
data class RequestStatus(
    val value: String,
    val type: RequestStatusType,
)
