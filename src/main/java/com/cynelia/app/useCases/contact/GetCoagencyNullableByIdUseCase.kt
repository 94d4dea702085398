/*
 * Looks up a stored contact that is allowed to act as a co-agency for a given open type, and
 * returns null when there is none.
 */
package com.cynelia.app.useCases.contact

import com.cynelia.app.Injector
import com.cynelia.app.datas.manager.local.ContactLocal
import com.cynelia.app.datas.model.db.contact.Contact
import com.cynelia.app.models.contact.ContactOpenType

/**
 * A stored contact that may act as co-agency for the open type: a request's co-agency must have
 * activity 2, a product's one of the co-agency activities (the same ids as the co-agency
 * contact filters), any other type takes the contact whatever its activity.
 */
class GetCoagencyNullableByIdUseCase {

    /**
     * A null id returns null without touching the storage, and so does a contact that the lookup
     * rejects.
     */
    operator fun invoke(id: Int?, type: ContactOpenType): Contact? = id?.let {
        // The open type becomes the rule code that the storage lookup filters by: 1 for a request,
        // 2 for a product and 0 for every other type.
        val activityRule = when (type) {
            ContactOpenType.CO_AGENCY_REQUEST -> 1L
            ContactOpenType.CO_AGENCY_PRODUCT -> 2L
            else -> 0L
        }
        Injector.Storage.userStorage.provideContactLocalStorage().getCoAgencyNullableById(it, activityRule)
            ?.let { contact -> ContactLocal.toContact(contact) }
    }
}
