/*
 * Deletes the stored mail receivers, so later reads return an empty list.
 */
package com.cynelia.app.useCases.mail

import com.cynelia.app.Injector

class RemoveAllMailReceiverUseCase {

    operator fun invoke() {
        Injector.Storage
            .applicationStorage
            .provideDataLocaleStorage()
            .removeKey("mail_receivers")
    }

}
