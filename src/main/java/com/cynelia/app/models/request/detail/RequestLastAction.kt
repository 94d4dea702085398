package com.cynelia.app.models.request.detail

/**
 * A header card of the request detail: its label and value (the last action date).
 */
data class RequestLastAction(
    val label: String,
    val value: String,
)
