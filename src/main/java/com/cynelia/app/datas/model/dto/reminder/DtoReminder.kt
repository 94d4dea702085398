/*
 * Serializable API payload that wraps one reminder; the field has no default, so it must be
 * present when decoding.
 */
package com.cynelia.app.datas.model.dto.reminder

import com.cynelia.app.datas.model.db.reminder.Reminder
import com.cynelia.app.datas.model.dto.DtoApi
import kotlinx.serialization.Serializable

@Serializable
data class DtoReminder(
    val reminder: Reminder
) : DtoApi()
