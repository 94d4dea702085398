/*
 * Fetches a contact from local storage by id and maps the stored record to the Contact model.
 */
package com.cynelia.app.useCases.contact

import com.cynelia.app.Injector
import com.cynelia.app.datas.manager.local.ContactLocal
import com.cynelia.app.datas.model.db.contact.Contact

class GetContactNullableByIdUseCase {

    /**
     * A null id or an id with no stored record yields null, and no conversion is done.
     */
    operator fun invoke(id: Int?): Contact? = id?.let {
        Injector.Storage.userStorage.provideContactLocalStorage().getContactNullableById(it)
            ?.let { contact -> ContactLocal.toContact(contact) }
    }
}
