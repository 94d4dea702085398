/*
 * Loads one stored contact by id and converts it to the domain model.
 */
package com.cynelia.app.useCases.contact

import com.cynelia.app.Injector
import com.cynelia.app.datas.manager.local.ContactLocal
import com.cynelia.app.datas.model.db.contact.Contact

/**
 * Reads a stored contact the caller knows to exist; an unknown id throws, unlike
 * GetContactNullableByIdUseCase.
 */
class GetContactByIdUseCase {

    /**
     * There is no null handling: the storage result goes straight into toContact.
     */
    operator fun invoke(id: Int): Contact =
        ContactLocal.toContact(Injector.Storage.userStorage.provideContactLocalStorage().getContactById(id))
}
