/*
 * Saves a crossing through the user's crossing local storage.
 */
package com.cynelia.app.useCases.crossing

import com.cynelia.app.Injector.Storage as STG
import com.cynelia.app.db.DbCrossing

class SaveCrossingUseCase {

    operator fun invoke(crossing: DbCrossing) {
        STG.userStorage.provideCrossingLocalStorage().saveCrossing(crossing)
    }

}
