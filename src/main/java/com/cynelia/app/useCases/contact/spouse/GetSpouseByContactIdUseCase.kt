/*
 * Looks up the spouse stored locally for a contact and maps it to the Spouse model.
 */
package com.cynelia.app.useCases.contact.spouse

import com.cynelia.app.Injector.Storage as STG
import com.cynelia.app.datas.manager.local.ContactLocal
import com.cynelia.app.datas.model.db.contact.Spouse

class GetSpouseByContactIdUseCase {

    operator fun invoke(contactId: Int?): Spouse? {
        // A null contact id returns null without touching storage. A contact with no stored spouse
        // also gives null.
        return contactId?.let { id ->
            STG.userStorage.provideContactSpouseLocalStorage().getContactSpouseByContactId(id)
                ?.let { dbSpouse ->
                    ContactLocal.toSpouse(dbSpouse)
                }
        }
    }

}
