/*
 * Builds the recently visited contact list by resolving each stored visited id into a full
 * Contact.
 */
package com.cynelia.app.useCases.contact.visited

import com.cynelia.app.Injector.Storage as STG
import com.cynelia.app.datas.model.db.contact.Contact
import com.cynelia.app.useCases.contact.GetContactNullableByIdUseCase

class GetContactVisitedUseCase(
    private val getContactByIdUseCase: GetContactNullableByIdUseCase = GetContactNullableByIdUseCase()
) {

    operator fun invoke(): List<Contact> {
        return STG.userStorage.provideContactVisitedLocalStorage()
            .getContactVisited()
            .mapNotNull { visited ->
                getContactByIdUseCase(visited.id)
            }
    }

}
