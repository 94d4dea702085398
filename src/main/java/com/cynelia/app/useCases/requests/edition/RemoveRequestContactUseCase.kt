/*
 * Deletes the "request_contact" key that AddRequestContactUseCase writes and
 * GetFlowRequestContactUseCase observes.
 */
package com.cynelia.app.useCases.requests.edition

import com.cynelia.app.Injector

class RemoveRequestContactUseCase {

    operator fun invoke() {
        Injector.Storage.applicationStorage.provideDataLocaleStorage().removeKey("request_contact")
    }
}
