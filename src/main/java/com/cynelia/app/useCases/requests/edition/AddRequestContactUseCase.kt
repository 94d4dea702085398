/*
 * Stores the chosen contact id, as text, under the "request_contact" key of the application-wide
 * local data storage.
 */
package com.cynelia.app.useCases.requests.edition

import com.cynelia.app.Injector

class AddRequestContactUseCase {

    operator fun invoke(contactId: Int) {
        Injector.Storage.applicationStorage.provideDataLocaleStorage().saveData(
            "request_contact", contactId.toString()
        )
    }
}
