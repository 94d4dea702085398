/*
 * Builds bottom-action entries for reaching a contact and their spouse, either by email or by
 * mobile number. The contact is loaded from local storage by id and converted. Entries are
 * produced only when a spouse exists whose last name is non-empty. The contact's entry comes
 * first, then the spouse's entry.
 */
package com.cynelia.app.useCases.contact

import com.cynelia.app.Injector
import com.cynelia.app.datas.manager.local.ContactLocal
import com.cynelia.app.extensions.isNotNullOrEmpty
import com.cynelia.app.models.general.bottomAction.BottomActionItem
import com.cynelia.app.models.general.bottomAction.ContactsCommunication

class GetContactsListLinkedByIdUseCase {

    operator fun invoke(
        id: Int,
        type: ContactsCommunication
    ): List<BottomActionItem<ContactsCommunication>> {
        val list = mutableListOf<BottomActionItem<ContactsCommunication>>()
        val contact = ContactLocal.toContact(
            Injector.Storage.userStorage.provideContactLocalStorage().getContactById(id)
        )
        contact.spouse?.let {
            // Only the spouse's last name is checked. With no spouse, or a spouse whose last name
            // is empty, the returned list stays empty.
            if (it.lastName.isNotNullOrEmpty()) {
                list.add(
                    BottomActionItem(
                        value = getValue(
                            when (type) {
                                // MAIL picks the email address. Every other communication type,
                                // including SMS and WhatsApp, uses the mobile number.
                                ContactsCommunication.MAIL -> contact.email
                                else -> contact.mobile
                            }
                        ),
                        label = "${contact.firstName} ${contact.lastName}",
                        type = type
                    )
                )
                list.add(
                    BottomActionItem(
                        value = getValue(
                            when (type) {
                                ContactsCommunication.MAIL -> it.email
                                else -> it.mobile
                            }
                        ),
                        label = "${it.firstName} ${it.lastName}",
                        type = type,
                    )
                )
            }
        }

        return list
    }

    /**
     * A missing email or mobile becomes an empty string, so the entry is still added rather than
     * skipped.
     */
    private fun getValue(value: String?) = value ?: ""
}
