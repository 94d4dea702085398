/*
 * Reports whether enough time has passed since the last saved skip time.
 */
package com.cynelia.app.useCases.forceUpdate

import com.cynelia.app.Injector
import kotlinx.datetime.Clock

class IsTimeSkipReachedUseCase {

    operator fun invoke(): Boolean {
        val time_skip = Injector.Storage.applicationStorage.provideDataLocaleStorage().loadData("time_skip")?.toLong() ?: 0L
        if (time_skip == 0L) {
            return true
        }

        // 57600 seconds is 16 hours, and a missing or zero saved time counts as already reached.
        return Clock.System.now().epochSeconds - time_skip >= 57600
    }
}
