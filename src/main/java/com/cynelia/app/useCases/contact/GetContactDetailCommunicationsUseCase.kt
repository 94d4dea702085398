package com.cynelia.app.useCases.contact

import com.cynelia.app.extensions.isNotNullOrEmpty
import com.cynelia.app.models.contact.ContactBlocType
import com.cynelia.app.models.general.bottomAction.BottomActionBloc
import com.cynelia.app.models.general.bottomAction.BottomActionItem
import com.cynelia.app.models.general.bottomAction.ContactsCommunication
import com.cynelia.app.storage.dictionary.Dictionary.Labels
import com.cynelia.app.useCases.catalog.general.GetDictionaryLabelUseCase

/**
 * Builds one bloc for a single field of a contact detail screen; items are always actionable,
 * never COPY.
 */
class GetContactDetailCommunicationsUseCase() {

    /**
     * Any other bloc type, or a null or empty value, yields a bloc with the given title and no
     * items.
     */
    operator fun invoke(contactBlocType: ContactBlocType, title: String, value: String?, isWhatsAppInstalled: Boolean): BottomActionBloc<ContactsCommunication> {
        val getDictionaryLabelUseCase: GetDictionaryLabelUseCase = GetDictionaryLabelUseCase()
        val list: MutableList<BottomActionItem<ContactsCommunication>> = mutableListOf()
        if (contactBlocType == ContactBlocType.Mobile) {
            value?.takeIf { it.isNotNullOrEmpty() }?.let {
                list += BottomActionItem(
                    id = it,
                    description = getDictionaryLabelUseCase(Labels.mobile),
                    value = it,
                    typeCommunication = ContactsCommunication.PHONE
                )
                list += BottomActionItem(
                    id = it,
                    description = getDictionaryLabelUseCase(Labels.sms),
                    value = it,
                    typeCommunication = ContactsCommunication.SMS
                )
                // Listed but disabled when WhatsApp is not installed, with the "requires
                // application" label as its value.
                list += BottomActionItem(
                    id = it,
                    description = "WhatsApp",
                    value = if (isWhatsAppInstalled) it else getDictionaryLabelUseCase(Labels.requires_application),
                    typeCommunication = ContactsCommunication.WHATSAPP,
                    enable = isWhatsAppInstalled
                )
            }
        } else if (contactBlocType == ContactBlocType.Phone) {
            value?.takeIf { it.isNotNullOrEmpty() }?.let {
                list += BottomActionItem(
                    id = it,
                    description = getDictionaryLabelUseCase(Labels.call),
                    value = it,
                    typeCommunication = ContactsCommunication.PHONE
                )
            }
        } else if (contactBlocType == ContactBlocType.MailContact) {
            value?.takeIf { it.isNotNullOrEmpty() }?.let {
                // Uses the email label, unlike the mail label of the full communications sheet.
                list += BottomActionItem(
                    id = it,
                    description = getDictionaryLabelUseCase(Labels.email),
                    value = it,
                    typeCommunication = ContactsCommunication.MAIL
                )
            }
        }

        return BottomActionBloc(
            title = title,
            items = list.toList()
        )
    }

}
