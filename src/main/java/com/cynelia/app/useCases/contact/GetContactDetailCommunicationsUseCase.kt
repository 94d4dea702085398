/*
 * Builds one bottom-action bloc for a single detail field of a contact, chosen by its bloc type. A
 * mobile yields call, SMS and WhatsApp items, a phone yields a call item, and a contact mail
 * yields an email item.
 */
package com.cynelia.app.useCases.contact

import com.cynelia.app.extensions.isNotNullOrEmpty
import com.cynelia.app.models.contact.ContactBlocType
import com.cynelia.app.models.general.bottomAction.BottomActionBloc
import com.cynelia.app.models.general.bottomAction.BottomActionItem
import com.cynelia.app.models.general.bottomAction.ContactsCommunication
import com.cynelia.app.storage.dictionary.Dictionary.Labels
import com.cynelia.app.useCases.catalog.general.GetDictionaryLabelUseCase

class GetContactDetailCommunicationsUseCase() {

    /**
     * Any other bloc type, or a null or empty value, returns the bloc with an empty item list; the
     * caller decides whether WhatsApp counts as installed.
     */
    operator fun invoke(contactBlocType: ContactBlocType, title: String, value: String?, isWhatsAppInstalled: Boolean): BottomActionBloc<ContactsCommunication> {
        // A new label use case is created on each call.
        val getDictionaryLabelUseCase: GetDictionaryLabelUseCase = GetDictionaryLabelUseCase()
        val list: MutableList<BottomActionItem<ContactsCommunication>> = mutableListOf()
        if (contactBlocType == ContactBlocType.Mobile) {
            value?.takeIf { it.isNotNullOrEmpty() }?.let {
                list += BottomActionItem(
                    label = getDictionaryLabelUseCase(Labels.mobile),
                    value = it,
                    type = ContactsCommunication.PHONE
                )
                list += BottomActionItem(
                    label = getDictionaryLabelUseCase(Labels.sms),
                    value = it,
                    type = ContactsCommunication.SMS
                )
                // When WhatsApp is reported missing, the item is disabled and its value is
                // replaced by the requires_application label.
                list += BottomActionItem(
                    label = "WhatsApp",
                    value = if (isWhatsAppInstalled) it else getDictionaryLabelUseCase(Labels.requires_application),
                    type = ContactsCommunication.WHATSAPP,
                    isEnabled = isWhatsAppInstalled
                )
            }
        } else if (contactBlocType == ContactBlocType.Phone) {
            value?.takeIf { it.isNotNullOrEmpty() }?.let {
                list += BottomActionItem(
                    label = getDictionaryLabelUseCase(Labels.call),
                    value = it,
                    type = ContactsCommunication.PHONE
                )
            }
        } else if (contactBlocType == ContactBlocType.MailContact) {
            value?.takeIf { it.isNotNullOrEmpty() }?.let {
                // Uses the email label, and the item type is always MAIL, since this use case has
                // no copy mode.
                list += BottomActionItem(
                    label = getDictionaryLabelUseCase(Labels.email),
                    value = it,
                    type = ContactsCommunication.MAIL
                )
            }
        }

        return BottomActionBloc(
            title = title,
            listItems = list.toList()
        )
    }

}
