/*
 * Fetches one contact by id through the contact manager and returns null when the id is null or
 * the response carries an error.
 */
package com.cynelia.app.useCases.contact

import com.cynelia.app.datas.DataInjector
import com.cynelia.app.datas.model.db.contact.Contact
import com.cynelia.app.datas.model.entity.DataOneEntity

class FetchContactByIdUseCase {
    suspend operator fun invoke(contactId: Int?): Contact? =
        if (contactId != null) {
            val response = DataInjector.Manager.contactManager.getContact(contactId)
            // A response with no error must be a DataOneEntity holding a Contact, or a cast
            // throws.
            if (response.error == null) {
                (response as DataOneEntity).entity as Contact
            } else null
        } else null
}
