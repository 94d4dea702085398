/*
 * Decides whether the opinion popup should show. It requires a French agency and French language,
 * and it is true only on the second counted launch. Each call before the counter reaches 3 also
 * advances it, so calling it has a side effect.
 */
package com.cynelia.app.useCases.account.opinion

import com.cynelia.app.Injector
import com.cynelia.app.useCases.account.GetCurrentAgencyUseCase
import com.cynelia.app.useCases.account.GetCurrentLanguageUseCase

class PopupOpinionMustBeDisplayedUseCase {
    operator fun invoke(): Boolean {
        GetCurrentAgencyUseCase().invoke()?.let {
            // A missing agency skips this check. An agency whose country is null fails it, because
            // null is not equal to "fr".
            if (it.country?.lowercase() != "fr") return false
        }

        if (GetCurrentLanguageUseCase().invoke() != "fr") return false

        // The counter starts at 1 when the key is unset.
        val nbLaunch = Injector.Storage.applicationStorage.provideDataLocaleStorage()
            .loadDataDefault("opinion_nb_launch", "1").toInt()

        println("opinion nb launch: $nbLaunch")

        // Stored 1 is saved as 2 and returns false. Stored 2 is saved as 3 and returns true. From
        // 3 on, nothing is written and the result is false.
        if (nbLaunch <= 2) {
            Injector.Storage.applicationStorage.provideDataLocaleStorage()
                .saveData("opinion_nb_launch", (nbLaunch + 1).toString())
            return nbLaunch == 2
        }

        return false
    }
}
