/*
 * Records a contact as visited, skipping duplicates and capping the history at ten entries.
 */
package com.cynelia.app.useCases.contact.visited

import com.cynelia.app.Injector.Storage as STG

class UpdateContactVisitedUseCase {

    operator fun invoke(id: Int) {

        val storage = STG.userStorage.provideContactVisitedLocalStorage()

        // A contact that is already stored is left where it is, and it is not saved again.
        if(storage.contactAlreadyVisited(id)) return

        // Keep at most 10 recently visited contacts
        if(storage.count() == 10L) {
            storage.deleteOldestContact()
        }

        storage.saveContactVisited(id)

    }

}
