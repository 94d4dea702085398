/*
 * Builds a BottomActionBloc of contact actions for one user read from local storage. A non-empty
 * mobile adds PHONE, SMS and WHATSAPP items, a landline adds another PHONE item and an email adds
 * a MAIL item, in that order. The WhatsApp item shows a number formatted to E.164 for the agency's
 * country when one exists, and it is enabled only if WhatsApp can be opened. The bloc is titled
 * with the last name as stored, or an empty string when no user is found, in which case the list
 * is empty.
 */
package com.cynelia.app.useCases.user

import com.cynelia.app.Injector
import com.cynelia.app.extensions.isNotNullOrEmpty
import com.cynelia.app.models.general.bottomAction.BottomActionBloc
import com.cynelia.app.models.general.bottomAction.BottomActionItem
import com.cynelia.app.models.general.bottomAction.ContactsCommunication
import com.cynelia.app.models.share.ShareType
import com.cynelia.app.storage.dictionary.Dictionary
import com.cynelia.app.useCases.agencies.GetAgencyNullableByIdUseCase
import com.cynelia.app.useCases.catalog.general.GetDictionaryLabelUseCase

/**
 * Both collaborators are constructor parameters with defaults, so a caller can supply its own
 * label lookup or a fixed install state. The default install check runs when the object is
 * constructed.
 */
class GetUserCommunicationsUseCaseOld(
    private val getDictionaryLabelUseCase: GetDictionaryLabelUseCase = GetDictionaryLabelUseCase(),
    private val isWhatsAppInstalled: Boolean = Injector.Platform.openManager.canOpen(ShareType.WHATSAPP)
) {

    operator fun invoke(userId: Int): BottomActionBloc<ContactsCommunication> {
        val user = Injector.Storage.userStorage.provideUserLocalStorage().getUserById(userId)
        val items = mutableListOf<BottomActionItem<ContactsCommunication>>()
        val agency = GetAgencyNullableByIdUseCase().invoke(user?.agency_id)
        val agencyCountry = agency?.country
        // Falls back to the raw mobile when no agency country is known or formatting yields null,
        // and to an empty string when there is no user.
        val toolsPhone = agencyCountry?.let {
            Injector.Platform.toolsManager.formatPhoneNumberE164(
                phone = user?.mobile,
                country = it
            )
        } ?: user?.mobile ?: ""

        user?.let {
            // An empty or null mobile skips all three mobile-based items together.
            if (user.mobile.isNotNullOrEmpty()) {
                items.add(
                    BottomActionItem(
                        type = ContactsCommunication.PHONE,
                        label = getDictionaryLabelUseCase(Dictionary.Labels.mobile),
                        value = user.mobile
                    )
                )
                items.add(
                    BottomActionItem(
                        type = ContactsCommunication.SMS,
                        label = getDictionaryLabelUseCase(Dictionary.Labels.sms),
                        value = user.mobile
                    )
                )
                // An inactive row shows the "requires application" label instead of the formatted
                // number.
                items.add(
                    BottomActionItem(
                        type = ContactsCommunication.WHATSAPP,
                        label = "WhatsApp",
                        value = if (isWhatsAppInstalled) toolsPhone
                        else getDictionaryLabelUseCase.invoke(Dictionary.Labels.requires_application),
                        isEnabled = isWhatsAppInstalled
                    )
                )
            }

            // With both numbers present the list holds two PHONE items: the mobile one labeled
            // "mobile" and this one labeled "call".
            if (user.phone.isNotNullOrEmpty()) {
                items.add(
                    BottomActionItem(
                        type = ContactsCommunication.PHONE,
                        label = getDictionaryLabelUseCase(Dictionary.Labels.call),
                        value = user.phone
                    )
                )
            }

            if (user.email.isNotNullOrEmpty()) {
                items.add(
                    BottomActionItem(
                        type = ContactsCommunication.MAIL,
                        label = getDictionaryLabelUseCase.invoke(Dictionary.Labels.mail),
                        value = user.email
                    )
                )
            }
        }

        // toList hands the bloc a copy, separate from the mutable list used while building.
        return BottomActionBloc(
            title = user?.lastname.orEmpty(),
            listItems = items.toList()
        )
    }
}
