/*
 * Converts calendar events between the Calendar model and two row types: DbCalendar and the
 * GetCalendarsByPeriods query result. It also builds a default event for a new entry. Guests are
 * stored as a JSON array string in rows and as a list of Guest in the model. Default times come
 * from the system clock, formatted as text in the device's default time zone.
 */
package com.cynelia.app.datas.manager.local

import com.cynelia.app.datas.model.db.calendar.Calendar
import com.cynelia.app.datas.model.db.calendar.Guest
import com.cynelia.app.db.DbCalendar
import com.cynelia.app.db.GetCalendarsByPeriods
import com.cynelia.app.platforms.extensions.format
import com.cynelia.app.useCases.account.GetCurrentAccountIdUseCase

import kotlinx.datetime.Clock
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import kotlinx.datetime.plus
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

class CalendarLocal {
    companion object {
        /**
         * Current wall-clock time in the device's default zone.
         */
        private fun now() = Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault())

        /**
         * Adds one exact hour to the instant, then converts it to local time. At 14:05:30 local
         * the result is 15:05:30. Across a daylight-saving shift, the wall-clock gap can be two
         * hours or none.
         */
        private fun nowPlus1h() = Clock.System.now().plus(1, DateTimeUnit.HOUR, TimeZone.UTC).toLocalDateTime(TimeZone.currentSystemDefault())

        /**
         * The guests list is always encoded, so an empty list is stored as "[]".
         */
        fun toDbCalendars(calendar: Calendar) = with(calendar) { DbCalendar(
            id = id,
            reference = reference,
            contact_id = contactId,
            history_id = historyId,
            property_id = propertyId,
            user_id = userId,
            group_id = groupId,
            parent_id = parentId,
            start_at = startAt,
            end_at = endAt,
            start_tz = startTz,
            end_tz = endTz,
            subject = subject,
            location = location,
            description = description,
            repeat = repeat,
            repeat_end_at = repeatEndAt,
            created_by = createdBy,
            created_at = createdAt,
            updated_by = updatedBy,
            updated_at = updatedAt,
            guests = Json.encodeToString(ListSerializer(Guest.serializer()), guests)
        ) }

        /**
         * A null or empty guests column yields an empty list. Any other text must be a JSON array
         * of Guest, or decoding throws.
         */
        fun toCalendar(db: DbCalendar) = with(db) { Calendar(
            id = id,
            reference = reference,
            contactId = contact_id,
            historyId  = history_id,
            propertyId = property_id,
            userId  = user_id,
            groupId = group_id,
            parentId  = parent_id,
            startAt  = start_at,
            endAt = end_at,
            startTz = start_tz,
            endTz  = end_tz,
            subject = subject,
            location = location,
            description  = description,
            repeat   = repeat,
            repeatEndAt = repeat_end_at,
            createdAt = created_at,
            createdBy = created_by,
            updatedAt = updated_at,
            updatedBy = updated_by,
            guests = if (guests.isNullOrEmpty()) emptyList() else Json.decodeFromString(ListSerializer(Guest.serializer()), guests)
        ) }

        /**
         * Returns a one-hour event starting now, with id -1 and the current account id as userId.
         * now() is read separately for startAt, createdAt and updatedAt, so the three can differ
         * by a second if the clock ticks between calls. Both time zone fields are fixed to
         * "Europe/Paris".
         */
        fun newCalendar(): Calendar {
            return  Calendar(
                id = -1,
                userId = GetCurrentAccountIdUseCase().invoke()?.toInt(),
                startAt = now().format("yyyy-MM-dd HH:mm:ss"),
                endAt = nowPlus1h().format("yyyy-MM-dd HH:mm:ss"),
                startTz = "Europe/Paris",
                endTz = "Europe/Paris",
                createdAt = now().format("yyyy-MM-dd HH:mm:ss"),
                updatedAt = now().format("yyyy-MM-dd HH:mm:ss")
            )
        }

        /**
         * Same mapping as the DbCalendar overload, for rows from the GetCalendarsByPeriods query.
         * Keep the two in step when fields change.
         */
        fun toCalendar(db: GetCalendarsByPeriods) = with(db) { Calendar(
            id = id,
            reference = reference,
            contactId = contact_id,
            historyId  = history_id,
            propertyId = property_id,
            userId  = user_id,
            groupId = group_id,
            parentId  = parent_id,
            startAt  = start_at,
            endAt = end_at,
            startTz = start_tz,
            endTz  = end_tz,
            subject = subject,
            location = location,
            description  = description,
            repeat   = repeat,
            repeatEndAt = repeat_end_at,
            createdAt = created_at,
            createdBy = created_by,
            updatedAt = updated_at,
            updatedBy = updated_by,
            guests = if (guests.isNullOrEmpty()) emptyList() else Json.decodeFromString(ListSerializer(Guest.serializer()), guests)
        ) }
    }
}
