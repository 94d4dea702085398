package com.cynelia.app.datas.model.db.calendar

import kotlinx.serialization.Serializable

/**
 * A user invited to a calendar event.
 */
@Serializable
data class Guest(
    val id: Int,
    val firstname: String? = null,
    val lastname: String? = null,
    val email: String? = null,
    val phone: String? = null,
    val mobile: String? = null,
)
