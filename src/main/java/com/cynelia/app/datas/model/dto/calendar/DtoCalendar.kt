/*
 * Serializable API payload holding exactly one Calendar, inheriting from DtoApi.
 */
package com.cynelia.app.datas.model.dto.calendar

import com.cynelia.app.datas.model.db.calendar.Calendar
import com.cynelia.app.datas.model.dto.DtoApi
import kotlinx.serialization.Serializable

@Serializable
data class DtoCalendar(
    val calendar: Calendar
) : DtoApi()
