package com.cynelia.app.models.request.detail

/**
 * A header card of the request detail: its label and value (the number of actions).
 */
data class RequestAction(
    val label: String,
    val value: String,
)
