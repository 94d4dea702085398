/*
 * Reads the stored skip count under nb_skip, or 3 when none is saved.
 */
package com.cynelia.app.useCases.forceUpdate

import com.cynelia.app.Injector

class GetNbSkipUseCase {

    operator fun invoke(): Int {
        return Injector.Storage.applicationStorage.provideDataLocaleStorage().loadData("nb_skip")?.toInt() ?: 3
    }
}
