package com.cynelia.app.models.request.detail

/**
 * A header card of the request detail: its label and value (the matching count).
 */
data class RequestCrossings(
    val label: String,
    val value: String,
)
