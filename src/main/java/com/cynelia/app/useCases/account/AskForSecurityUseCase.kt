/*
 * Reports whether a security check is due: true when exit_time is absent or at least three whole
 * minutes old.
 */
package com.cynelia.app.useCases.account

import com.cynelia.app.Injector
import kotlinx.datetime.Clock
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.until

class AskForSecurityUseCase{

    operator fun invoke(): Boolean {
        val s = Injector.Storage.applicationStorage
            .provideDataLocaleStorage()
            .loadData("exit_time")
        return s?.let{
            // The stored string is read as epoch milliseconds; a non-numeric value makes toLong
            // throw.
            val timeInSecond = Instant.fromEpochMilliseconds(s.toLong())

            // Minutes are truncated, so 170 seconds elapsed gives 2 and the check is not yet due.
            val timeElapsed = timeInSecond.until(Clock.System.now(), DateTimeUnit.MINUTE, TimeZone.UTC)
            println("AskForSecurityUseCase timeElapsed:$timeElapsed")
            timeElapsed >= 3L
        } ?: true
    }
}
