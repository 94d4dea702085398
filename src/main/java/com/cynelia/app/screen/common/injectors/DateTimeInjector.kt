package com.cynelia.app.screen.common.injectors

import com.cynelia.app.extensions.toLDT
import com.cynelia.app.platforms.extensions.format

import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDate
import kotlinx.datetime.toLocalDateTime

object DateTimeInjector {

    const val DEFAULT_FORMAT_DATE_TIME = "dd/MM/yy - HH:mm"
    const val DEFAULT_FORMAT_DATE = "dd/MM/yy"
    const val DEFAULT_FORMAT_TIME = "HH:mm"

    fun getCurrentDateTimeLong(): Long = Clock.System.now().toEpochMilliseconds()

    /**
     * get current date_time with format
     * @param format const format date used for etc :
     *               [DateTimeInjector.DEFAULT_FORMAT_DATE_TIME] ||
     *               [DateTimeInjector.DEFAULT_FORMAT_DATE] ||
     *               [DateTimeInjector.DEFAULT_FORMAT_TIME]
     */
    fun getCurrentFormattedDateTime(format: String): String {
        return Clock.System.now().toLocalDateTime(TimeZone.UTC).format(format)
    }

    fun getHour(time: Long): Int = Instant.fromEpochMilliseconds(time).toLocalDateTime(TimeZone.UTC).hour
    fun getMinute(time: Long): Int = Instant.fromEpochMilliseconds(time).toLocalDateTime(TimeZone.UTC).minute

    /**
     * Null and empty input are handled alike: the current time when nowIfNull is true, otherwise
     * 0.
     */
    fun toLong(dat: String?, nowIfNull: Boolean = true): Long {
        return dat?.let { date ->
            if (date.isEmpty()) {
                if (nowIfNull) {
                    getCurrentDateTimeLong()
                } else {
                    0L
                }
            } else {
                // Parsed as an ISO date and taken at 00:00 UTC, so "2024-03-05" maps to that day's
                // midnight UTC in epoch milliseconds.
                date.take(10) // yyyy-MM-dd, a time part left out
                    .toLocalDate()
                    .atStartOfDayIn(TimeZone.UTC)
                    .toEpochMilliseconds()
            }
        } ?: if (nowIfNull) {
            getCurrentDateTimeLong()
        } else {
            0L
        }
    }

    /**
     * Same conversion as toLong, but null or empty input gives null instead of a substitute value.
     */
    fun toLongNullable(dat: String?): Long? {
        return if (dat != null && dat.isNotEmpty()) {
            dat.take(10) // yyyy-MM-dd, a time part left out
                .toLocalDate()
                .atStartOfDayIn(TimeZone.UTC)
                .toEpochMilliseconds()
        } else {
            null
        }
    }

    /**
     * Null input or fewer than three dash-separated parts return the current time with its time of
     * day, not a midnight value.
     */
    fun toLongWithFormatYYYYMMDD(value: String?): Long {
        if (value == null) return Clock.System.now().toEpochMilliseconds()
        val dateSplit = value.split("-")
        return if (dateSplit.size >= 3) {
            // Extra parts beyond the third are ignored, so "2024-03-05-x" still yields midnight
            // UTC on 5 March.
            return LocalDateTime(
                year = dateSplit[0].toInt(),
                monthNumber = dateSplit[1].toInt(),
                dayOfMonth = dateSplit[2].toInt(),
                hour = 0,
                minute = 0,
                second = 0,
                nanosecond = 0,
            ).toInstant(TimeZone.UTC).toEpochMilliseconds()
        } else {
            Clock.System.now().toLocalDateTime(TimeZone.UTC).toInstant(TimeZone.UTC).toEpochMilliseconds()
        }
    }

    /** REMOVE h m s
     * convert the given date (or now) to Long at 00:00:00 UTC
     */
    fun toDateTimeWithoutHM(time: Long?): Long {
        // get date in long format
        val dateTimeNullable = time ?: getCurrentDateTimeLong()
        // get date in LocalDateTime format
        val dateTime = Instant.fromEpochMilliseconds(dateTimeNullable).toLocalDateTime(TimeZone.UTC)
        // convert date to Long and only have d/m/y
        return LocalDateTime(
            year = dateTime.year,
            monthNumber = dateTime.monthNumber,
            dayOfMonth = dateTime.dayOfMonth,
            hour = 0,
            minute = 0,
            second = 0,
            nanosecond = 0,
        ).toInstant(TimeZone.UTC).toEpochMilliseconds()
    }

    /**
     * convert hour and minute of the current day (UTC) in Long
     */
    fun convertHMToLong(hour: Int, minute: Int): Long {
        // Uses the current UTC day, so near midnight the local day may differ from the day chosen.
        val dateTime = Clock.System.now().toLocalDateTime(TimeZone.UTC)
        return LocalDateTime(
            year = dateTime.year,
            monthNumber = dateTime.monthNumber,
            dayOfMonth = dateTime.dayOfMonth,
            hour = hour,
            minute = minute,
            second = 0,
            nanosecond = 0,
        ).toInstant(TimeZone.UTC).toEpochMilliseconds()
    }

    /**
     * return date format, default dd/MM/yy - HH:mm
     * @param format const format date : [DEFAULT_FORMAT_DATE_TIME] || [DEFAULT_FORMAT_DATE] || [DEFAULT_FORMAT_TIME]
     * @return formatted date, "" if null
     */
    fun formatLong(timeStamp: Long?, format: String = DEFAULT_FORMAT_DATE_TIME): String {
        return if (timeStamp == null) {
            ""
        } else {
            // Formatted in UTC, so a timestamp produced from local midnight elsewhere can show the
            // previous or next day.
            Instant.fromEpochMilliseconds(timeStamp).toLocalDateTime(TimeZone.UTC).format(format)
        }
    }

    /**
     * return date format dd/MM/yy
     * @param format const format date : [DEFAULT_FORMAT_DATE_TIME] || [DEFAULT_FORMAT_DATE] || [DEFAULT_FORMAT_TIME]
     * @return formatted date, "" if null or empty
     */
    fun formatDateTimeApp(dat: String?, format: String = DEFAULT_FORMAT_DATE): String {
        return if (dat.isNullOrEmpty()) {
            ""
        } else {
            // Only null and empty are turned into ""; any other string has to be in a form toLDT
            // accepts.
            dat.toLDT().format(format)
        }
    }

    /**
     * Format value YYYY-MM-DD by default format
     * @param format const format date : [DEFAULT_FORMAT_DATE_TIME] || [DEFAULT_FORMAT_DATE] || [DEFAULT_FORMAT_TIME]
     * @return formatted date, "" if null
     */
    fun formatWithValueYYYYMMDD(value: String?, format: String = DEFAULT_FORMAT_DATE): String {
        if (value == null) return ""
        val dateSplit = value.split('-')
        // With fewer than three parts the current UTC date is formatted rather than "", unlike the
        // null case, which returns "".
        return if (dateSplit.size >= 3) {
            LocalDateTime(
                year = dateSplit[0].toInt(),
                monthNumber = dateSplit[1].toInt(),
                dayOfMonth = dateSplit[2].toInt(),
                hour = 0,
                minute = 0,
                second = 0,
                nanosecond = 0,
            ).format(format)
        } else {
            Clock.System.now().toLocalDateTime(TimeZone.UTC).format(format)
        }
    }
}
