/*
 * Stores the given HTML string under "mail_updated", where the other mail-updated use cases read
 * it.
 */
package com.cynelia.app.useCases.mail

import com.cynelia.app.Injector

class SaveMailUpdatedUseCase {

    operator fun invoke(html: String) {
        Injector.Storage
            .applicationStorage
            .provideDataLocaleStorage()
            .saveData("mail_updated", html)
    }

}
