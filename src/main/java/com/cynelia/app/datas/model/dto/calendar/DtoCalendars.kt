/*
 * Serializable API payload holding a list of Calendar objects, defaulting to an empty list when
 * the field is absent during decoding.
 */
package com.cynelia.app.datas.model.dto.calendar

import com.cynelia.app.datas.model.db.calendar.Calendar
import com.cynelia.app.datas.model.dto.DtoApi
import kotlinx.serialization.Serializable

@Serializable
data class DtoCalendars(
    val calendars: List<Calendar> = emptyList()
) : DtoApi()
