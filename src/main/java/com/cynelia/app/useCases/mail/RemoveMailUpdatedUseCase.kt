/*
 * Deletes the stored "mail_updated" value, so the has-updated check turns false afterwards.
 */
package com.cynelia.app.useCases.mail

import com.cynelia.app.Injector

class RemoveMailUpdatedUseCase {

    operator fun invoke() {
        Injector.Storage
            .applicationStorage
            .provideDataLocaleStorage()
            .removeKey("mail_updated")
    }

}
