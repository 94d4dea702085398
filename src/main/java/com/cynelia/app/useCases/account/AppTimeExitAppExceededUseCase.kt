/*
 * Decides whether at least three minutes have passed since the timestamp stored under exit_time in
 * local data storage.
 */
package com.cynelia.app.useCases.account

import com.cynelia.app.Injector
import kotlinx.datetime.Clock
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.until

class AppTimeExitAppExceededUseCase {

    operator fun invoke(): Boolean {
        val s = Injector.Storage.applicationStorage
            .provideDataLocaleStorage()
            .loadData("exit_time")
        // With nothing stored the result is true; a stored value that is not a number makes toLong
        // throw.
        return s?.let {
            val timeInSecond = Instant.fromEpochMilliseconds(s.toLong())

            // until counts whole minutes in UTC, so 2 min 59 s gives 2 and returns false, while
            // exactly 3 min returns true.
            val timeElapsed =
                timeInSecond.until(Clock.System.now(), DateTimeUnit.MINUTE, TimeZone.UTC)
            println("AppTimeExitAppExceededUseCase timeElapsed:$timeElapsed")
            timeElapsed >= 3L
        } ?: true
    }
}
