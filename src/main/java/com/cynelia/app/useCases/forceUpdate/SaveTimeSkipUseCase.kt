/*
 * Records the current time in epoch seconds under time_skip, the value from which
 * IsTimeSkipReachedUseCase measures its 57600-second window.
 */
package com.cynelia.app.useCases.forceUpdate

import com.cynelia.app.Injector
import kotlinx.datetime.Clock

class SaveTimeSkipUseCase {

    operator fun invoke() {
        val time_skip_limit = Clock.System.now().epochSeconds
        Injector.Storage.applicationStorage.provideDataLocaleStorage()
            .saveData("time_skip", time_skip_limit.toString())
    }
}
