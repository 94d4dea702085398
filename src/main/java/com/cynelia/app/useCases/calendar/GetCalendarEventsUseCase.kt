/*
 * Returns the current account's calendar entries between the request's start and end search
 * parameters, read from local calendar storage; when there is no current account it returns an
 * empty list.
 */
package com.cynelia.app.useCases.calendar

import com.cynelia.app.Injector
import com.cynelia.app.datas.model.entity.RequestEntity
import com.cynelia.app.db.GetCalendarsByPeriods
import com.cynelia.app.useCases.account.GetCurrentAccountIdUseCase

class GetCalendarEventsUseCase {
    operator fun invoke(entityRequest: RequestEntity): List<GetCalendarsByPeriods> {
        val accountId = GetCurrentAccountIdUseCase().invoke()
        accountId?.let {
            // A missing parameter becomes an empty string, which is passed to the storage query
            // unchanged as that period bound.
            val dateStart = entityRequest.getParamValue(entry = "search[start_at_min]") ?: ""
            val dateEnd = entityRequest.getParamValue(entry = "search[start_at_max]") ?: ""
            return Injector.Storage.userStorage
                .provideCalendarsLocalStorage()
                .getCalendarsByPeriods(
                    accountId = it.toInt(),
                    dateStart = dateStart,
                    dateEnd = dateEnd,
                )
        }
        return emptyList()
    }
}
