/*
 * Builds a flow of the current account's calendar entries for a period that starts now and ends
 * one day later, both bounds sent as UTC dates to local calendar storage.
 */
package com.cynelia.app.useCases.calendar

import com.cynelia.app.Injector
import com.cynelia.app.db.GetCalendarsByPeriods
import com.cynelia.app.platforms.extensions.format
import com.cynelia.app.useCases.account.GetCurrentAccountIdUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.datetime.Clock
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.plus
import kotlinx.datetime.toLocalDateTime

class GetFlowCalendarEventsHomeUseCase {
    operator fun invoke(): Flow<List<GetCalendarsByPeriods>> {
        val startAt = Clock.System.now()
        val endAt = startAt.plus(1, DateTimeUnit.DAY, TimeZone.UTC)
        // With no current account, -1 is passed as the account id rather than returning early.
        val accountId = GetCurrentAccountIdUseCase().invoke()?.toInt() ?: -1
        return Injector.Storage.userStorage
            .provideCalendarsLocalStorage()
            .getFlowCalendarsByPeriods(
                accountId = accountId,
                dateStart = startAt.formatDate(),
                dateEnd = endAt.formatDate(),
            )
            .distinctUntilChanged()
    }

    /**
     * Keeps only the UTC date, so the range always spans today's and tomorrow's dates whatever the
     * current hour.
     */
    private fun Instant.formatDate(): String = toLocalDateTime(TimeZone.UTC).format("yyyy-MM-dd")
}
