/*
 * Stores the skip count as text under nb_skip, the key GetNbSkipUseCase reads.
 */
package com.cynelia.app.useCases.forceUpdate

import com.cynelia.app.Injector

class SaveNbSkipUseCase {

    operator fun invoke(nb: Int) {
        Injector.Storage.applicationStorage.provideDataLocaleStorage().saveData("nb_skip", nb.toString())
    }
}
